/*
 * Builds intents for other apps. Almost every builder passes its intent through ifResolved, so
 * callers get null when nothing on the device handles it. Null inputs return null early. Share
 * intents come back wrapped in a chooser. There are three exceptions: navigateToPlayStore starts
 * the activity itself and logs a failure, deviceLocaleSettingsIntent always returns an intent
 * without checking, and getPendingIntentFlags returns flags instead of an intent.
 */
package com.meltetec.android.mcm.util

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/** Intents handed to other apps; each returns null when no app on the device can take it. */
class ImplicitIntentHelper {
    companion object {

        /**
         * Returns the same intent when the package manager finds an activity for it, and null
         * otherwise.
         */
        private fun Intent.ifResolved(context: Context): Intent? =
            takeIf { it.resolveActivity(context.packageManager) != null }

        @JvmStatic
        fun viewPdfIntent(context: Context, pdfUri: Uri?): Intent? {
            if (pdfUri == null) return null
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(pdfUri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return intent.ifResolved(context)
        }

        @JvmStatic
        fun shareIntent(context: Context, urlToShare: String?): Intent? {
            if (urlToShare == null) return null
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, urlToShare)
            // The chooser wraps the send intent only after it resolves; the null title leaves the
            // default.
            return send.ifResolved(context)?.let { Intent.createChooser(it, null) }
        }

        @JvmStatic
        fun shareIntent(context: Context, imageUri: Uri?): Intent? {
            if (imageUri == null) return null
            val send = Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, imageUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The type is always image/png, and the read grant lets the target app open the stream
            // uri.
            return send.ifResolved(context)?.let { Intent.createChooser(it, null) }
        }

        @JvmStatic
        fun emailIntent(context: Context, email: String): Intent? =
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)).ifResolved(context)

        @JvmStatic
        fun phoneIntent(context: Context, phone: String): Intent? =
            Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)).ifResolved(context)

        @JvmStatic
        fun phoneTextIntent(context: Context, phone: String): Intent? =
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phone, null)).ifResolved(context)

        @JvmStatic
        fun imagePickerIntent(context: Context): Intent? =
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").ifResolved(context)

        @JvmStatic
        fun csvFilePickerIntent(context: Context): Intent? =
            filePickerIntent(context, arrayOf("text/csv", "text/comma-separated-values"))

        @JvmStatic
        fun csvXlsxFilePickerIntent(context: Context): Intent? = filePickerIntent(
            context,
            arrayOf("text/csv", "text/comma-separated-values", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
        )

        private fun filePickerIntent(context: Context, mimeTypes: Array<String>): Intent? =
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes).ifResolved(context)

        @JvmStatic
        fun playStoreSearchIntent(context: Context, query: String): Intent? =
            Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(query))).ifResolved(context)

        /** Opens the app's page in the store, or on the web when no store app is there. */
        @JvmStatic
        fun navigateToPlayStore(context: Context) {
            val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
            try {
                // Uses the store app when it resolves, otherwise the web page. NEW_TASK lets a
                // non-activity context start it. If the web intent also fails, the exception is
                // only logged.
                context.startActivity((market.ifResolved(context) ?: web).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                timber.log.Timber.w(e)
            }
        }

        /** A help article, its %s filled with the device language. */
        @JvmStatic
        fun navigateToKbArticle(context: Context, url: String): Intent? =
            Intent(Intent.ACTION_VIEW, Uri.parse(NewUrlUtil.kbUrlLanguageFormatter(context, url))).ifResolved(context)

        /** Opens a page of the web app in the browser. */
        @JvmStatic
        fun navigateToMobileWeb(context: Context, url: String): Intent? =
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).ifResolved(context)

        @JvmStatic
        fun notificationSettingsIntent(context: Context): Intent? =
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName).ifResolved(context)

        @JvmStatic
        fun deviceLocaleSettingsIntent(context: Context): Intent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33, opens this app's own language page; earlier versions get the
                // general locale settings.
                Intent(Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", context.packageName, null))
            } else {
                Intent(Settings.ACTION_LOCALE_SETTINGS)
            }

        @JvmStatic
        fun getPendingIntentFlags(mutable: Boolean): Int =
            if (mutable) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_IMMUTABLE
    }
}
