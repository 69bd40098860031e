/*
 * Encrypts and decrypts bytes with AES-GCM using a key held in the Android Keystore under the
 * given alias. The key is fetched or created on first use and then shared by both methods. Encrypt
 * returns the ciphertext with the IV the cipher chose, and decrypt needs that same IV to recover
 * the plaintext.
 */
package com.intuit.identity.internal.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class AndroidKeyStoreCrypto(private val keyAlias: String) : Crypto {

    companion object {
        private const val GCM_TAG_LENGTH_IN_BITS = 128
    }

    /**
     * Loads the existing key for the alias, or generates and stores a new AES key limited to GCM
     * with no padding; lazy runs this once, under its default lock.
     */
    private val secretKey: SecretKey by lazy {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
            // A KeyStore must be loaded before use, and the Android Keystore takes null because it
            // needs no stream or password.
            load(null)
        }

        if (keyStore.containsAlias(keyAlias)) {
            val entry = keyStore.getEntry(keyAlias, null) as KeyStore.SecretKeyEntry
            entry.secretKey
        } else {
            val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGen.init(
                KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            )
            keyGen.generateKey()
        }
    }

    override fun encrypt(plaintext: ByteArray): EncryptedData {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed here, so the cipher generates a fresh one, which is read back below
        // through cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val ciphertext = cipher.doFinal(plaintext)
        return EncryptedData(ciphertext, cipher.iv)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun decrypt(encryptedData: EncryptedData): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val spec = GCMParameterSpec(GCM_TAG_LENGTH_IN_BITS, encryptedData.iv)
        // The tag length must match the tag produced at encryption; a wrong IV or key, or altered
        // ciphertext, fails the tag check and makes doFinal throw.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
        return cipher.doFinal(encryptedData.ciphertext)
    }
}
