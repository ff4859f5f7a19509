package types

/** The type queries that [resolveUnderlyingType] needs; a compiler or mapper implements them. */
interface TypeSystemContext {
    fun typeConstructor(type: KotlinTypeMarker): TypeConstructorMarker

    fun getUnderlyingProperty(constructor: TypeConstructorMarker): UnderlyingProperty?

    fun getUnderlyingType(property: UnderlyingProperty): KotlinTypeMarker

    fun isInlineClass(constructor: TypeConstructorMarker): Boolean

    fun isMarkedNullable(type: SimpleType): Boolean

    fun isNullableType(type: KotlinTypeMarker): Boolean

    fun isNullableWrapper(type: KotlinTypeMarker): Boolean

    fun makeNullable(type: KotlinTypeMarker): KotlinTypeMarker

    /** The underlying type of the inline class [type] with its type arguments substituted. */
    fun getSubstitutedUnderlyingType(type: KotlinTypeMarker): KotlinTypeMarker?
}
