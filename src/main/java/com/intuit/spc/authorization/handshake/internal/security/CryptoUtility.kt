package com.intuit.spc.authorization.handshake.internal.security

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import com.intuit.identity.IntuitIdentityWrappedException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.UnrecoverableEntryException
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

/**
 * [CryptoUtility] is a helper object to provide generation and encryption for
 * passwordless AES keys.
 */

internal object CryptoUtility {
    private const val FORCE_GCM_MESSAGE = "CBC is only read for data stored before GCM; new data is encrypted with GCM"

    /**
     * Get random salt data
     */

    fun getRandomSalt(): ByteArray {
        val salt = ByteArray(8)
        val random = SecureRandom()
        random.nextBytes(salt)
        return salt
    }

    /**
     * Generate an AES key for a given password
     */

    @Throws(Exception ::class)
    fun generateAesKeyForPassword(password: CharArray, salt: ByteArray, iterationCount: Int): SecretKey {
        val keySpec = PBEKeySpec(password, salt, iterationCount, 256)
        val tmp = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec)

        return SecretKeySpec(tmp.encoded, "AES")
    }

    /**
     * Generate a RSA key for the first time and stores it in the secure KeyStore.
     */

    @JvmStatic
    @Throws(Exception ::class)
    fun generateKeyPair(androidContext: Context): KeyStore {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")

        keyStore.load(null)

        // If a key pair is found, return the keystore.

        if (keyStore.containsAlias("com.intuit.spc.authorization.key")) {
            return keyStore
        }

        // Otherwise, create a new key pair.

        val start = Calendar.getInstance()
        val end = Calendar.getInstance()

        end.add(Calendar.YEAR, 30)

        val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")

        generator.initialize(getKeyPairGeneratorSpec(androidContext, start, end))
        generator.generateKeyPair()

        return keyStore
    }

    /**
     * Creates an [AlgorithmParameterSpec] for an RSA key pair in the Android KeyStore
     * labelled with the authorization key alias.
     *
     * This key is used to encrypt the AES key before it is stored.
     */

    fun getKeyPairGeneratorSpec(context: Context, validityStart: Calendar, validityEnd: Calendar): AlgorithmParameterSpec {
        return KeyPairGeneratorSpec.Builder(context).setAlias("com.intuit.spc.authorization.key")
            .setSubject(X500Principal("CN=com.intuit.spc.authorization.key, O=Intuit, OU=OII, C=US")).setSerialNumber(BigInteger.ONE)
            .setStartDate(validityStart.time).setEndDate(validityEnd.time).build()
    }

    /**
     * Generate a one-time 256-bit AES key.
     */

    @Throws(Exception ::class)
    fun generatePasswordlessAesKey(): SecretKey {
        val keyGen = KeyGenerator.getInstance("AES")

        keyGen.init(256)

        return keyGen.generateKey()
    }

    /**
     * Creates an AES secret key from bytes
     */

    fun getPasswordlessAesKeyFromBytes(secretKeyBytes: ByteArray): SecretKey {
        return SecretKeySpec(secretKeyBytes, "AES")
    }

    /**
     * Uses RSA to encrypt the AES key before it is stored.
     */

    @Throws(Exception ::class)
    fun encryptPasswordlessAesKey(aesKey: ByteArray, keyStore: KeyStore): ByteArray {
        var retries = 0

        while (true) {
            // Reading the key entry is retried once for keystore-related failures.
            val rsaKey = try {
                val privateKeyEntry = keyStore.getEntry("com.intuit.spc.authorization.key", null) as KeyStore.PrivateKeyEntry
                privateKeyEntry.certificate.publicKey
            } catch (exception: Exception) {
                if (exception is UnrecoverableEntryException ||
                    exception is NoSuchAlgorithmException ||
                    exception is KeyStoreException ||
                    exception is NullPointerException
                ) {
                    retries += 1

                    if (retries == 2) throw exception
                } else throw exception
                continue
            }

            val inCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

            inCipher.init(Cipher.ENCRYPT_MODE, rsaKey)

            val byteArrayOutputStream = ByteArrayOutputStream()
            val cipherOutputStream = CipherOutputStream(byteArrayOutputStream, inCipher)

            cipherOutputStream.write(aesKey)
            cipherOutputStream.close()

            return byteArrayOutputStream.toByteArray()
        }
    }

    /**
     * Performs RSA decryption on the encrypted AES key.
     */

    @Throws(Exception ::class)
    fun decryptPasswordlessAesKey(encryptedPasswordlessAesKey: ByteArray, keyStore: KeyStore): ByteArray {
        var retries = 0

        while (true) {
            // Reading the key entry is retried once for keystore-related failures.
            val privateKeyEntry = try {
                keyStore.getEntry("com.intuit.spc.authorization.key", null) as KeyStore.PrivateKeyEntry
            } catch (exception: Exception) {
                if (exception is UnrecoverableEntryException ||
                    exception is NoSuchAlgorithmException ||
                    exception is KeyStoreException ||
                    exception is NullPointerException
                ) {
                    retries += 1

                    if (retries == 2) throw exception
                } else throw exception
                continue
            }

            val privateKey = privateKeyEntry.privateKey
            val output = Cipher.getInstance("RSA/ECB/PKCS1Padding")

            output.init(Cipher.DECRYPT_MODE, privateKey)

            val cipherInputStream = CipherInputStream(ByteArrayInputStream(encryptedPasswordlessAesKey), output)

            val decryptedAesKey = ByteArray(32)
            cipherInputStream.read(decryptedAesKey)
            cipherInputStream.close()

            return decryptedAesKey
        }
    }

    /**
     * Calculates an HMAC-SHA256 of the data with the given key.
     */

    @Throws(Exception ::class)
    fun calculateHmacWithKey(secretKey: SecretKey, data: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")

        mac.init(secretKey)

        return mac.doFinal(data)
    }

    /**
     * Holds the initialization vector and the ciphertext produced by [encryptData].
     */

    internal class EncryptionResult {
        var initializationVector: ByteArray = ByteArray(0)
        var encryptedData: ByteArray = ByteArray(0)
    }

    /**
     * Encrypt and decrypt data
     */

    @Throws(Exception ::class)
    fun encryptData(unencryptedData: ByteArray, secretKey: SecretKey): EncryptionResult {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        cipher.init(Cipher.ENCRYPT_MODE, secretKey)

        val parameters = cipher.parameters
        val initializationVector = if (Build.VERSION.SDK_INT < 26) {
            parameters.getParameterSpec(IvParameterSpec::class.java).iv
        } else {
            parameters.getParameterSpec(GCMParameterSpec::class.java).iv
        }

        val result = EncryptionResult()
        result.initializationVector = initializationVector
        result.encryptedData = cipher.doFinal(unencryptedData)
        return result
    }

    @Throws(Exception ::class)
    fun decryptData(encryptedData: ByteArray, secretKey: SecretKey, initializationVector: ByteArray): ByteArray {
        var cipher = Cipher.getInstance("AES/GCM/NoPadding")

        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(initializationVector))

        try {
            return cipher.doFinal(encryptedData)
        } catch (exception: Exception) {
            // On API 26+ retry with an explicit GCMParameterSpec.
            if (Build.VERSION.SDK_INT >= 26) {
                cipher = Cipher.getInstance("AES/GCM/NoPadding")

                cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, initializationVector))

                try {
                    return cipher.doFinal(encryptedData)
                } catch (exception: Exception) {
                    throw IntuitIdentityWrappedException(message = "GCMParameterSpec retry ${exception.message}")
                }
            } else {
                throw exception
            }
        }
    }

    @Deprecated(FORCE_GCM_MESSAGE)
    @Throws(Exception ::class)
    fun decryptDataInCBC(encryptedData: ByteArray, secretKey: SecretKey, initializationVector: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(initializationVector))

        return cipher.doFinal(encryptedData)
    }

    /**
     * Iteration count for password-based AES key derivation; a data store keeps the count it was written with.
     */

    fun secureKeyIterationCount(): Int = 10000
}
