/*
 * Shows a social post report screen, turns its captured image into a PDF, and handles the one-time
 * destinations the view model emits. Screen collects the report state, the PDF result and the
 * destinations, and renders everything through SharablePdfView. The capture path runs in order:
 * onPdfReportRequested stores a bitmap, a LaunchedEffect sends ViewPDFAppClicked, a PDFAppIntent
 * destination calls viewPdf with the stored bitmap, and the result is pushed back to the view
 * model and shown as a snackbar. Navigation and back actions go through hostFragment, so they need
 * it to still be attached.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.util.PdfUtils
import com.meltetec.android.uicomponents.compose.widget.SharablePdfView
import com.meltetec.android.uicomponents.compose.widget.rememberCaptureController
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.ScreenMediator
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * Links the view model's events and destinations to Android intents, PDF creation, snackbars and
 * navigation for the report screen.
 */
internal class SocialPostReportMediator(
    val viewModel: NewSocialPostReportViewModel,

    /**
     * This is the Fragment that is hosting the report screen.
     */
    val hostFragment: NewSocialPostReportFragment,

    val featureNavigator: FeatureNavigator,
) : ScreenMediator {

    /**
     * Opens the post in the installed Facebook app when it is present and enabled, otherwise in
     * whatever handles the plain URL.
     */
    fun handleFacebookPostClick(context: Context, url: String) {
        val packageManager = context.packageManager
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, which
            // sends control to the catch and then to the fallback.
            val packageInfo = packageManager.getApplicationInfo("com.facebook.katana", 0)
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=$url"))
            // An installed but disabled app, or an intent no activity can resolve, also falls
            // through to the plain URL intent.
            if (packageInfo.enabled && intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent)
                return
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.i(
                e,
                "Facebook install not found, falling back to general webview implicit intent.",
            )
        }
        // Reached both after the catch and after a failed check; startActivity can still throw if
        // nothing handles the URL.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Has no app-specific branch: the plain URL is handed to whichever activity resolves it.
     */
    fun handleInstagramPostClick(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @Composable
    fun Screen() {
        val snackBarHostState = remember { SnackbarHostState() }

        // Setup snackbar stuff
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current

        val socialPostReportState by viewModel.socialPostReportState.collectAsStateWithLifecycle()

        // Setup the bitmap capture snackbar stuff
        val pdfResult by viewModel.pdfResult.collectAsStateWithLifecycle()

        // Built fresh on every recomposition from the remembered host state and scope, so its
        // snackbars use the same host.
        val scaffoldState = FeatureScaffoldState(snackBarHostState, coroutineScope, context)

        val controller = rememberCaptureController()

        // Mutable state to hold the captured image
        var capturedImage by remember { mutableStateOf<Bitmap?>(null) }

        // Runs each time a new bitmap is stored. It reports the PDF action only once the
        // controller has finished capturing; the snackbar follows the resulting PDF outcome.
        LaunchedEffect(capturedImage) {
            // Do not show if we are in the process of capturing an image
            if (capturedImage != null && !controller.readyForCapture) {
                viewModel.onEvent(SocialPostReportEvent.ViewPDFAppClicked)
            }
        }

        // Listen to viewmodel destinations (one time events)
        DisposableEffect(Unit) {
            // Collection runs in the composition's scope and is cancelled on dispose.
            // collectLatest cancels handling of a destination still in progress when a newer one
            // arrives.
            val destinationJob = coroutineScope.launch {
                viewModel.destinations.collectLatest {
                    when (it) {
                        is SocialPostReportDestinations.Campaigns -> {
                            // The !! throws a NullPointerException if a Campaigns destination
                            // carries no outreachId; the same holds for url on the intent
                            // destinations below.
                            goToCampaign(it.outreachId!!, featureNavigator)
                        }

                        is SocialPostReportDestinations.Back -> {
                            backPressed()
                        }

                        is SocialPostReportDestinations.FacebookIntent -> {
                            handleFacebookPostClick(context, it.url!!)
                        }

                        is SocialPostReportDestinations.InstagramIntent -> {
                            handleInstagramPostClick(context, it.url!!)
                        }

                        is SocialPostReportDestinations.PDFAppIntent -> {
                            // capturedImage is read from state when the destination arrives, so it
                            // is the latest bitmap stored; if none was stored, viewPdf's bitmap!!
                            // throws.
                            val result = viewPdf(
                                context = context,
                                bitmap = capturedImage,
                                reportTitle = it.reportTitle,
                                analytic = it.analytic,
                            )
                            // The result is recorded in the view model before the snackbar is
                            // requested, so both see the same outcome.
                            viewModel.updatePDFResult(result)
                            showPDFResultSnackbar(result, scaffoldState)
                        }
                    }
                }
            }

            onDispose { destinationJob.cancel() }
        }

        SharablePdfView(
            captureController = controller,
            onCaptureRequested = {
                // Do nothing
            },
            onPdfReportRequested = { bitmap: Bitmap? ->
                if (bitmap != null) {
                    capturedImage = bitmap
                } else {
                    viewModel.updatePDFResult(PdfResult.BitmapError)
                }
            },
            PdfReportContent = {
                val data = socialPostReportState.dataIfLoaded()
                SocialPostReportView(
                    result = data!!,
                    eventHandler = remember(viewModel) { viewModel::onEvent },
                )
            },
            MainContent = {
                MainSocialReportComposable(
                    socialPostReportState,
                    scaffoldState,
                    controller,
                    snackBarHostState,
                    remember(viewModel) { viewModel::onEvent },
                )
            },
        )
    }

    /**
     * Requires a non-null bitmap. A null Uri from getReportPdf maps to PDFGenerationError, a
     * failed open maps to AppNotFoundError, and anything else maps to Success.
     */
    fun viewPdf(
        context: Context,
        bitmap: Bitmap?,
        reportTitle: String,
        analytic: () -> Unit,
    ): PdfResult {
        // Prepare the PDF Uri
        val reportUri = getReportPdf(context, bitmap!!, reportTitle)

        if (reportUri == null) return PdfResult.PDFGenerationError

        // PdfUtils.viewReportPdf returns true if there was an error
        val failedToOpen = PdfUtils.viewReportPdf(context, reportUri, analytic)

        // For example, if a Uri is produced but viewReportPdf returns true, the result is
        // AppNotFoundError.
        return if (failedToOpen) PdfResult.AppNotFoundError else PdfResult.Success
    }

    /**
     * Maps each PdfResult to one string resource. Success shows nothing; every error case shows
     * exactly one snackbar.
     */
    fun showPDFResultSnackbar(
        result: PdfResult,
        coroutineScaffoldState: FeatureScaffoldState,
    ) {
        when (result) {
            is PdfResult.Success -> Unit
            is PdfResult.BitmapError -> {
                coroutineScaffoldState.showSnackbar(
                    message = R.string.share_pdf_bitmap_error,
                )
            }

            is PdfResult.PDFGenerationError -> {
                coroutineScaffoldState.showSnackbar(
                    message = R.string.share_pdf_report_error,
                )
            }

            is PdfResult.AppNotFoundError -> {
                coroutineScaffoldState.showSnackbar(
                    message = R.string.share_pdf_intent_error,
                )
            }
        }
    }

    /**
     * Writes the report bitmap to a PDF file and returns a shareable Uri for it,
     * or null if the PDF could not be created.
     */
    fun getReportPdf(context: Context, reportBitmap: Bitmap, title: String): Uri? {
        // The file name is the title, an underscore and the localized report detail title; for
        // example, title "Launch" gives "Launch_" followed by that string. A null file ends the
        // method with null.
        val reportFile = PdfUtils.getPdfFromBitmap(
            title + "_" + context.getString(R.string.report_detail_title),
            reportBitmap,
            context,
        ) ?: return null

        // The authority must match a FileProvider declared for this package. getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths.
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            reportFile,
        )
    }

    fun goToCampaign(outreachId: String, featureNavigator: FeatureNavigator) {
        // Navigates from the host fragment, so the fragment must still be attached when a
        // Campaigns destination is handled.
        featureNavigator.goToCampaignDetail(hostFragment, outreachId)
    }

    fun backPressed() {
        // If the fragment has no activity, the safe calls make this do nothing instead of
        // throwing.
        hostFragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
