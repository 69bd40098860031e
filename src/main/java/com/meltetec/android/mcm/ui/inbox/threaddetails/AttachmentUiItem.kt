/*
 * Wraps one message attachment for display. It picks an icon from the MIME type, gives a readable
 * name, builds a collision-avoiding file name for saving, and extracts the data URL payload.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.meltetec.android.mcm.api.value.inbox.ThreadMessage
import com.meltetec.android.mcm.ui.inbox.R

data class AttachmentUiItem(
    private val attachment: ThreadMessage.Attachment,
    val viewType: Int
) {
    fun getIconDrawable(context: Context): Drawable? {
        // Only four MIME types get their own icon, and any other type, including a null one,
        // shares the photo-library icon with PNG.
        val drawableRes = when (attachment.mimeType) {
            "image/jpeg" -> R.drawable.ic_camera
            "image/png" -> R.drawable.ic_photo_library
            "image/gif" -> R.drawable.ic_gif
            "application/pdf" -> R.drawable.ic_pdf
            else -> R.drawable.ic_photo_library
        }
        return ContextCompat.getDrawable(context, drawableRes)
    }

    fun fileName(context: Context) = attachment.fileName ?: context.getString(R.string.inbox_unnamed_file)

    /**
     * The current milliseconds are inserted before the last dot, so a name is unique per call.
     * With 123 ms, "report.pdf" becomes "report_123.pdf", "a.tar.gz" becomes "a.tar_123.gz", and
     * "notes" becomes "notes_123".
     */
    fun uniqueFileName(context: Context) = fileName(context).let { name ->
        val milliseconds = System.currentTimeMillis()
        if (name.contains(".")) {
            val index = name.lastIndexOf(".")
            "${name.substring(0, index)}_$milliseconds${name.substring(index)}"
        } else {
            "${name}_$milliseconds"
        }
    }

    /**
     * This takes the text after the first comma, which for a data URL is the encoded body after
     * the "data:...;" header.
     */
    fun dataUrl() = attachment.dataUrl.split(",")[1]
}
