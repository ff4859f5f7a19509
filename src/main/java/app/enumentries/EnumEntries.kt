package app.enumentries

/**
 * The constants of an enum as an immutable list in declaration order. Stands where the sealed
 * kotlin.enums.EnumEntries, which only the standard library may implement, cannot.
 */
public sealed interface EnumEntries<E : Enum<E>> : List<E>
