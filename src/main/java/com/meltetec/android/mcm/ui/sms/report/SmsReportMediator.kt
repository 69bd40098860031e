/*
 * Draws the SMS report in Compose. The mediator collects the view model's UI state and wires back
 * navigation, refresh, snackbars, screenshot capture and PDF sharing into ScreenContent.
 * ScreenContent picks the error, loaded or loading layout from the report Loadable. A capture
 * request calls captureController.capture(), and the resulting bitmap goes to
 * onPdfReportRequested, which shares it as a PDF named after the campaign title.
 */
package com.meltetec.android.mcm.ui.sms.report

import android.graphics.Bitmap
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.util.PdfUtils
import com.meltetec.android.uicomponents.compose.widget.CaptureController
import com.meltetec.android.uicomponents.compose.widget.rememberCaptureController
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.ScreenMediator

class SmsReportMediator(
  val viewModel: SmsReportViewModel,
  val hostFragment: Fragment,
) : ScreenMediator {
  @Composable
  override fun Screen(scaffoldState: FeatureScaffoldState) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    // If the fragment has no activity, the safe calls make a back click do nothing.
    val onBackClick: () -> Unit = { hostFragment.activity?.onBackPressedDispatcher?.onBackPressed() }
    val captureController = rememberCaptureController()
    ScreenContent(
      uiState,
      captureController,
      { scaffoldState.showSnackbar(stringResource(it)) },
      onBackClick,
      { viewModel.refresh() },
      { captureController.capture() },
      {
        // The report may not be loaded when sharing; then the title passed on is null.
        val smsReportUiItem = uiState.report.dataIfLoaded()
        PdfUtils.shareBitmapAsPdf(it, smsReportUiItem?.smsCampaign?.title, hostFragment, context) {}
      },
    )
  }
}

@Composable
fun ScreenContent(
    state: SmsReportState,
    captureController: CaptureController,
    showSnackbar: @Composable ((Int) -> Unit),
    onUpPress: () -> Unit,
    onRefresh: () -> Unit,
    onCaptureRequested: () -> Unit,
    onPdfReportRequested: (Bitmap) -> Unit,
) {
    // The scroll state is remembered above the when, so both Main calls share it, and the scroll
    // position survives a switch between Loaded and Loading with old data.
    val scrollState = rememberScrollState()
    when (val report = state.report) {
        is Loadable.Error -> {
            ErrorState(
                refreshRequest = onRefresh,
                onBackPress = onUpPress,
            )

            // The error layout and a generic error snackbar are shown together; the snackbar text
            // comes from stringResource in the mediator.
            showSnackbar(R.string.error_generic)
        }

        is Loadable.Loaded -> {
            Main(
                report = report.data,
                cdpMetricsLoadable = state.cdpMetrics,
                captureController = captureController,
                isLoading = false,
                onRefresh = onRefresh,
                onUpPress = onUpPress,
                onCaptureRequested = onCaptureRequested,
                onPdfReportRequested = onPdfReportRequested,
                scrollState = scrollState,
            )
        }

        is Loadable.Loading -> {
            // Loading carries the last data, if any. Null means a first load with nothing to show,
            // so only an empty loading screen appears.
            when (val data = report.data) {
                null -> {
                    EmptyLoadingState(
                        onBackPress = onUpPress,
                    )
                }

                else -> {
                    // Old data stays visible with isLoading set to true, and capture and PDF
                    // requests are no-ops, so nothing is exported during a refresh.
                    Main(
                        report = data,
                        cdpMetricsLoadable = state.cdpMetrics,
                        isLoading = true,
                        captureController = captureController,
                        onRefresh = onRefresh,
                        onUpPress = onUpPress,
                        onCaptureRequested = { },
                        onPdfReportRequested = { },
                        scrollState = scrollState,
                    )
                }
            }
        }
    }
}
