package com.meltetec.android.mcm.ui.sms.report

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.util.PdfUtils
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
    // Goes through the activity's dispatcher so registered back callbacks still run; does nothing
    // once the fragment is detached.
    val onBackClick: () -> Unit = { hostFragment.activity?.onBackPressedDispatcher?.onBackPressed() }
    val captureController = rememberCaptureController()
    // These lambdas are passed by position, so their order must match the ScreenContent
    // parameters.
    ScreenContent(
      uiState,
      captureController,
      { scaffoldState.showSnackbar(stringResource(it)) },
      onBackClick,
      { viewModel.refresh() },
      { captureController.capture() },
      {
        // The PDF title is null until the report has loaded.
        val smsReportUiItem = uiState.report.dataIfLoaded()
        PdfUtils.shareBitmapAsPdf(it, smsReportUiItem?.smsCampaign?.title, hostFragment, context) {}
      },
    )
  }
}
