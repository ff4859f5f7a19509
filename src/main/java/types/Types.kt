package types

/** A type, as the type-system context sees it. */
interface KotlinTypeMarker

/** A type that can itself be marked nullable. */
interface SimpleType : KotlinTypeMarker

/** The constructor (class) of a type. */
interface TypeConstructorMarker

/** The single property that an inline class wraps. */
interface UnderlyingProperty
