/*
 * Lets Gson carry Kotlin Lazy values: writing forces the lazy and serializes its value, reading
 * builds the inner value at once and wraps it in an already initialized Lazy.
 */
package hu.hd.awmn.service.api.gson.de_serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object LazyDeSerializer : JsonSerializer<Lazy<*>>, JsonDeserializer<Lazy<*>> {

    override fun serialize(src: Lazy<*>, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return context.serialize(src.value)
    }

    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): Lazy<*> {
        // The declared type must be parameterized; for Lazy<User> the first type argument, User,
        // is what gets read.
        val actualType = (typeOfT as ParameterizedType).actualTypeArguments[0]
        val value = context.deserialize<Any>(json, actualType)
        return lazyOf(value)
    }
}
