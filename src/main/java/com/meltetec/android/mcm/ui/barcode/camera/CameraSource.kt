/*
 * Opens the first camera facing the requested way, picks the supported preview size closest to the
 * requested one, and streams each preview buffer to a vision detector. Builder collects the
 * settings. start needs a ready surface before frames flow, and stop or release must follow to
 * free the camera. previewWidth and previewHeight hold the chosen size only once start has run.
 */
package com.meltetec.android.mcm.ui.barcode.camera

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceHolder
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Runs the camera preview and hands each preview frame to the detector.
 */
@Suppress("DEPRECATION")
class CameraSource private constructor(
    private val detector: Detector<*>,
    val cameraFacing: Int,
    private val requestedWidth: Int,
    private val requestedHeight: Int,
    private val focusMode: String?
) {
    /**
     * Null while closed. start checks it, so a second start call is a no-op, and stop resets it so
     * the source can be started again.
     */
    private var camera: Camera? = null
    var previewWidth = 0
        private set
    var previewHeight = 0
        private set

    @Throws(IOException::class)
    fun start(holder: SurfaceHolder): CameraSource {
        if (camera != null) return this
        // Takes the lowest camera index whose facing equals cameraFacing. A device with no such
        // camera throws, and the caller sees an IOException.
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull { index ->
            Camera.CameraInfo().also { Camera.getCameraInfo(index, it) }.facing == cameraFacing
        } ?: throw IOException("No camera facing $cameraFacing")
        val opened = Camera.open(id) ?: throw IOException("Camera $id did not open")
        camera = opened
        val parameters = opened.parameters
        // Picks the size with the smallest summed width and height distance. For the default
        // 1024x768, 1280x720 scores 256+48=304 and beats 800x600 at 224+168=392. An empty list
        // leaves size null and the camera's own preview size in place.
        val size = parameters.supportedPreviewSizes.orEmpty()
            .minByOrNull { Math.abs(it.width - requestedWidth) + Math.abs(it.height - requestedHeight) }
        size?.let { parameters.setPreviewSize(it.width, it.height) }
        // A focus mode that the camera does not list is left unset.
        if (focusMode != null && parameters.supportedFocusModes.orEmpty().contains(focusMode)) parameters.focusMode = focusMode
        opened.parameters = parameters
        // Falls back to the requested size when no supported size was listed.
        previewWidth = size?.width ?: requestedWidth
        previewHeight = size?.height ?: requestedHeight
        opened.setPreviewDisplay(holder)
        // Each frame is sized with the fields as they are when it arrives; null buffers are
        // dropped.
        opened.setPreviewCallback { data, _ ->
            if (data != null) detector.receiveFrame(Frame(ByteBuffer.wrap(data), previewWidth, previewHeight))
        }
        opened.startPreview()
        return this
    }

    fun stop() {
        camera?.run {
            // The preview stops and the callback is detached before release, so no further buffer
            // reaches the detector.
            stopPreview()
            setPreviewCallback(null)
            release()
        }
        camera = null
    }

    fun release() {
        // The camera stops first and the detector is freed after, so no frame is handed to a
        // released detector.
        stop()
        detector.release()
    }

    /** Multiplies the current zoom by [scale] (stepping up at least one level when [scale] is above one), within what the camera allows; returns the new zoom level. */
    fun doZoom(scale: Float): Int {
        // Returns 0 and changes nothing when the camera is closed or has no zoom.
        val opened = camera ?: return 0
        val parameters = opened.parameters
        if (!parameters.isZoomSupported) return 0
        // From zoom 10, scale 1.05 gives 10.5, truncated to 10; that is not above 10, so the
        // result is 11. Scale 0.5 gives 5. The result is then clamped to 0..maxZoom.
        val zoom = (parameters.zoom * scale).toInt().let { if (scale > 1f && it <= parameters.zoom) parameters.zoom + 1 else it }.coerceIn(0, parameters.maxZoom)
        parameters.zoom = zoom
        opened.parameters = parameters
        return zoom
    }

    class Builder(context: Context, private val detector: Detector<*>) {
        /**
         * Defaults are the back camera, 1024x768 and no focus mode.
         */
        private var facing = CAMERA_FACING_BACK
        private var width = 1024
        private var height = 768
        private var focusMode: String? = null

        fun setFacing(facing: Int) = apply { this.facing = facing }

        fun setRequestedPreviewSize(width: Int, height: Int) = apply { this.width = width; this.height = height }

        fun setFocusMode(mode: String) = apply { focusMode = mode }

        fun build() = CameraSource(detector, facing, width, height, focusMode)
    }

    companion object {
        /**
         * These mirror the platform's facing values, so cameraFacing can be compared with them
         * directly, as GraphicOverlay does.
         */
        const val CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK
        const val CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT
    }
}
