package com.intuit.identity.accountinfo

import android.view.View
import com.intuit.identity.IdentityTestSession
import com.intuit.identity.InternalEvent
import com.intuit.identity.SignOutReason
import com.intuit.identity.accountinfo.ui.AccountInfoPanelActivity
import com.intuit.identity.accountinfo.ui.AccountInfoPanelFragment
import com.intuit.identity.accountinfo.ui.AccountInfoPanelSheetActivity
import com.intuit.identity.accountinfo.ui.AccountInfoPanelSheetFragment
import com.meltetec.standin.identity.IdentityAccountStandIn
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode

/**
 * The account info sheet of the signed-in user (started as the account info view starts it), and its sign out; the
 * full view it opens (AuthZ step-up, then the hydrated web session in a web view), and its step-up refused.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountInfoPanelTest {

    @Test
    fun theSheetShowsTheSignedInUserAndSignsOut() {
        val client = IdentityTestSession.client("account-info-app")
        IdentityTestSession.signIn(client, "ben", "stand-in-id-pass-2")
        val events = Collections.synchronizedList(mutableListOf<Any>())
        // The Unconfined dispatcher runs the collector on this thread up to its first suspension,
        // so it is subscribed before the sheet is built. It then resumes on whichever thread
        // emits, which is why the list is synchronized.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { client.internalEvents.collect { events += it } }

        val host = Robolectric.buildActivity(AccountInfoPanelSheetActivity::class.java).setup().get()
        // Real time for the sheet to load the signed-in user before its views are read.
        IdentityTestSession.idleFor(300)
        val sheet = host.fragment!!.viewBinding
        // ben has no name on record: the sheet shows the initial and the username.
        assertEquals("b", sheet.accountInfoPanelAvatarInitialTextView.text.toString())
        assertEquals("ben", sheet.accountInfoPanelSecondaryTextView.text.toString())
        assertEquals(View.VISIBLE, sheet.accountInfoBottomSheetRedirectionLinkTextView.visibility)
        // The sheet lives in the fragment's dialog, so that dialog's decor view is drawn, to
        // target/start/account-info-sheet.png, rather than the host's.
        IdentityTestSession.draw(host.fragment!!.requireDialog().window!!.decorView, "account-info-sheet")

        sheet.accountInfoBottomSheetSignOutButton.performClick()
        IdentityTestSession.idleFor(200)
        // Cancelled before the asserts so the collector does not outlive the test; the sign-out
        // event must arrive within the 200 ms idle above.
        collecting.cancel()
        assertTrue(host.isFinishing)
        assertTrue(InternalEvent.AccountInfo.SignOut in events)
    }

    /** The host recreated (a rotation) keeps the one sheet the fragment manager restores. */
    @Test
    fun aRecreatedHostShowsOneSheet() {
        val client = IdentityTestSession.client("account-info-app")
        IdentityTestSession.signIn(client, "ben", "stand-in-id-pass-2")
        val controller = Robolectric.buildActivity(AccountInfoPanelSheetActivity::class.java).setup()
        IdentityTestSession.idleFor(300)
        // recreate destroys and rebuilds the host with its saved state. A host that added a sheet
        // on every create, besides the restored one, would count 2.
        controller.recreate()
        IdentityTestSession.idleFor(300)

        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<AccountInfoPanelSheetFragment>().size)
    }

    /** The full view that the sheet's link opens: its step-up is permitted, then the web view opens the hydrated session. */
    @Test
    fun theFullViewStepsUpAndOpensTheHydratedWebSession() {
        val client = IdentityTestSession.client("account-info-app")
        IdentityTestSession.signIn(client, "ida", "stand-in-id-pass-1")
        val host = Robolectric.buildActivity(AccountInfoPanelSheetActivity::class.java).setup().get()
        IdentityTestSession.idleFor(300)
        host.fragment!!.viewBinding.accountInfoBottomSheetRedirectionLinkTextView.performClick()
        // The link only records the start intent. The full view is taken from the shadow and built
        // with that intent below.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(AccountInfoPanelActivity::class.java.name, started.component?.className)

        val full = Robolectric.buildActivity(AccountInfoPanelActivity::class.java, started).setup().get()
        val webView = (full.supportFragmentManager.findFragmentById(com.intuit.spc.authorization.R.id.accountInfoFragment) as AccountInfoPanelFragment)
            .accountInfoWidgetWebView
        val end = System.currentTimeMillis() + IdentityTestSession.TIMEOUT_MS
        // Polls in 50 ms steps. On timeout the url is empty, and the startsWith assert fails with
        // that empty url as its message.
        while (shadowOf(webView).lastLoadedUrl == null && System.currentTimeMillis() < end) IdentityTestSession.idleFor(50)
        val url = shadowOf(webView).lastLoadedUrl.orEmpty()
        assertTrue(url, url.startsWith(client.authorizationClient.configurationUtilInternal.accountInfoUrl))
        val cookie = android.webkit.CookieManager.getInstance().getCookie(url).orEmpty()
        val session = Regex("stand_in_web_session=([\\w-]+)").find(cookie)?.groupValues?.get(1)
        assertEquals(cookie, "ps-5001", session?.let { IdentityAccountStandIn.webSessions[it] })
    }

    /** The full view of a user signed out meanwhile: its step-up fails, and the error's dismissal closes it. */
    @Test
    fun aRefusedStepUpShowsItsErrorAndClosesTheFullView() {
        val client = IdentityTestSession.client("account-info-app")
        IdentityTestSession.signIn(client, "ida", "stand-in-id-pass-1")
        // Signed out before the full view is built, so that view's step-up is refused.
        client.authorizationClient.signOut(SignOutReason.UserInitiated)

        val full = Robolectric.buildActivity(AccountInfoPanelActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + IdentityTestSession.TIMEOUT_MS
        // The wait loop and the assertion pick the same dialog this way: the first showing
        // AlertDialog with a non-empty message.
        fun error() = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>()
            .firstOrNull { it.isShowing && it.findViewById<android.widget.TextView>(android.R.id.message)?.text?.isNotEmpty() == true }
        while (error() == null && System.currentTimeMillis() < end) IdentityTestSession.idleFor(50)
        val dialog = error()!!
        assertEquals(full.getString(com.intuit.spc.authorization.R.string.intuit_identity_step_up_error_message_text),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The positive button dismisses the error, and the full view must finish within the
        // following 100 ms idle.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        IdentityTestSession.idleFor(100)
        assertTrue(full.isFinishing)
    }
}
