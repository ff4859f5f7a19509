/*
 * Reads loosely typed JSON booleans, accepting boolean literals, numbers and strings; any other
 * primitive kind gives false.
 */
package hu.hd.awmn.service.api.gson.de_serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.util.HashSet

object BooleanDeSerializer : JsonDeserializer<Boolean> {
    private val TRUE_VALUES = HashSet(mutableListOf("true", "1", "yes"))

    override fun deserialize(json: JsonElement,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): Boolean? {
        val primitive = json.asJsonPrimitive
        return if (primitive.isBoolean) {
            primitive.asBoolean
        } else if (primitive.isNumber) {
            // The number is truncated to Int first, so 1 and 1.5 are true while 0 and 2 are false.
            primitive.asNumber.toInt() == 1
        } else if (primitive.isString) {
            // Lowercased but not trimmed: "YES" is true, " yes" is false.
            val strValue = primitive.asString.lowercase()
            TRUE_VALUES.contains(strValue)
        } else {
            false
        }

    }
}
