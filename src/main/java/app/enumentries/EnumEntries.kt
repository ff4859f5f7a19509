package app.enumentries

/**
 * Returns an [EnumEntries] list backed by [entries].
 */
public fun <E> enumEntries(entries: Array<E>): EnumEntries<E> where E : Enum<E> {
    // The array is wrapped, not copied, so the list reflects its contents.
    return EnumEntriesList(entries)
}

/**
 * The constants of an enum as an immutable list in declaration order. Stands where the sealed
 * kotlin.enums.EnumEntries, which only the standard library may implement, cannot.
 */
public sealed interface EnumEntries<E : Enum<E>> : List<E>
