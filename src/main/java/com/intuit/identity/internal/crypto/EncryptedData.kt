/*
 * Pairs ciphertext with the IV that its decryption requires.
 */
package com.intuit.identity.internal.crypto

data class EncryptedData(val ciphertext: ByteArray, val iv: ByteArray)
