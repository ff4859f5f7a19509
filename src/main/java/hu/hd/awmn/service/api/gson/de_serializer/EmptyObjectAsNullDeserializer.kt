/*
 * Turns blank string values into null and hands every other JSON value, non-string primitives
 * included, back to Gson's normal handling for the target type.
 */
package hu.hd.awmn.service.api.gson.de_serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class EmptyObjectAsNullDeserializer : JsonDeserializer<Any> {
    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): Any? {
        if (jsonElement.isJsonPrimitive) {
            val primitive = jsonElement.asJsonPrimitive
            if (primitive.isString) {
                // Blank strings are read as null
                val value = primitive.asString?.trim()
                // "  ok " yields "ok"; "   " trims to empty and yields null.
                return if (value?.isNotEmpty() == true) value else null
            }
        }

        return context.deserialize<Any>(jsonElement, type)
    }
}
