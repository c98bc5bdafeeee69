/*
 * Wraps Gson's own adapter for every type. A value is read whole as a JsonElement and then
 * converted by the delegate; a parse or state error gives null for that value instead of failing
 * the enclosing object.
 */
package com.android.steadywork.app.network

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * 容错解析：服务端在失败时常把 data 置为 ""，某字段类型不符时按 null 处理，而不是整个应答解析失败
 */
class ResponseTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // getDelegateAdapter skips this factory, so the wrapped adapter is Gson's own and is not
        // wrapped again.
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T? {
                // Reading the whole element first consumes it even when conversion fails, which
                // leaves the reader at the next field.
                val element = elementAdapter.read(reader)
                return try {
                    delegate.fromJsonTree(element)
                } catch (e: JsonParseException) {
                    null
                } catch (e: IllegalStateException) {
                    null
                }
            }
        }
    }
}
