/*
 * Serializes the encrypted store's salt, iteration count, IV, HMAC and item data by default Java
 * serialization, while the decrypted items and the key are transient. Custom hooks append a format
 * marker and, when the keystore flag is set, the encrypted AES key as raw bytes.
 */
package com.intuit.spc.authorization.handshake.internal

import com.intuit.identity.Logger
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class DataStoreImpl : Serializable {
    @JvmField
    var salt: ByteArray? = null
    @JvmField
    var iterationCount = 0
    @JvmField
    var iv: ByteArray? = null
    @JvmField
    var hmac: ByteArray? = null

    @Transient
    var encryptedPasswordlessAesKey: ByteArray? = null

    @JvmField
    var encryptedItemData: ByteArray? = null

    @Transient
    var items = HashMap<String, Any?>()

    /**
     * Transient, so it is not saved with the object; callers must set it before writing if the key
     * is to be included.
     */
    @Transient
    private var usingKeystore = false

    /**
     * Store if encryption key is stored in KeyStore
     */
    fun setUsingKeystore(usingKeystore: Boolean) {
        this.usingKeystore = usingKeystore
    }

    @Throws(IOException::class)
    private fun writeObject(oos: ObjectOutputStream) {
        oos.defaultWriteObject()
        oos.writeLong(serialVersionVariation)

        if (usingKeystore) {
            oos.writeLong(KEY_WRITTEN)
            oos.write(encryptedPasswordlessAesKey!!)
            return
        }
        oos.writeLong(NO_KEY_WRITTEN)
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(ois: ObjectInputStream) {
        ois.defaultReadObject()

        val version = ois.readLong()
        // A different marker means an unknown layout, so the rest of the stream is left unread and
        // the key stays null.
        if (version != serialVersionVariation) {
            Logger.getInstance().logInfo("DataStoreImpl read data of version $version - Current version is $serialVersionUID")
            return
        }

        val isKeyWritten = ois.readLong() == KEY_WRITTEN
        if (isKeyWritten) {
            // Reads exactly 256 bytes, so the key written above must be that length for the stream
            // to stay aligned.
            encryptedPasswordlessAesKey = ByteArray(256)
            ois.readFully(encryptedPasswordlessAesKey!!)
        }
    }

    private companion object {
        private const val serialVersionUID = 2L

        private const val serialVersionVariation = 3L

        private const val NO_KEY_WRITTEN = 0L

        private const val KEY_WRITTEN = 100L
    }
}
