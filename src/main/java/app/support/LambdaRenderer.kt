package app.support

/**
 * Renders a function as its generic function interface without the kotlin.jvm.functions package,
 * e.g. "Function1<java.lang.Integer, kotlin.Unit>".
 */
public object LambdaRenderer {
   public fun renderLambdaToString(lambda: FunctionBase<*>): String =
      lambda.javaClass.genericInterfaces[0].toString().removePrefix("kotlin.jvm.functions.")
}
