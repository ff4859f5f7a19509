package app.enumentries

/**
 * Returns an [EnumEntries] list backed by [entries].
 */
public fun <E> enumEntries(entries: Array<E>): EnumEntries<E> where E : Enum<E> {
    // The array is wrapped, not copied, so the list reflects its contents.
    return EnumEntriesList(entries)
}
