package com.meltetec.android.mcm.ui.sms.report

import android.graphics.Bitmap
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.uicomponents.compose.widget.CaptureController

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
    // Created outside the `when` so a refresh (Loaded to Loading with data and back) keeps the
    // same scroll position instead of jumping to the top.
    val scrollState = rememberScrollState()
    when (val report = state.report) {
        is Loadable.Error -> {
            ErrorState(
                onRefreshClicked = onRefresh,
                onNavigateUp = onUpPress,
            )

            // Runs each time the error branch is composed, alongside the error screen.
            showSnackbar(R.string.error_generic)
        }

        is Loadable.Loaded -> {
            Main(
                data = report.data,
                cdpMetrics = state.cdpMetrics,
                captureController = captureController,
                isRefreshing = false,
                onRefresh = onRefresh,
                onUpPress = onUpPress,
                onCaptureRequested = onCaptureRequested,
                onPdfReportRequested = onPdfReportRequested,
                scrollState = scrollState,
            )
        }

        is Loadable.Loading -> {
            when (val data = report.data) {
                // No earlier data means a first load, so there is nothing to show yet.
                null -> {
                    EmptyLoadingState(
                        onUpPress = onUpPress,
                    )
                }

                else -> {
                    // Keeps the previous report on screen while refreshing. Capture and PDF
                    // callbacks are no-ops so no export is made mid-refresh.
                    Main(
                        data = data,
                        cdpMetrics = state.cdpMetrics,
                        isRefreshing = true,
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
