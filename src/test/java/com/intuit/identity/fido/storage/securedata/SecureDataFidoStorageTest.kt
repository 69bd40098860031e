/*
 * Checks that SecureDataFidoStorage builds its view of FIDO registrations from the secure data
 * fields and writes the edited view back. The test seeds the store in one transaction, then runs a
 * write block through the FidoStorage interface. It keeps the block's receiver so that its
 * registrations can be inspected after the block returns. The assertions then read the store again
 * to see what the write saved.
 */
package com.intuit.identity.fido.storage.securedata

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.intuit.identity.IdentityEnvironment
import com.intuit.identity.fido.storage.FidoRegistration
import com.intuit.identity.fido.storage.FidoStorage
import com.intuit.identity.fido.storage.MutableFidoData
import com.intuit.spc.authorization.handshake.internal.AndroidDeviceIdProvider
import com.intuit.spc.authorization.handshake.internal.AndroidKeyStoreProvider
import com.intuit.spc.authorization.handshake.internal.DataProtection
import com.intuit.spc.authorization.handshake.internal.DataStoreProblemReporter
import com.intuit.spc.authorization.handshake.internal.security.SecureData
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The FIDO registration state as the secure data store keeps it. */
@RunWith(RobolectricTestRunner::class)
class SecureDataFidoStorageTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * All reads and writes below go through this one SecureData, built over the Robolectric
     * application context.
     */
    private val secureData = SecureData(
        context,
        DataProtection(AndroidKeyStoreProvider(context), AndroidDeviceIdProvider(context), DataStoreProblemReporter(context, IdentityEnvironment.Production))
    )

    @Test
    fun aRegistrationStandsOnlyWhileItsAuthenticatorIsEnabledAndAPromptIsStored() = runBlocking {
        // Biometric is enabled but screen lock is not, so only the first of the two handles should
        // become a registration.
        secureData.transactionAsync {
            isFidoBiometricEnabled = true
            fidoBiometricRegistrationHandle = "handle-1"
            fidoScreenLockRegistrationHandle = "handle-2"
        }.await()
        val now = Clock.System.now()
        var seen: MutableFidoData? = null

        val storage: FidoStorage = SecureDataFidoStorage(secureData)
        storage.write {
            // The receiver is kept outside the block and is read only after write has returned, so
            // it shows the data as the block left it.
            seen = this
            // The instant appended here is expected back as a java.util.Date with the same epoch
            // milliseconds.
            passkeyRegistrationPromptHistory += now
        }

        // The biometric handle is paired with the authenticator type AndroidFingerprint.
        assertEquals(FidoRegistration("handle-1", "AndroidFingerprint"), seen!!.uafBiometricRegistration)
        // A handle whose authenticator is not enabled is no registration, and writing back clears it.
        assertNull(seen!!.uafScreenLockRegistration)
        assertNull(secureData.transactionAsync { fidoScreenLockRegistrationHandle }.await())
        assertNull(seen!!.passkeyRegistration)
        // No passkey registration was seeded, so passkey auth stays disabled after the write.
        assertFalse(secureData.isFidoPasskeyAuthEnabled)
        assertEquals(listOf(Date(now.toEpochMilliseconds())), secureData.fidoPasskeyRegistrationPromptHistory)
    }
}
