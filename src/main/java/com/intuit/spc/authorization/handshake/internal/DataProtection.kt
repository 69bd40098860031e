package com.intuit.spc.authorization.handshake.internal

import com.intuit.identity.Logger
import com.intuit.spc.authorization.handshake.internal.security.CryptoUtility
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.security.KeyStore
import javax.crypto.SecretKey

/** Gives the keystore that wraps the data store's AES key. */
interface KeyStoreProvider {
    fun getKeyStore(): KeyStore
}

/** Gives the device id from which the fallback key is derived when no keystore can be had. */
interface DeviceIdProvider {
    fun getDeviceId(): String
}

/** Reports a problem with the data store (for example a keystore that cannot be used). */
interface ProblemReporter {
    fun sendProblemReportAsync(message: String)
}

/**
 * Keeps the secure data store in one file of the given directory: its items serialized and
 * encrypted with AES-GCM, with an HMAC over the encrypted bytes. The AES key is random and
 * wrapped by the keystore; where no keystore can be used, the key is derived from the device id
 * (salt and iteration count stored with the data).
 */
class DataProtection(
    private val keyStoreProvider: KeyStoreProvider,
    private val deviceIdProvider: DeviceIdProvider,
    private val problemReporter: ProblemReporter
) {
    private var file: File? = null

    fun initialize(directory: File) {
        directory.mkdirs()
        file = File(directory, DATA_STORE_FILE_NAME)
    }

    fun deleteData() {
        file?.delete()
    }

    /** The stored data store with its items decrypted, or a new empty one when none is stored. */
    @Throws(Exception::class)
    fun loadDatastore(): DataStoreImpl? {
        val file = file ?: return null
        if (!file.exists()) return DataStoreImpl()
        val datastore = file.inputStream().use { ObjectInputStream(it).readObject() as DataStoreImpl }
        val encrypted = datastore.encryptedItemData ?: return datastore
        val key = keyFor(datastore)
        if (!CryptoUtility.calculateHmacWithKey(key, encrypted).contentEquals(datastore.hmac)) {
            throw SecurityException("Data store integrity check failed")
        }
        val plain = CryptoUtility.decryptData(encrypted, key, datastore.iv!!)
        @Suppress("UNCHECKED_CAST")
        datastore.items = ObjectInputStream(ByteArrayInputStream(plain)).use { it.readObject() as HashMap<String, Any?> }
        return datastore
    }

    @Throws(Exception::class)
    fun saveDatastore(datastore: DataStoreImpl) {
        val file = file ?: throw IllegalStateException("DataProtection is not initialized")
        val key = keyFor(datastore)
        val plain = ByteArrayOutputStream().also { bytes ->
            ObjectOutputStream(bytes).use { it.writeObject(HashMap(datastore.items.filterValues { value -> value != null })) }
        }.toByteArray()
        val result = CryptoUtility.encryptData(plain, key)
        datastore.iv = result.initializationVector
        datastore.encryptedItemData = result.encryptedData
        datastore.hmac = CryptoUtility.calculateHmacWithKey(key, result.encryptedData)
        val temp = File(file.parentFile, "${file.name}.tmp")
        ObjectOutputStream(temp.outputStream()).use { it.writeObject(datastore) }
        if (!temp.renameTo(file)) {
            temp.copyTo(file, overwrite = true)
            temp.delete()
        }
    }

    /** The key of [datastore]: unwrapped from the keystore, else derived from the device id. */
    private fun keyFor(datastore: DataStoreImpl): SecretKey {
        try {
            val wrapped = datastore.encryptedPasswordlessAesKey
            if (wrapped != null || datastore.salt == null) {
                val keyStore = keyStoreProvider.getKeyStore()
                if (wrapped != null) {
                    return CryptoUtility.getPasswordlessAesKeyFromBytes(CryptoUtility.decryptPasswordlessAesKey(wrapped, keyStore))
                }
                val key = CryptoUtility.generatePasswordlessAesKey()
                datastore.encryptedPasswordlessAesKey = CryptoUtility.encryptPasswordlessAesKey(key.encoded, keyStore)
                datastore.setUsingKeystore(true)
                return key
            }
        } catch (e: Exception) {
            Logger.getInstance().log(e)
            if (datastore.encryptedPasswordlessAesKey != null) throw e
            problemReporter.sendProblemReportAsync("Keystore unavailable, device key used: ${e.message}")
        }
        if (datastore.salt == null) {
            datastore.salt = CryptoUtility.getRandomSalt()
            datastore.iterationCount = CryptoUtility.secureKeyIterationCount()
        }
        return CryptoUtility.generateAesKeyForPassword(
            deviceIdProvider.getDeviceId().toCharArray(),
            datastore.salt!!,
            datastore.iterationCount
        )
    }

    private companion object {
        const val DATA_STORE_FILE_NAME = "DataStore"
    }
}
