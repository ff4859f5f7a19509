package reflection

/** Calls members that are not public. */
object ReflectionUtil {
    /**
     * Calls the no-argument method [name] on [target]. With [inherited] the superclasses are
     * searched as well. Throws NoSuchMethodException when there is none.
     */
    fun callMethod(target: Any, inherited: Boolean, name: String): Any? {
        var type: Class<*> = target.javaClass
        while (true) {
            val method = type.declaredMethods.find { it.name == name && it.parameterTypes.isEmpty() }
            if (method != null) return method.apply { isAccessible = true }.invoke(target)
            type = type.superclass?.takeIf { inherited } ?: throw NoSuchMethodException(name)
        }
    }
}
