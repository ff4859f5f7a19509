package types

/**
 * Each call starts with an empty visited set, so cycle detection covers only this one resolution.
 */
fun TypeSystemContext.resolveUnderlyingType(inlineClassType: KotlinTypeMarker): KotlinTypeMarker? {
    return this.resolveUnderlyingTypeRec(inlineClassType, HashSet<TypeConstructorMarker>())
}

/**
 * Returns null on a cycle, or when an inline class has no substituted underlying type. Non-inline
 * types come back unchanged.
 */
private fun TypeSystemContext.resolveUnderlyingTypeRec(inlineClassType: KotlinTypeMarker, set: HashSet<TypeConstructorMarker>): KotlinTypeMarker? {
    val typeSystemContext = this as TypeSystemContext
    val typeConstructor = this.typeConstructor(inlineClassType)
    // A constructor that was already visited means a cycle
    if (!set.add(typeConstructor)) {
        return null as KotlinTypeMarker?
    } else {
        val underlyingProperty: UnderlyingProperty? = this.getUnderlyingProperty(typeConstructor)
        var expandedType: KotlinTypeMarker?
        if (underlyingProperty != null) {
            val underlyingType: KotlinTypeMarker = this.getUnderlyingType(underlyingProperty)
            expandedType = this.resolveUnderlyingTypeRec(underlyingType, set)

            if (expandedType != null) {
            } else {
                return null as KotlinTypeMarker?
            }

            // If the outer type is nullable, the expansion is marked nullable, and the direct
            // underlying type is inline or marked nullable, the underlying type is returned made
            // nullable instead of the expansion.
            val underlyingInlineOrNullable: Boolean = this.isInlineClass(this.typeConstructor(underlyingType)) || underlyingType is SimpleType && typeSystemContext.isMarkedNullable(underlyingType)
            if (expandedType is SimpleType && typeSystemContext.isMarkedNullable(expandedType) && typeSystemContext.isNullableType(inlineClassType) && underlyingInlineOrNullable) {
                return typeSystemContext.makeNullable(underlyingType)
            }

            // A nullable wrapper over a non-null expansion keeps its nullability.
            if (!typeSystemContext.isNullableType(expandedType) && typeSystemContext.isNullableWrapper(inlineClassType)) {
                return typeSystemContext.makeNullable(expandedType)
            }
        } else {
            // A non-inline type is where the recursion stops.
            if (!this.isInlineClass(typeConstructor)) {
                return inlineClassType
            }

            val kotlinTypeMarker: KotlinTypeMarker? = this.getSubstitutedUnderlyingType(inlineClassType)
            if (kotlinTypeMarker == null) {
                return null as KotlinTypeMarker?
            }

            expandedType = this.resolveUnderlyingTypeRec(kotlinTypeMarker, set)
            if (expandedType != null) {
            } else {
                return null as KotlinTypeMarker?
            }

            // For a nullable inline type, a non-null expansion is made nullable. If the expansion
            // is already nullable, the inline type itself is returned.
            if (typeSystemContext.isNullableType(inlineClassType)) {
                return if (!typeSystemContext.isNullableType(expandedType) && (expandedType !is SimpleType || !typeSystemContext.isMarkedNullable(expandedType))) {
                    typeSystemContext.makeNullable(expandedType)
                } else {
                    inlineClassType
                }
            }
        }

        return expandedType
    }
}
