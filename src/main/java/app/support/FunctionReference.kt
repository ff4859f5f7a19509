/*
 * Base for function references that store an arity and render their text through LambdaRenderer.
 */
package app.support

import java.io.Serializable

public abstract class FunctionReference<out R> public constructor(arity: Int) : FunctionBase<R>, Serializable {

   override val arity: Int = arity

   override fun toString(): String = LambdaRenderer.renderLambdaToString(this)

}
