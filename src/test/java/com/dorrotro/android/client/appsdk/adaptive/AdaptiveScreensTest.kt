/*
 * Drives the adaptive sign-in, sign-up and method-registration screens under Robolectric against
 * local HTTP test servers. It also saves PNG snapshots of chosen screens and dialogs under
 * target/start. Every wait goes through runUntil, which steps the main looper and plays the user.
 * It creates the activities the SDK starts and records the sign-in and sign-up ones in fields that
 * later assertions read. It also confirms the screen-lock prompt and answers dialogs, typing
 * one-time codes from a list it consumes in order. Blocking SDK jobs and server reads run on
 * executor threads so the test thread can keep pumping. The sign-up processor factory is reset in
 * the After method, and the app signature in each finally block.
 */
package com.dorrotro.android.client.appsdk.adaptive

import android.app.Activity
import android.app.Dialog
import android.app.KeyguardManager
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.dorrotro.android.client.appsdk.AppSDK2
import com.dorrotro.android.client.appsdk.AppSDKException
import com.dorrotro.android.client.appsdk.ProtocolType
import com.dorrotro.android.client.appsdk.ResultType
import com.dorrotro.android.client.asm.keyguard.KgActivity
import com.dorrotro.android.client.oobsdk.OobReceiver
import com.dorrotro.android.client.utils.ActivityProxy
import com.dorrotro.android.client.utils.AppUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AdaptiveAuthActivity
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AdaptiveAuthFragment
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController
import com.dorrotro.android.client.appsdk.adaptive.register.AdaptiveRegUIFactory
import com.dorrotro.android.client.appsdk.adaptive.register.AdaptiveRegister
import com.dorrotro.android.client.appsdk.adaptive.register.RegistrationController
import com.dorrotro.android.client.appsdk.adaptive.signup.ISignUpProcessor
import com.dorrotro.android.client.appsdk.adaptive.signup.SignUpActivity
import com.dorrotro.android.client.appsdk.adaptive.signup.SignUpProcessorFactory
import com.dorrotro.android.client.appsdk.adaptive.suggest.SuggestRegUIFactory
import com.dorrotro.android.client.appsdk.adaptive.suggest.SuggestRegistrationController
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig
import com.dorrotro.android.client.appsdk_plus.SessionData
import com.dorrotro.android.client.utils.WorkerActivity
import com.meltetec.android.mcm.ui.inbox.drawScreen
import com.meltetec.standin.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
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

/** The adaptive method registration, suggested registration, sign-in (one-time codes, a mobile device) and sign-up screens with their dialogs, on the adaptive server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdaptiveScreensTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The registration and sign-in URLs of config both hang off this base.
     */
    private val server = StandInServers.start() + "/fido/adaptive"
    private val config = AppSdkPlusConfig("$server/reg", "$server/auth", "standin", true)
    /**
     * A random suffix gives each test instance its own user, so one test's registrations never
     * belong to another test's user.
     */
    private val user = "dora-" + UUID.randomUUID()
    private val address = "$user@example.com"

    /** The sign-up form's activity, once the sign-in screen's Sign up button started it. */
    private var signUpActivity: SignUpActivity? = null

    /** The sign-in screen that showModal opened. */
    private var signInActivity: AdaptiveAuthActivity? = null

    /** Steps the main looper until [done], creating the worker activities started and answering the code dialogs with [codes]. */
    private fun runUntil(codes: MutableList<String> = mutableListOf(), done: () -> Boolean) {
        // Gives up silently after 3000 steps of at least 5 ms each, so a condition that is never
        // met shows up as the assertion that follows. done is checked first, so a condition that
        // is already true takes no step.
        var steps = 0
        while (!done() && steps++ < 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Activities started by the SDK are queued on the application's shadow. Taking each
            // intent once means each activity is built once.
            val started = shadowOf(context).nextStartedActivity
            if (started?.component?.className == WorkerActivity::class.java.name) {
                // Worker activities only need to exist, so they are set up and not kept.
                Robolectric.buildActivity(WorkerActivity::class.java, started).setup()
            } else if (started?.component?.className == AdaptiveAuthActivity::class.java.name) {
                signInActivity = Robolectric.buildActivity(AdaptiveAuthActivity::class.java, started).setup().get()
            } else if (started?.component?.className == SignUpActivity::class.java.name) {
                signUpActivity = Robolectric.buildActivity(SignUpActivity::class.java, started).setup().get()
            } else if (started?.component?.className == KgActivity::class.java.name) {
                // The screen lock prompt of the keyguard authenticator, confirmed.
                val keyguard = Robolectric.buildActivity(KgActivity::class.java, started).create().get()
                shadowOf(keyguard).receiveResult(shadowOf(keyguard).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
            }
            // Only the latest dialog is answered per step, so stacked dialogs are handled one at a
            // time as each one above closes.
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog.isShowing) answer(dialog, codes)
            Thread.sleep(5)
        }
        // One last idle runs the work queued by the final step before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun answer(dialog: Dialog, codes: MutableList<String>) {
        // Dialogs without an OK button are left for the test to press, such as the delete
        // confirmation and the passkey offer.
        val ok = dialog.findViewById<Button>(R.id.btn_ok) ?: return
        // Any dialog that asks for an address gets the test user's address.
        dialog.findViewById<EditText>(R.id.et_add_recovery_input)?.setText(address)
        val code = dialog.findViewById<EditText>(R.id.et_otp_prompt_otp)
        if (code != null) {
            // With no codes left, the code dialog stays open untouched. Codes are taken from the
            // front, so a wrong code followed by the right one means the dialog is answered twice.
            if (codes.isEmpty()) return
            // The snapshot is taken before the code is typed, so it shows the empty prompt.
            drawDialog(dialog, "fido-adaptive-code")
            code.setText(codes.removeAt(0))
        }
        ok.performClick()
    }

    private fun drawDialog(dialog: Dialog, name: String) {
        val root = dialog.window!!.decorView
        // createBitmap rejects a zero width or height, which a window that is not laid out has, so
        // each side is at least 1.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Each name overwrites its previous snapshot.
        File("target/start").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Registers [address] for one-time codes through the SDK's registration job. */
    private fun registerAddress() {
        val worker = Robolectric.buildActivity(WorkerActivity::class.java).setup().get()
        val session = SessionData(mapOf("userName" to user))
        // The registration job waits for its dialogs, so it runs on an executor while runUntil
        // answers the address and code prompts on this thread.
        val registered = Executors.newSingleThreadExecutor().submit(Callable { AdaptiveRegister(config).process(worker.activityProxy, session, "OTP") })
        runUntil(mutableListOf(AdaptiveStandInCode)) { registered.isDone }
        assertEquals(AdaptiveStatus.SUCCESS, registered.get().status)
    }

    @After
    fun noSignUpProcessor() {
        // The factory is a static singleton that openSignUp replaces, so it is cleared after every
        // test.
        SignUpProcessorFactory.instance = null
    }

    private fun signInScreen(): Pair<FragmentActivity, com.dorrotro.android.client.utils.Promise> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // enable runs before the fragment is added and returns the promise that the sign-in
        // settles.
        val controller = AuthenticationController(null, config, null, null, null, null)
        val promise = controller.enable(host, AuthenticationController.AutoStart.SIGN_IN)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, AdaptiveAuthFragment(controller)).commitNow()
        val name = host.findViewById<EditText>(R.id.et_username)
        // The user-name field shows only after looper steps have loaded the page.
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
        // The fragment's root view is the methods list itself, with one row per method.
        val list = fragment.requireView() as android.view.ViewGroup
        // The server's policy offers one-time codes (FIDO is registered with AppSDKPlus): one row, no address yet.
        runUntil { list.childCount == 1 }
        // Adding opens the address and code dialogs that runUntil answers. The wait ends once the
        // row shows the address.
        list.getChildAt(0).findViewById<View>(R.id.iv_add).performClick()
        runUntil(mutableListOf(AdaptiveStandInCode)) { list.childCount == 1 && texts(list).contains(address) }
        drawScreen(host, "fido-adaptive-register")

        list.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        // answer leaves the delete confirmation alone, so it is clicked here.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_confirm).performClick()
        runUntil { list.childCount == 1 && !texts(list).contains(address) }
        // The row remains without the address, and its delete control is disabled.
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.iv_delete).isEnabled.not())
    }

    @Test
    fun signInTakesTheCodeSentToTheRegisteredAddress() {
        registerAddress()
        val (host, promise) = signInScreen()
        var result: AdaptiveResult? = null
        // The lambda passes its value on down the chain, hence the trailing it.
        promise.then { result = it as AdaptiveResult; it }
        // The only sequence (a code to the address) starts by itself; a wrong code is asked again.
        val codes = mutableListOf("000000", AdaptiveStandInCode)
        // The first code, 000000, is refused and the dialog comes back for the second.
        runUntil(codes) { result != null }
        assertEquals(user, result!!.profileData["userName"])
        // Signing in also makes this user the SDK's active user.
        assertEquals(user, AppSDKPlus.getActiveUser())
        drawScreen(host, "fido-adaptive-sign-in")
    }

    @Test
    fun threeWrongCodesEndTheAttemptAndOfferTheMethodsAgain() {
        registerAddress()
        val (host, _) = signInScreen()
        val methods = host.findViewById<android.view.ViewGroup>(R.id.ll_methods_list)
        // Each wrong code is used once. After the third, the attempt ends and the methods list
        // comes back with its single option.
        runUntil(mutableListOf("111111", "222222", "333333")) { methods.childCount == 1 }
        val error = host.findViewById<TextView>(R.id.tv_error_message)
        assertTrue(error.isShown)
        // The option's button is labelled with the registered address.
        assertEquals(address, methods.getChildAt(0).findViewById<Button>(R.id.btn_auth_option).text.toString())
    }

    @Test
    fun suggestedRegistrationAddsTheAddressChosen() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val session = SessionData(mapOf("userName" to user))
        val controller = SuggestRegistrationController(session, config, HashMap())
        var result: AdaptiveResult? = null
        // The controller is enabled before its fragment is added. The promise settles once the
        // chosen method is registered.
        controller.enable().then { result = it as AdaptiveResult; it }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SuggestRegUIFactory.getInstance().createFragment(controller)).commitNow()
        val list = host.findViewById<android.view.ViewGroup>(R.id.ll_suggest_methods)
        // The question first, then the methods the server offers this user (a FIDO key, an address for codes).
        runUntil { texts(list).contains(context.getString(R.string.nnl_appsdk_adaptive_suggest_question)) }
        // The question is itself a button, and clicking it lists the methods.
        button(list, context.getString(R.string.nnl_appsdk_adaptive_suggest_question)).performClick()
        runUntil { texts(list).contains("One-time code") }
        drawScreen(host, "fido-adaptive-suggest")
        button(list, "One-time code").performClick()
        runUntil(mutableListOf(AdaptiveStandInCode)) { result != null }
        assertEquals(AdaptiveStatus.SUCCESS, result!!.status)
        // getMethods reads the server, so it runs off the main thread. The user now has the
        // address as their only method.
        val registered = Executors.newSingleThreadExecutor().submit(Callable { AdaptiveCore(context, config).getMethods(session, null) }).get()
        assertEquals(listOf(address), registered.map { it.data["identifier"].asString })
    }

    /**
     * Opens the sign-up form with the Sign up button of the sign-in screen (opened with showModal), offered as its extra
     * params enable it (the app's processor names the new user); gives the sign-in's promise, which the sign-up settles,
     * and the form.
     */
    private fun openSignUp(): Pair<com.dorrotro.android.client.utils.Promise, Dialog> {
        // The processor writes the new user's name into the session and returns null. This factory
        // stays installed until the After method clears it.
        SignUpProcessorFactory.instance = object : SignUpProcessorFactory() {
            override fun createSignUpProcessor(formValues: HashMap<String, String>) = ISignUpProcessor { _, session -> session.put("userName", user); null }
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // These params enable sign-up and make the full name and the email address required
        // fields.
        val params = hashMapOf("enabled" to "true", "fullName" to "required", "emailAddress" to "required")
        val controller = AuthenticationController(null, config, null, null, null, params)
        val promise = controller.enable(host, AuthenticationController.AutoStart.SIGN_IN)
        // showModal starts the sign-in activity, which runUntil records in signInActivity.
        AdaptiveAuthFragment(controller).showModal(host)
        runUntil { signInActivity?.findViewById<Button>(R.id.btn_sign_up)?.isShown == true }
        val signUp = signInActivity!!.findViewById<Button>(R.id.btn_sign_up)
        drawScreen(signInActivity!!, "fido-adaptive-sign-in-sign-up")
        assertTrue(signUp.isShown)
        // The click starts the sign-up activity, recorded in signUpActivity, which shows the form
        // as a dialog.
        signUp.performClick()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return promise to ShadowDialog.getLatestDialog()
    }

    /** Fills in the form and waits for the passkey offer. */
    private fun submitSignUp(form: Dialog): Dialog {
        // Callers fill in the full name; only the email is set here.
        form.findViewById<EditText>(R.id.input_email).setText(address)
        form.findViewById<Button>(R.id.btn_next).performClick()
        // The passkey offer is recognised as a new, showing dialog with a cancel button, which the
        // form does not have.
        runUntil { ShadowDialog.getLatestDialog().let { it !== form && it.isShowing && it.findViewById<View>(R.id.btn_cancel) != null } }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun signUpChecksTheFormThenRegistersTheAddressForCodes() {
        val (promise, form) = openSignUp()
        var result: AdaptiveResult? = null
        promise.then { result = it as AdaptiveResult; it }
        form.findViewById<EditText>(R.id.input_full_name).setText("Dora")
        // An email without an @ is refused. The form comes back as a new dialog with the error
        // under the email field, and the full name already entered is kept.
        form.findViewById<EditText>(R.id.input_email).setText("dora-at-example")
        form.findViewById<Button>(R.id.btn_next).performClick()
        runUntil { ShadowDialog.getLatestDialog().let { it !== form && it.isShowing } }
        val again = ShadowDialog.getLatestDialog()
        drawDialog(again, "fido-adaptive-sign-up")
        assertEquals(context.getString(R.string.nnl_appsdk_adaptive_error_invalid_email), again.findViewById<TextView>(R.id.message_email).text.toString())
        assertEquals("Dora", again.findViewById<EditText>(R.id.input_full_name).text.toString())
        // Signed up: a passkey is offered first; declined, the address is registered for one-time codes.
        submitSignUp(again).findViewById<Button>(R.id.btn_cancel).performClick()
        // Declining the passkey leads on to the address and code dialogs. The wait also covers
        // both activities closing.
        runUntil(mutableListOf(AdaptiveStandInCode)) { result != null && signUpActivity?.isFinishing == true && signInActivity!!.isFinishing }
        assertEquals(AdaptiveStatus.SUCCESS, result!!.status)
        // Signed up, the form and the sign-in screen are closed.
        assertTrue(signUpActivity!!.isFinishing)
        assertTrue(signInActivity!!.isFinishing)
        // The server now lists the address as the user's only method.
        val registered = Executors.newSingleThreadExecutor().submit(Callable { AdaptiveCore(context, config).getMethods(SessionData(mapOf("userName" to user)), null) }).get()
        assertEquals(listOf(address), registered.map { it.data["identifier"].asString })
    }

    @Test
    fun signUpCancelledRejectsTheSignIn() {
        val (promise, form) = openSignUp()
        var error: Any? = null
        promise.error { error = it; it }
        // Closing the form with its cancel icon rejects the sign-in promise.
        form.findViewById<View>(R.id.icon_cancel).performClick()
        // The sign-in screen closes with the form, so its caller gets the cancel.
        runUntil { error != null && signInActivity!!.isFinishing }
        assertEquals(ResultType.CANCELED, (error as AppSDKException).resultType)
    }

    @Test
    fun signUpTakesAnAddressWithALongTopLevelDomain() {
        val (promise, form) = openSignUp()
        var result: AdaptiveResult? = null
        promise.then { result = it as AdaptiveResult; it }
        form.findViewById<EditText>(R.id.input_full_name).setText("Dora")
        form.findViewById<EditText>(R.id.input_email).setText("$user@example.museum")
        form.findViewById<Button>(R.id.btn_next).performClick()
        runUntil { ShadowDialog.getLatestDialog().let { it !== form && it.isShowing } }
        // The form took the address: the passkey is offered, not the form again.
        val offer = ShadowDialog.getLatestDialog()
        // A dialog with a confirm button is the passkey offer.
        assertTrue(offer.findViewById<View>(R.id.btn_confirm) != null)
        offer.findViewById<Button>(R.id.btn_cancel).performClick()
        runUntil(mutableListOf(AdaptiveStandInCode)) { result != null && signInActivity!!.isFinishing }
        assertEquals(AdaptiveStatus.SUCCESS, result!!.status)
    }

    @Test
    fun signUpRegistersThePasskeyAccepted() {
        try {
            // Registering a passkey needs the app signature and a secure screen lock. The finally
            // block clears the signature again.
            secureDevice()
            val (promise, form) = openSignUp()
            var result: AdaptiveResult? = null
            promise.then { result = it as AdaptiveResult; it }
            form.findViewById<EditText>(R.id.input_full_name).setText("Dora")
            // Confirming registers a key through the keyguard prompt, so no code dialog appears
            // and runUntil gets no codes.
            submitSignUp(form).findViewById<Button>(R.id.btn_confirm).performClick()
            runUntil { result != null && signInActivity!!.isFinishing }
            assertEquals(AdaptiveStatus.SUCCESS, result!!.status)
            assertEquals(user, result!!.profileData["userName"])
            assertTrue(signInActivity!!.isFinishing)
            // GetRegs lists the user's key registrations on the server. A count of one means the
            // passkey was stored.
            val keys = post("/plus/reg", JsonObject().apply { addProperty("operation", "GetRegs"); add("sessionData", JsonObject().apply { addProperty("userName", user) }) })
            assertEquals(1, keys.getAsJsonArray("registrations").size())
        } finally {
            AppUtils.setSignature(null as String?)
        }
    }

    /** This device can register keys: the app's signature and a secure screen lock (the keyguard authenticator). */
    private fun secureDevice() {
        AppUtils.setSignature("30820101")
        // Sets the same keyguard-secure and device-secure flags that the UAF client checks before
        // it registers a key.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).run { setIsKeyguardSecure(true); setIsDeviceSecure(true) }
    }

    /** The user's mobile device holds a key registered with the server (here this device's keyguard authenticator). */
    private fun registerDeviceKey() {
        secureDevice()
        val worker = Robolectric.buildActivity(WorkerActivity::class.java).setup().get()
        // The server issues a UAF registration request for the user. It is passed whole to process
        // and answered through the keyguard prompt that runUntil confirms.
        val request = post("/uaf/request", JsonObject().apply { addProperty("op", "Reg"); addProperty("userName", user) })
        val rpData = AppSDK2.RPData().apply { callerActivityProxy = worker.activityProxy }
        val registration = Executors.newSingleThreadExecutor().submit(Callable { AppSDK2(context, ProtocolType.UAF).process(rpData, request.toString()) })
        runUntil { registration.isDone }
        // The client's reply is posted back, and status code 1200 means the server accepted the
        // key.
        assertEquals(1200, post("/uaf/response", JsonObject().apply { addProperty("uafResponse", registration.get().message) })["statusCode"].asInt)
    }

    /** Waits for the QR dialog; the mobile device (this one, through OobReceiver) scans its code and approves with its key. */
    private fun scanQrAndApprove(name: String): Pair<Dialog, LinkedBlockingQueue<ResultType>> {
        // The QR image is set after the dialog opens, so the wait is for its drawable.
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<ImageView>(R.id.qr_image)?.drawable != null }
        val dialog = ShadowDialog.getLatestDialog()
        drawDialog(dialog, name)
        val qr = (dialog.findViewById<ImageView>(R.id.qr_image).drawable as BitmapDrawable).bitmap
        // ZXing reads the ARGB pixels, and decode throws NotFoundException when it finds no code.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val scanned = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        val approved = LinkedBlockingQueue<ResultType>()
        // The mobile side runs on its own thread. Its callback puts the final ResultType into the
        // queue that the caller polls for up to 10 s.
        Executors.newSingleThreadExecutor().submit(Runnable {
            OobReceiver.instance().processMessage(ActivityProxy.createFromAppContext(context, true), scanned, { _, answer, _, _ -> approved.put(answer) }, null)
        })
        return dialog to approved
    }

    @Test
    fun suggestedRegistrationRegistersTheMobileDeviceThatScansTheQrCode() {
        try {
            registerDeviceKey()
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val controller = SuggestRegistrationController(SessionData(mapOf("userName" to user)), config, HashMap())
            // The promise is not used here; the test follows the list instead.
            controller.enable()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, SuggestRegUIFactory.getInstance().createFragment(controller)).commitNow()
            val list = host.findViewById<android.view.ViewGroup>(R.id.ll_suggest_methods)
            runUntil { texts(list).contains(context.getString(R.string.nnl_appsdk_adaptive_suggest_question)) }
            button(list, context.getString(R.string.nnl_appsdk_adaptive_suggest_question)).performClick()
            // The user has a key and no mobile device yet: the device is offered with an address for codes.
            runUntil { texts(list).contains("Mobile device") }
            button(list, "Mobile device").performClick()
            val (dialog, approved) = scanQrAndApprove("fido-adaptive-register-qr")
            // Once the device approves, the QR dialog closes and the list drops the mobile device
            // offer, leaving the one-time code offer.
            runUntil { !dialog.isShowing && texts(list).contains("One-time code") && !texts(list).contains("Mobile device") }
            assertEquals(ResultType.SUCCESS, approved.poll(10, TimeUnit.SECONDS))
            assertTrue(!texts(list).contains("Mobile device"))
        } finally {
            AppUtils.setSignature(null as String?)
        }
    }

    @Test
    fun signInOnTheMobileDeviceThatScansTheQrCode() {
        try {
            registerDeviceKey()
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // CONDITIONALLY makes the sign-in-with-mobile button appear. The user name is typed
            // before the click, so the device sign-in is for that user.
            val controller = AuthenticationController(null, config, null, hashMapOf("signInWithMobile" to "CONDITIONALLY"), null, null)
            var result: AdaptiveResult? = null
            controller.enable(host, AuthenticationController.AutoStart.SIGN_IN).then { result = it as AdaptiveResult; it }
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, AdaptiveAuthFragment(controller)).commitNow()
            val mobile = host.findViewById<Button>(R.id.btn_signIn_with_mobile_device)
            runUntil { mobile.isShown }
            host.findViewById<EditText>(R.id.et_username).setText(user)
            mobile.performClick()
            val (dialog, approved) = scanQrAndApprove("fido-adaptive-qr")
            runUntil { result != null }
            // Both sides must succeed: the approval comes from the mobile side and the sign-in
            // result from the promise.
            assertEquals(ResultType.SUCCESS, approved.poll(10, TimeUnit.SECONDS))
            assertEquals(user, result!!.profileData["userName"])
            assertTrue(!dialog.isShowing)
        } finally {
            AppUtils.setSignature(null as String?)
        }
    }

    private fun post(path: String, body: JsonObject): JsonObject {
        // Setting doOutput and writing a body makes HttpURLConnection send a POST. The reply is
        // read whole as UTF-8 JSON, and reading a non-2xx reply through inputStream throws
        // IOException.
        val connection = URL(StandInServers.start() + "/fido" + path).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JsonParser.parseString(connection.inputStream.readBytes().toString(Charsets.UTF_8)).asJsonObject
    }

    private fun button(group: android.view.ViewGroup, text: String): Button {
        // Searches depth first for the first shown button whose text matches exactly. The !!
        // throws when none matches.
        fun find(view: View): Button? = when {
            view is Button && view.isShown && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(group)!!
    }

    private fun texts(group: android.view.ViewGroup): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            // Collects every TextView's text, hidden ones included. Buttons and edit texts count
            // because they are TextViews, unlike button, which matches only shown views.
            if (view is TextView) found += view.text.toString()
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(group)
        return found
    }

    private companion object {
        /**
         * The code the adaptive test server accepts, as opposed to the wrong codes the tests type.
         */
        const val AdaptiveStandInCode = com.meltetec.standin.fido.AdaptiveStandIn.CODE
    }
}
