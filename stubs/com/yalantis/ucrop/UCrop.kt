// Stand-in for uCrop (the image-crop library; no registry here serves it): builds a crop request for the
// system's image editor (ACTION_EDIT with the output file as EXTRA_OUTPUT) and reads the cropped image back.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private var options = Options()
    private var keepSourceAspectRatio = false

    /** Colours of the crop screen; the system editor keeps its own, so they ride along as extras. */
    class Options {
        internal val colors = mutableMapOf<String, Int>()

        fun setToolbarColor(color: Int) { colors["toolbar_color"] = color }

        fun setToolbarWidgetColor(color: Int) { colors["toolbar_widget_color"] = color }

        fun setStatusBarColor(color: Int) { colors["status_bar_color"] = color }

        fun setActiveControlsWidgetColor(color: Int) { colors["active_controls_color"] = color }
    }

    fun useSourceImageAspectRatio(): UCrop = apply { keepSourceAspectRatio = true }

    fun withOptions(options: Options): UCrop = apply { this.options = options }

    fun getIntent(context: Context): Intent =
        Intent(Intent.ACTION_EDIT).apply {
            setDataAndType(source, context.contentResolver.getType(source) ?: "image/*")
            putExtra("crop", "true")
            putExtra("scale", keepSourceAspectRatio)
            putExtra(MediaStore.EXTRA_OUTPUT, destination)
            options.colors.forEach { (name, color) -> putExtra(name, color) }
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }

    /** Starts the crop for a result under REQUEST_CROP. */
    fun start(activity: Activity) = activity.startActivityForResult(getIntent(activity), REQUEST_CROP)

    fun start(context: Context, fragment: Fragment) = fragment.startActivityForResult(getIntent(context), REQUEST_CROP)

    companion object {
        /** Distinct from the request codes of the screens that crop. */
        const val REQUEST_CROP = 1701

        private const val EXTRA_ERROR = "com.yalantis.ucrop.Error"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        /** The cropped image: the editor's result data, else the output the request named. */
        @JvmStatic
        fun getOutput(intent: Intent): Uri? =
            intent.data ?: intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)

        /** The failure an editor reported with its result, if any. */
        @JvmStatic
        fun getError(intent: Intent): Throwable? = intent.getSerializableExtra(EXTRA_ERROR) as? Throwable
    }
}
