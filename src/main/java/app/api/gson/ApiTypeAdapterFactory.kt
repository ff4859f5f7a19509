/*
 * Gson factory that only handles VBResponse subclasses. It reads each JSON value whole into a tree
 * and passes it to ObjectOrNullJsonDeserializer. Gson's own adapter for the type does the actual
 * mapping and all writing.
 */
package app.api.gson

import base.VBResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import hu.hd.awmn.service.api.gson.de_serializer.ObjectOrNullJsonDeserializer
import java.lang.reflect.Type

/** Reads every API model through ObjectOrNullJsonDeserializer, so a null or an array reads as null. */
class ApiTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // For any other type it returns null, so Gson asks the next factory.
        if (!VBResponse::class.java.isAssignableFrom(type.rawType)) return null
        // getDelegateAdapter skips this factory, so the delegate does not call back into it.
        val delegate = gson.getDelegateAdapter(this, type)
        val elements = gson.getAdapter(JsonElement::class.java)
        val deserializer = ObjectOrNullJsonDeserializer<T>()
        // Nested deserialize calls from the deserializer go through the delegate.
        val context = object : JsonDeserializationContext {
            @Suppress("UNCHECKED_CAST")
            override fun <R> deserialize(json: JsonElement, typeOfT: Type): R = delegate.fromJsonTree(json) as R
        }
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            /**
             * The whole element is read first, because the deserializer works on trees, not
             * streams.
             */
            override fun read(reader: JsonReader): T? =
                deserializer.deserialize(elements.read(reader), type.type, context)
        }
    }
}
