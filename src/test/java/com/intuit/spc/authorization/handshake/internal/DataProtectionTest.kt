/*
 * Checks DataProtection saving and loading a DataStoreImpl in a temporary directory, with a
 * keystore provider that always throws. A new store gets an iteration count of at least 10000 on
 * save and reads back. A store saved with a preset salt and count keeps that count and still loads
 * its items.
 */
package com.intuit.spc.authorization.handshake.internal

import java.nio.file.Files
import java.security.KeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataProtectionTest {
    /**
     * Each call makes a fresh DataProtection on the same directory, so every load reads what an
     * earlier instance saved.
     */
    private fun protection(directory: java.io.File) = DataProtection(
        object : KeyStoreProvider { override fun getKeyStore(): KeyStore = throw IllegalStateException("no keystore") },
        object : DeviceIdProvider { override fun getDeviceId() = "0123456789abcdef" },
        object : ProblemReporter { override fun sendProblemReportAsync(message: String) {} }
    ).apply { initialize(directory) }

    @Test
    fun aNewStoreDerivesItsDeviceKeyWithAStandardIterationCountAndAnOlderStoreStillReads() {
        val directory = Files.createTempDirectory("datastore").toFile()
        val store = DataStoreImpl().apply { items["token"] = "t-1" }
        protection(directory).saveDatastore(store)
        // saveDatastore writes the chosen count into the store object passed to it, which is why
        // it is visible here.
        assertTrue(store.iterationCount >= 10000)
        assertEquals("t-1", protection(directory).loadDatastore()!!.items["token"])

        // A store in the older form: a preset salt and a count of 5, which the save leaves
        // unchanged.
        val older = DataStoreImpl().apply { salt = ByteArray(8); iterationCount = 5; items["token"] = "t-2" }
        protection(directory).saveDatastore(older)
        assertEquals(5, protection(directory).loadDatastore()!!.iterationCount)
        assertEquals("t-2", protection(directory).loadDatastore()!!.items["token"])
    }
}
