package com.meltetec.android.mcm.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents handed to other apps; each returns null when no app on the device can take it. */
class ImplicitIntentHelper {
    companion object {

        @JvmStatic
        fun viewPdfIntent(context: Context, pdfUri: Uri?): Intent? {
            if (pdfUri == null) return null
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(pdfUri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return intent.takeIf { it.resolveActivity(context.packageManager) != null }
        }
    }
}
