/*
 * Resolves an inline class type to the type it finally wraps, following nested inline classes by
 * recursion. It returns null when a cycle or a missing substituted type stops the chain. One set
 * of visited type constructors is shared across the whole recursion to detect cycles. Nullability
 * of the outer type is carried into the result in several cases.
 */
package types

fun TypeSystemContext.resolveUnderlyingType(inlineClassType: KotlinTypeMarker): KotlinTypeMarker? {
    return resolveUnderlyingTypeRec(inlineClassType, HashSet<TypeConstructorMarker>())
}

private fun TypeSystemContext.resolveUnderlyingTypeRec(inlineClassType: KotlinTypeMarker, set: HashSet<TypeConstructorMarker>): KotlinTypeMarker? {
    val typeConstructor = typeConstructor(inlineClassType)
    // A constructor that was already visited means a cycle
    if (!set.add(typeConstructor)) {
        return null
    } else {
        // With an underlying property, the type is taken from it. Otherwise a type that is not an
        // inline class ends the recursion, and an inline class without one uses the substituted
        // underlying type.
        val underlyingProperty: UnderlyingProperty? = getUnderlyingProperty(typeConstructor)
        var expandedType: KotlinTypeMarker?
        if (underlyingProperty != null) {
            val underlyingType: KotlinTypeMarker = getUnderlyingType(underlyingProperty)
            expandedType = resolveUnderlyingTypeRec(underlyingType, set)

            // Passes a cycle or lookup failure from deeper levels straight up.
            if (expandedType == null) return null

            val underlyingInlineOrNullable: Boolean = isInlineClass(typeConstructor(underlyingType)) || underlyingType is SimpleType && isMarkedNullable(underlyingType)
            // A nullable inline type that wraps an inline or marked-nullable type returns its
            // direct underlying type made nullable, not the fully expanded one.
            if (expandedType is SimpleType && isMarkedNullable(expandedType) && isNullableType(inlineClassType) && underlyingInlineOrNullable) {
                return makeNullable(underlyingType)
            }

            // A nullable wrapper keeps its nullability even if the expanded type lost it.
            if (!isNullableType(expandedType) && isNullableWrapper(inlineClassType)) {
                return makeNullable(expandedType)
            }
        } else {
            if (!isInlineClass(typeConstructor)) {
                // Base case: for example, Int is not an inline class, so Int is returned
                // unchanged.
                return inlineClassType
            }

            val substitutedType: KotlinTypeMarker? = getSubstitutedUnderlyingType(inlineClassType)
            if (substitutedType == null) {
                return null
            }

            expandedType = resolveUnderlyingTypeRec(substitutedType, set)
            if (expandedType == null) return null

            if (isNullableType(inlineClassType)) {
                // Here the original nullable inline type is kept whenever the expansion is already
                // nullable.
                return if (!isNullableType(expandedType) && (expandedType !is SimpleType || !isMarkedNullable(expandedType))) {
                    makeNullable(expandedType)
                } else {
                    inlineClassType
                }
            }
        }

        return expandedType
    }
}
