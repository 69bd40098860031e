package com.intuit.identity.accountinfo

import android.view.View
import com.intuit.identity.IdentityTestSession
import com.intuit.identity.InternalEvent
import com.intuit.identity.accountinfo.ui.AccountInfoPanelSheetActivity
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The account info sheet of the signed-in user (started as the account info view starts it), and its sign out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountInfoPanelTest {

    @Test
    fun theSheetShowsTheSignedInUserAndSignsOut() {
        val client = IdentityTestSession.client("account-info-app")
        IdentityTestSession.signIn(client, "ben", "stand-in-id-pass-2")
        val events = Collections.synchronizedList(mutableListOf<Any>())
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { client.identityEvents.collect { events += it } }

        val host = Robolectric.buildActivity(AccountInfoPanelSheetActivity::class.java).setup().get()
        IdentityTestSession.idleFor(300)
        val sheet = host.fragment!!.viewBinding
        // ben has no name on record: the sheet shows the initial and the username.
        assertEquals("b", sheet.accountInfoPanelAvatarInitialTextView.text.toString())
        assertEquals("ben", sheet.accountInfoPanelSecondaryTextView.text.toString())
        assertEquals(View.VISIBLE, sheet.accountInfoBottomSheetRedirectionLinkTextView.visibility)
        IdentityTestSession.draw(host.fragment!!.requireDialog().window!!.decorView, "account-info-sheet")

        sheet.accountInfoBottomSheetSignOutButton.performClick()
        IdentityTestSession.idleFor(200)
        collecting.cancel()
        assertTrue(host.isFinishing)
        assertTrue(InternalEvent.AccountInfo.SignOut in events)
    }
}
