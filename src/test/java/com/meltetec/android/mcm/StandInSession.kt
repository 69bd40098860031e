package com.meltetec.android.mcm

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import java.math.BigInteger
import java.security.MessageDigest
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The app signed in as freddie to the stand-in API, as the current account, with its logged-in services. */
object StandInSession {
    /** The stand-in's first audience of a new account. */
    const val AUDIENCE_ID = "a1000"

    fun signIn(): LoggedInComponent {
        StandInServers.start()
        val app = ApplicationProvider.getApplicationContext<MCMApp>()
        val token = StandInUsers.issueToken(StandInUsers.find("freddie")!!.accounts.first())
        app.appComponent.currentAccountRepository().getLoggedInAccounts().set(
            listOf(ApiV3Defaults.LOGGED_OUT_ACCOUNT.buildUpon().apikey("$token-us1").datacenter("us1").build())
        )
        return LoggedInComponent.INITIALIZER.init(app)
    }

    /** A contact's id in its audience: the hash of its address. */
    fun contactId(email: String): String =
        "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(email.toByteArray())))

    /** Runs the main thread until [found] gives a value; the stand-in answers on its own threads. */
    fun <T : Any> waitFor(found: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
