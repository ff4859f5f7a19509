/*
 * Renders a type parameter as its name with an in or out prefix for those variances. An invariant
 * parameter gets no prefix, so the result is "out T" or just "T".
 */
package app.support

import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

public abstract class TypeParameterReference(

) : KTypeParameter {

   public companion object {

      public fun render(typeParameter: KTypeParameter): String =
         StringBuilder().apply {
            when (typeParameter.variance) {
               KVariance.IN -> append("in ")
               KVariance.OUT -> append("out ")
               else -> {}
            }
            append(typeParameter.name)
         }.toString()
   }
}
