package app.typemap

import classrefs.ClassRef
import types.InlineType

/**
 * T is used only as the return type of mapValue; names and descriptors are always Strings, and
 * type mappings always return InlineType.
 */
interface TypeMapper<T> {

    /**
     * Maps [type] to another type
     */
    fun mapType(type: InlineType): InlineType

    /**
     * Render out the name of [classRef]
     */
    fun mapName(classRef: ClassRef): String

    /**
     * Render out the mapping of a value of [classRef]
     */
    fun mapValue(classRef: ClassRef): T

    /**
     * Render out the descriptor of [classRef]
     */
    fun mapDescriptor(classRef: ClassRef): String

    /**
     * Combines [types] into one type
     */
    fun mapTypes(types: Collection<InlineType>): InlineType

    /**
     * Processes [type] together with [classRef]
     */
    fun writeType(type: InlineType, classRef: ClassRef)
}
