package types

/** A type that may be an inline class, as [resolveUnderlyingType] takes it. */
typealias InlineType = KotlinTypeMarker
