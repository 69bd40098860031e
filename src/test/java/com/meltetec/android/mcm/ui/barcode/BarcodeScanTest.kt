package com.meltetec.android.mcm.ui.barcode

import android.Manifest
import android.app.Application
import android.hardware.Camera
import android.view.SurfaceView
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.meltetec.android.mcm.api.DebugAuthInterceptor
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.gson
import com.meltetec.android.mcm.ui.barcode.camera.CameraSource
import com.meltetec.android.mcm.ui.barcode.camera.GraphicOverlay
import com.meltetec.android.mcm.ui.barcode.tracking.BarcodeGraphic
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import java.nio.ByteBuffer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSurfaceView
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Scanning an account's API-key QR code: the code found in a camera frame, tapped, looks up its account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarcodeScanTest {

    @Test
    fun tappingAScannedKeyLooksUpItsAccount() {
        val host = StandInServers.start()
        val account = StandInUsers.find("freddie")!!.accounts.single()
        // The key is a token issued for the account, followed by a hyphen and the account's data
        // center.
        val apiKey = StandInUsers.issueToken(account) + "-" + account.dataCenter
        val context = ApplicationProvider.getApplicationContext<Application>()
        val detector = BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.QR_CODE).build()
        val model = BarcodeModel(
            DebugAuthInterceptor.instance(), Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson())),
            OkHttpClient.Builder().addInterceptor(DebugAuthInterceptor.instance()).build(), detector, host, null
        )
        val viewModel = BarcodeViewModel(model)
        val overlay = GraphicOverlay<BarcodeGraphic>(context, null)
        viewModel.buildCameraSource(context, overlay)

        // One preview frame (its luminance plane) showing the key's QR code in its middle.
        val size = 240
        val code = QRCodeWriter().encode(apiKey, BarcodeFormat.QR_CODE, size, size)
        // The bytes are in row-major order: index i maps to x = i % size and y = i / size, so i =
        // 241 is the point (1, 1). Dark modules become 0 and light ones 255.
        val frame = ByteArray(size * size) { i -> if (code[i % size, i / size]) 0 else 255.toByte() }
        detector.receiveFrame(Frame(ByteBuffer.wrap(frame), size, size))

        // A tap near the corner, at (2, 2), is expected to miss the code and return false; a tap
        // in the middle of the frame hits it.
        assertFalse(viewModel.scanOverlay(overlay, 2f, 2f))
        assertTrue(viewModel.scanOverlay(overlay, size / 2f, size / 2f))
        // Polls for up to 5 s of real time, idling the main looper so the lookup result can be
        // posted; if success never arrives, the assertion below reports the error.
        val until = System.currentTimeMillis() + 5000
        while (viewModel.barcodeUiItemData.value?.isSuccess != true && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val result = viewModel.barcodeUiItemData.value!!
        assertTrue("${result.error()}", result.isSuccess)
        val response = result.data()
        assertEquals(apiKey, response.authorization)
        assertEquals(account.uniqueId, response.accountDetails.uniqueId())
        assertEquals("freddie", response.accountDetails.username())
    }

    @Test
    @Config(application = MCMApp::class)
    fun leavingTheScannerClosesTheCameraAndComingBackOpensItAgain() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // Registers one back-facing camera with id 0, so that the camera source has a camera to
        // open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = BarcodeFragment()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val holder = (fragment.binding.cameraSourcePreview.getChildAt(0) as SurfaceView).holder as ShadowSurfaceView.FakeSurfaceHolder
        // The fake holder does not create a surface on its own, so its callbacks are called here
        // by hand to signal one.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        fun camera(): Camera? {
            // Reads the fragment's private cameraSource field and then that source's private
            // camera field; null means no camera is open.
            val source = BarcodeFragment::class.java.getDeclaredField("cameraSource").apply { isAccessible = true }.get(fragment)
            return CameraSource::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(source) as Camera?
        }
        val opened = camera()!!

        // Pausing must release the camera opened earlier; resuming must then give a camera that is
        // not released.
        screen.pause()
        assertTrue(shadowOf(opened).isReleased)

        screen.resume()
        assertNotNull(camera())
        assertFalse(shadowOf(camera()!!).isReleased)
    }
}
