package app.support

/**
 * A function that also reports how many parameters it takes.
 */
public interface FunctionBase<out R> : Function<R> {
   /**
    * Arity of the function
    */
   public val arity: Int
}
