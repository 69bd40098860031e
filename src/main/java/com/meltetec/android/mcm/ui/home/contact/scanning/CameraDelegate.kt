/*
 * Opens the back-facing camera with Camera2 and streams a repeating preview into a TextureView's
 * surface, reporting INITIALIZED or ERROR on cameraState. bind starts a handler thread, rotates
 * the view by the sensor orientation, then opens the camera at once or after the surface texture
 * becomes available. Camera callbacks run on that thread: onOpened creates a capture session for
 * the surface, and the session's onConfigured starts the repeating preview request. A one-permit
 * semaphore is held while the camera opens and again while the preview starts, so preview waits
 * for opening to finish.
 */
package com.meltetec.android.mcm.ui.home.contact.scanning

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import android.view.TextureView
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Shows a preview of the back-facing camera on a [TextureView] using the Camera2 API.
 */
class CameraDelegate {

    /**
     * Set in bind; getCameraId before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var cameraManager: CameraManager
    /**
     * Wraps the view's SurfaceTexture and is both the session's only output and the preview
     * request's target.
     */
    private var surface: Surface? = null

    private var captureSession: CameraCaptureSession? = null
    private var cameraDevice: CameraDevice? = null
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    /**
     * Subscribers that arrive after an emission miss it, since a PublishSubject does not replay.
     */
    val cameraState = PublishSubject.create<CameraState>()
    /**
     * One permit orders camera opening and preview start. Each device state callback that ends
     * opening gives the permit back.
     */
    private val semaphore = Semaphore(1)

    fun bind(
        textureView: TextureView,
        activity: Activity
    ) {
        initializeBackgroundThread()

        // initialize the camera manager
        cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        val characteristics = cameraManager.getCameraCharacteristics(getCameraId())
        val rotation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)

        // The view is turned by the sensor orientation minus 90: a sensor at 90 gives 0, one at
        // 270 gives 180, and a missing value leaves 0.
        textureView.rotation = (if (rotation != null) rotation - 90 else 0).toFloat()

        // if the view is ready, start the camera service
        if (textureView.isAvailable) {
            surface = Surface(textureView.surfaceTexture)
            // The same 1280 by 720 buffer size is set on the listener path, so both paths produce
            // preview frames at that size.
            textureView.surfaceTexture?.setDefaultBufferSize(1280, 720)
            openCamera()

            // otherwise we'll wait for the view to be ready then use the same method
        } else {
            // onSurfaceTextureAvailable in this listener repeats the surface setup and then calls
            // openCamera.
            textureView.surfaceTextureListener = createSurfaceTextureView()
        }
    }

    fun captureImage(textureView: TextureView): Bitmap? {
        // Reads the frame the view currently shows; TextureView returns null while it has no
        // surface.
        return textureView.bitmap
    }

    /**
     * Closes the session, then the device, then stops the background looper and releases the
     * surface; the fields keep their old values.
     */
    fun close() {
        captureSession?.close()
        cameraDevice?.close()
        backgroundThread?.quit()
        surface?.release()
    }

    /**
     * Picks the first camera reporting LENS_FACING_BACK; first throws NoSuchElementException when
     * none does.
     */
    private fun getCameraId() = cameraManager.cameraIdList.first { id ->
        val characteristics = cameraManager.getCameraCharacteristics(id)
        val orientation = characteristics.get(CameraCharacteristics.LENS_FACING)
        orientation == CameraCharacteristics.LENS_FACING_BACK
    }

    @SuppressWarnings("MissingPermission")
    private fun openCamera() {
        try {
            // Waits up to 3 seconds for the permit; on timeout the camera is not opened and only a
            // log line is written, so cameraState gets nothing.
            if (semaphore.tryAcquire(3L, TimeUnit.SECONDS)) {
                // The permit stays held until a device state callback on backgroundHandler
                // releases it.
                cameraManager.openCamera(getCameraId(), createStateCallback(), backgroundHandler)
            } else {
                Timber.e("Failed to acquire thread lock")
            }
        } catch (e: CameraAccessException) {
            // Access and permission failures are reported as ERROR on cameraState instead of being
            // thrown to the caller of bind.
            cameraState.onNext(CameraState.ERROR)
            Timber.e(e)
        } catch (e: SecurityException) {
            cameraState.onNext(CameraState.ERROR)
            Timber.e(e)
        }
    }

    private fun initializeBackgroundThread() {
        // Quits the thread from an earlier bind, so repeated binds do not leave old loopers
        // running.
        backgroundThread?.quit()
        backgroundThread = HandlerThread("camera_background_thread").apply {
            start()
            // The handler is built after start(), when the thread's looper exists.
            backgroundHandler = Handler(looper)
        }
    }

    private fun createSurfaceTextureView(): TextureView.SurfaceTextureListener {
        return object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // Reached only when bind ran before the view had a texture.
                surface = Surface(surfaceTexture)
                surfaceTexture.setDefaultBufferSize(1280, 720)
                openCamera()
            }

            override fun onSurfaceTextureSizeChanged(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) = Unit
            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) = Unit
            /**
             * Returning true lets the view release the SurfaceTexture.
             */
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture) = true
        }
    }

    private fun createStateCallback() = object : CameraDevice.StateCallback() {
        override fun onOpened(cameraDevice: CameraDevice) {
            // Releasing the permit before attachSurface lets startPreview acquire it once the
            // session is configured.
            semaphore.release()
            this@CameraDelegate.cameraDevice = cameraDevice
            attachSurface()
            Timber.i("Camera Opened")
        }

        override fun onDisconnected(cameraDevice: CameraDevice) {
            // The permit is returned here too, and the device is kept so close can close it.
            semaphore.release()
            this@CameraDelegate.cameraDevice = cameraDevice
            Timber.i("Camera Disconnected")
        }

        override fun onError(cameraDevice: CameraDevice, error: Int) {
            semaphore.release()
            this@CameraDelegate.cameraDevice = cameraDevice
            // Only onError reports ERROR; a disconnect is only logged.
            cameraState.onNext(CameraState.ERROR)
            Timber.e("Camera error code " + error + " ")
        }

        override fun onClosed(cameraDevice: CameraDevice) {
            // No permit is released here, since opening already ended in one of the callbacks
            // above.
            this@CameraDelegate.cameraDevice = cameraDevice
            Timber.i("Camera Closed")
        }
    }

    private fun attachSurface() {
        // If cameraDevice is null no session is created and the preview never starts.
        cameraDevice?.createCaptureSession(
            listOf(surface),
            createCaptureStateCallback(),
            backgroundHandler
        )
    }

    @SuppressWarnings("MissingPermission")
    private fun startPreview() {
        var acquired = false
        try {
            // Takes the same permit as openCamera, waiting up to 3 seconds; after onOpened has
            // released it, this usually succeeds at once.
            acquired = semaphore.tryAcquire(3L, TimeUnit.SECONDS)
            if (acquired) {
                // The non-null assertions throw when the device or surface is missing, and the
                // catch below turns that into ERROR.
                val captureRequest = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                    addTarget(surface!!)
                }
                captureSession?.setRepeatingRequest(captureRequest.build(), null, backgroundHandler)
                // Emitted once the request is set; a null captureSession skips the request without
                // error and still reaches this line.
                cameraState.onNext(CameraState.INITIALIZED)
            }
        } catch (e: Exception) {
            cameraState.onNext(CameraState.ERROR)
            Timber.e(e, "Failed to start Preview")
        } finally {
            // Only a permit that was actually acquired is released, so a timed-out tryAcquire does
            // not add a second permit.
            if (acquired) {
                semaphore.release()
            }
        }
    }

    private fun createCaptureStateCallback(): CameraCaptureSession.StateCallback {
        return object : CameraCaptureSession.StateCallback() {
            /**
             * A failed configuration is only logged; cameraState gets no ERROR and the preview
             * never starts.
             */
            override fun onConfigureFailed(session: CameraCaptureSession) {
                Timber.e("Camera Configuration Failed")
            }

            override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                // Stored before startPreview, which reads captureSession to set the repeating
                // request.
                captureSession = cameraCaptureSession
                startPreview()
            }
        }
    }
}
