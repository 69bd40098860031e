package com.intuit.spc.authorization.handshake.internal

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Internal class used to serialize and deserialize a [java.io.Serializable] object
 * into a [kotlin.ByteArray].
 *
 * @exclude This class should only be used inside the SPC SDK
 */
internal object SerializationUtility {
    @Throws(IOException::class)
    fun serialize(data: Any): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        // Throws NotSerializableException, an IOException, if data or any object reachable from it
        // is not Serializable.
        objectOutputStream.writeObject(data)
        return byteArrayOutputStream.toByteArray()
    }

    @Throws(Exception::class)
    fun deserialize(data: ByteArray): Any {
        val byteArrayInputStream = ByteArrayInputStream(data)
        val objectInputStream = ObjectInputStream(byteArrayInputStream)
        // Returns the object graph the bytes describe, so the caller must cast it. Truncated or
        // malformed input throws.
        return objectInputStream.readObject()
    }
}
