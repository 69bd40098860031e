/*
 * Defines a symmetric encryption contract: encrypt returns the ciphertext with its IV as
 * EncryptedData, and decrypt turns that pair back into the plaintext, throwing the listed JCA
 * exceptions on failure.
 */
package com.intuit.identity.internal.crypto

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface Crypto {
    fun encrypt(plaintext: ByteArray): EncryptedData

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(encryptedData: EncryptedData): ByteArray
}
