/*
 * Shows a cancelable debug dialog on a fragment with a message and two share buttons, one for log
 * history and one for metric history. Each button passes createShareIntent two lambdas that
 * produce the same history, either as a file Uri or as plain text. createShareIntent tries the Uri
 * first, falls back to text if that throws, and then opens the system chooser.
 */
package com.intuit.spc.authorization.ui.signin

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment

internal fun BaseAuthorizationClientActivityFragment.showSupportDebugButton(debugMessage : String, loggingAuthority : String, applicationName: String, applicationDisplayName: String) {
    AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
        .setTitle(getString(R.string.intuit_identity_secret_debug_button))
        .setMessage(debugMessage)
        .setNegativeButton(R.string.intuit_identity_alert_share_logs) { _, _ ->
            createShareIntent(applicationName, applicationDisplayName, "Support", R.string.intuit_identity_share_logs_title, { getUriForTemporaryFileWithLogHistory(context = requireActivity(), loggingAuthority = loggingAuthority) }, { getLogHistoryAsString() } )
        }
        .setPositiveButton(R.string.intuit_identity_alert_share_metrics) { _, _ ->
            createShareIntent(applicationName, applicationDisplayName, "Metrics", R.string.intuit_identity_share_metrics_title, { getUriForTemporaryFileWithMetricHistory(activity = requireActivity(), loggingAuthority = loggingAuthority) }, { getMetricHistoryAsString() } )
        }
        .setCancelable(true)
        .show()
}

internal fun BaseAuthorizationClientActivityFragment.createShareIntent(applicationName: String, applicationDisplayName: String, subject: String, sharePopupTitleRes: Int, extraStream: () -> Uri, extraText: () -> String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    // For example, subject "Metrics" and applicationName "App" give "Metrics info for App".
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "$subject info for $applicationName")
    shareIntent.type = "text/plain"

    // Any exception from extraStream, putExtra or addFlags lands in the catch, so the intent
    // carries either the stream or the text, never both.
    try {
        shareIntent.putExtra(Intent.EXTRA_STREAM, extraStream())
        // The receiving app needs this grant to read the Uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    } catch (exception: Exception) {
        shareIntent.putExtra(Intent.EXTRA_TEXT, extraText())
    }

    val sharePopupTitle = getString(sharePopupTitleRes)

    startActivity(
        Intent.createChooser(
            shareIntent,
            sharePopupTitle.replace("\$PRODUCT", applicationDisplayName)
        )
    )
}
