/*
 * Hosts a SurfaceView and starts the camera only when a CameraSource has been given through start
 * and the surface exists, whichever comes last. startIfReady is the one place that starts the
 * source and then passes the chosen preview size and facing to the overlay. stop keeps the source,
 * so a surface created later starts it again; release drops it.
 */
package com.meltetec.android.mcm.ui.barcode.camera

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import java.io.IOException
import timber.log.Timber

/**
 * Shows the camera preview of a [CameraSource] once its surface exists, and tells the overlay the preview's size.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    private val surfaceView = SurfaceView(context)
    private var cameraSource: CameraSource? = null
    private var overlay: GraphicOverlay<*>? = null
    private var surfaceAvailable = false

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // Set before starting, since startIfReady returns early while it is false.
                surfaceAvailable = true
                // The callback can't throw, so a failed start here is only logged, unlike start(),
                // which passes the IOException on.
                try {
                    startIfReady()
                } catch (e: IOException) {
                    Timber.e(e)
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Only the flag changes; the camera keeps running until stop or release is called.
                surfaceAvailable = false
            }
        })
        addView(surfaceView)
    }

    @Throws(IOException::class)
    fun start(cameraSource: CameraSource, overlay: GraphicOverlay<*>) {
        this.cameraSource = cameraSource
        this.overlay = overlay
        startIfReady()
    }

    fun stop() {
        cameraSource?.stop()
    }

    fun release() {
        cameraSource?.release()
        cameraSource = null
    }

    @Throws(IOException::class)
    private fun startIfReady() {
        val source = cameraSource ?: return
        if (!surfaceAvailable) return
        source.start(surfaceView.holder)
        // Sent after start, so previewWidth and previewHeight hold the size the camera chose.
        overlay?.setCameraInfo(source.previewWidth, source.previewHeight, source.cameraFacing)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The surface fills the whole view, whatever the preview's aspect ratio.
        surfaceView.layout(0, 0, right - left, bottom - top)
    }
}
