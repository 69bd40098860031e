/*
 * Implements KeyStoreProvider by delegating to CryptoUtility.generateKeyPair, so each getKeyStore
 * call runs that generation with the held context.
 */
package com.intuit.spc.authorization.handshake.internal

import android.content.Context
import com.intuit.spc.authorization.handshake.internal.security.CryptoUtility
import java.security.KeyStore

internal class AndroidKeyStoreProvider(val context: Context) : KeyStoreProvider {
    override fun getKeyStore(): KeyStore {
        return CryptoUtility.generateKeyPair(context)
    }
}
