package com.dorrotro.android.client.appsdk.adaptive

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AdaptiveAuthFragment
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController
import com.dorrotro.android.client.appsdk.adaptive.register.AdaptiveRegUIFactory
import com.dorrotro.android.client.appsdk.adaptive.register.AdaptiveRegister
import com.dorrotro.android.client.appsdk.adaptive.register.RegistrationController
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig
import com.dorrotro.android.client.appsdk_plus.SessionData
import com.dorrotro.android.client.utils.WorkerActivity
import com.meltetec.android.mcm.ui.inbox.drawScreen
import com.meltetec.standin.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The adaptive method registration and sign-in screens with their one-time-code dialogs, on the adaptive server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdaptiveScreensTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = StandInServers.start() + "/fido/adaptive"
    private val config = AppSdkPlusConfig("$server/reg", "$server/auth", "standin", true)
    private val user = "dora-" + UUID.randomUUID()
    private val address = "$user@example.com"

    /** Steps the main looper until [done], creating the worker activities started and answering the code dialogs with [codes]. */
    private fun runUntil(codes: MutableList<String> = mutableListOf(), done: () -> Boolean) {
        var steps = 0
        while (!done() && steps++ < 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(context).nextStartedActivity
            if (started?.component?.className == WorkerActivity::class.java.name) {
                Robolectric.buildActivity(WorkerActivity::class.java, started).setup()
            }
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog.isShowing) answer(dialog, codes)
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun answer(dialog: Dialog, codes: MutableList<String>) {
        val ok = dialog.findViewById<Button>(R.id.btn_ok) ?: return
        dialog.findViewById<EditText>(R.id.et_add_recovery_input)?.setText(address)
        val code = dialog.findViewById<EditText>(R.id.et_otp_prompt_otp)
        if (code != null) {
            if (codes.isEmpty()) return
            drawDialog(dialog, "fido-adaptive-code")
            code.setText(codes.removeAt(0))
        }
        ok.performClick()
    }

    private fun drawDialog(dialog: Dialog, name: String) {
        val root = dialog.window!!.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Registers [address] for one-time codes through the SDK's registration job. */
    private fun registerAddress() {
        val worker = Robolectric.buildActivity(WorkerActivity::class.java).setup().get()
        val session = SessionData(mapOf("userName" to user))
        val registered = Executors.newSingleThreadExecutor().submit(Callable { AdaptiveRegister(config).process(worker.activityProxy, session, "OTP") })
        runUntil(mutableListOf(AdaptiveStandInCode)) { registered.isDone }
        assertEquals(AdaptiveStatus.SUCCESS, registered.get().status)
    }

    private fun signInScreen(): Pair<FragmentActivity, com.dorrotro.android.client.utils.Promise> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = AuthenticationController(null, config, null, null, null, null)
        val promise = controller.enable(host, AuthenticationController.AutoStart.SIGN_IN)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, AdaptiveAuthFragment(controller)).commitNow()
        val name = host.findViewById<EditText>(R.id.et_username)
        runUntil { name.isShown }
        name.setText(user)
        // The user-name page's Next (the screen's own Next row stays hidden).
        host.findViewById<View>(R.id.fl_content).findViewById<View>(R.id.btn_next).performClick()
        return host to promise
    }

    @Test
    fun methodRegistrationAddsAndRemovesAnAddress() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = RegistrationController(SessionData(mapOf("userName" to user)), config, HashMap())
        val fragment = AdaptiveRegUIFactory.getInstance().createFragment(controller)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView() as android.view.ViewGroup
        // The server's policy offers one-time codes (FIDO is registered with AppSDKPlus): one row, no address yet.
        runUntil { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.iv_add).performClick()
        runUntil(mutableListOf(AdaptiveStandInCode)) { list.childCount == 1 && texts(list).contains(address) }
        drawScreen(host, "fido-adaptive-register")

        list.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_confirm).performClick()
        runUntil { list.childCount == 1 && !texts(list).contains(address) }
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.iv_delete).isEnabled.not())
    }

    @Test
    fun signInTakesTheCodeSentToTheRegisteredAddress() {
        registerAddress()
        val (host, promise) = signInScreen()
        var result: AdaptiveResult? = null
        promise.then { result = it as AdaptiveResult; it }
        // The only sequence (a code to the address) starts by itself; a wrong code is asked again.
        val codes = mutableListOf("000000", AdaptiveStandInCode)
        runUntil(codes) { result != null }
        assertEquals(user, result!!.profileData["userName"])
        assertEquals(user, AppSDKPlus.getActiveUser())
        drawScreen(host, "fido-adaptive-sign-in")
    }

    @Test
    fun threeWrongCodesEndTheAttemptAndOfferTheMethodsAgain() {
        registerAddress()
        val (host, _) = signInScreen()
        val methods = host.findViewById<android.view.ViewGroup>(R.id.ll_methods_list)
        runUntil(mutableListOf("111111", "222222", "333333")) { methods.childCount == 1 }
        val error = host.findViewById<TextView>(R.id.tv_error_message)
        assertTrue(error.isShown)
        assertEquals(address, methods.getChildAt(0).findViewById<Button>(R.id.btn_auth_option).text.toString())
    }

    private fun texts(group: android.view.ViewGroup): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view is TextView) found += view.text.toString()
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(group)
        return found
    }

    private companion object {
        const val AdaptiveStandInCode = com.meltetec.standin.fido.AdaptiveStandIn.CODE
    }
}
