/*
 * Stands for a JVM class when Kotlin reflection is unavailable, so reading members throws.
 */
package app.support

class ClassReference(override val jClass: Class<*>, private val moduleName: String) : ClassContainer {
   override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw KotlinReflectionNotSupportedError()

   override fun equals(other: Any?): Boolean {
      if (other !is ClassReference) return false

      // moduleName is not compared, so two references to the same class are equal.
      return jClass == other.jClass
   }

   override fun hashCode(): Int {
      return jClass.hashCode()
   }

   override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
