/*
 * Reads a JSON null or an array as null and otherwise defers to Gson's usual handling for the same
 * target type.
 */
package hu.hd.awmn.service.api.gson.de_serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class ObjectOrNullJsonDeserializer<T> : JsonDeserializer<T> {

    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): T? {
        return if (json.isJsonNull || json.isJsonArray) {
            null
        } else context.deserialize<T>(json, typeOfT)
    }
}
