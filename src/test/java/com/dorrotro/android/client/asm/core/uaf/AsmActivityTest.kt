/*
 * Starts AsmActivity with a JSON ASM request in its "message" extra and a chosen calling activity,
 * then steps the main looper until the activity finishes, setting up any WorkerActivity it starts
 * along the way. A call that names a caller is expected to answer GetInfo with status 0, and its
 * first authenticator's aaid must match UafAsm's first aaid. A call with no calling activity is
 * expected to finish with RESULT_ERROR.
 */
package com.dorrotro.android.client.asm.core.uaf

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dorrotro.android.client.utils.WorkerActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Another app's ASM request through AsmActivity: answered by the keyguard authenticator's ASM. */
@RunWith(RobolectricTestRunner::class)
class AsmActivityTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun run(request: String, caller: ComponentName?): AsmActivity {
        val controller = Robolectric.buildActivity(AsmActivity::class.java,
            Intent(context, AsmActivity::class.java).putExtra("message", request))
        // The caller is set before setup() so it is already in place when the lifecycle runs;
        // passing null leaves the activity with no caller.
        shadowOf(controller.get()).setCallingActivity(caller)
        val asm = controller.setup().get()
        var waited = 0
        // The wait stops after 2000 steps of about 5 ms each and returns the activity whether or
        // not it is finishing.
        while (!asm.isFinishing && waited++ < 2000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The request's task works through a worker activity it starts.
            val started = shadowOf(asm).nextStartedActivity
            if (started?.component?.className == WorkerActivity::class.java.name) {
                Robolectric.buildActivity(WorkerActivity::class.java, started).setup()
            }
            Thread.sleep(5)
        }
        return asm
    }

    @Test
    fun answersGetInfoAndRefusesACallerWithoutResult() {
        val asm = run("""{"requestType":"GetInfo","asmVersion":{"major":1,"minor":0}}""", ComponentName("com.example.rp", "com.example.rp.Main"))
        // The response comes back as a JSON string in the result intent's "message" extra.
        val response = JsonParser.parseString(shadowOf(asm).resultIntent.getStringExtra("message")).asJsonObject
        // Status code 0 is the success code of a UAF ASM response.
        assertEquals(0, response["statusCode"].asInt)
        assertEquals(UafAsm(context).aaids[0],
            response["responseData"].asJsonObject["Authenticators"].asJsonArray[0].asJsonObject["aaid"].asString)

        // Besides having no caller, this request also leaves out asmVersion.
        val refused = run("""{"requestType":"GetInfo"}""", null)
        assertEquals(AsmActivity.RESULT_ERROR, shadowOf(refused).resultCode)
    }
}
