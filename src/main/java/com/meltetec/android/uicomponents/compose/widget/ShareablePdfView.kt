/*
 * Shows MainContent and, when the controller asks for a capture, also composes PdfReportContent
 * far off-screen to draw it into a Bitmap. SharablePdfView watches
 * captureController.readyForCapture. When it turns true, SharablePdfView calls onCaptureRequested
 * and sets isCapturing. That composes CapturableComposeView, which hosts the report in a
 * ScrollView around a ComposeView. It captures either at once or after the next layout, then
 * reports through onCaptured and calls controller.captured(). onCaptured passes the bitmap, or
 * null on error, to onPdfReportRequested and clears isCapturing, which removes the off-screen
 * view.
 */
package com.meltetec.android.uicomponents.compose.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ScrollView
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.filter

/**
 * Renders a Compose UI and is capable of capturing [PdfReportContent] as a Bitmap for a PDF report.
 *
 * @param captureController Control managing the interactions between [MainContent] and [PdfReportContent].
 * @param onCaptureRequested Callback triggered when the [captureController] becomes ready for capture while
 *    [MainContent] is rendered.
 * @param onPdfReportRequested Callback triggered when the entire [PdfReportContent] is created as bitmap, or
 *    with null when a [Throwable] occurs.
 * @param PdfReportContent Custom Compose UI intended for inclusion in the PDF.
 * @param MainContent The primary content displayed in the UI.
 */
@Composable
fun SharablePdfView(
    captureController: CaptureController,
    onCaptureRequested: () -> Unit,
    onPdfReportRequested: (bitmap: Bitmap?) -> Unit,
    PdfReportContent: @Composable () -> Unit,
    MainContent: @Composable () -> Unit,
) {
    // While true, the report view stays composed; onCaptured clears it after each capture, success
    // or failure.
    var isCapturing by remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, so a single collector runs while this composable is in the composition.
    // snapshotFlow emits only when the read value differs from the last one, so the filter passes
    // each change from false to true.
    LaunchedEffect(Unit) {
        snapshotFlow { captureController.readyForCapture }
            .filter { it }
            .collect {
                // Runs before isCapturing is set, so the caller is told before the report view is
                // composed.
                onCaptureRequested()
                isCapturing = true
            }
    }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (isCapturing) {
            val density = LocalDensity.current
            // Render the report content far off-screen so it can be captured without being visible
            val offset = with(density) {
                -10000.dp.toPx()
            }
            // graphicsLayer moves only where the layer is drawn, so the view is still measured and
            // laid out; the capture calls scrollView.draw on its own Canvas.
            CapturableComposeView(
                modifier = Modifier
                    .graphicsLayer(
                        translationX = offset,
                        translationY = offset
                    ),
                controller = captureController,
                onCaptured = { bitmap: Bitmap?, error: Throwable? ->
                    bitmap?.let(onPdfReportRequested)
                    error?.let {
                        // Both onCaptured calls pass exactly one non-null argument, so the bitmap
                        // or null reaches onPdfReportRequested once per capture.
                        onPdfReportRequested(null)
                    }
                    isCapturing = false
                },
                content = PdfReportContent
            )
        }
        // Composed after the report, so MainContent draws above it in the Box.
        MainContent()
    }
}

@Composable
fun CapturableComposeView(
    modifier: Modifier = Modifier,
    controller: CaptureController,
    onCaptured: (bitmap: Bitmap?, error: Throwable?) -> Unit,
    content: @Composable () -> Unit,
) {

    // The factory runs once per view instance. ScrollView measures its child with an unbounded
    // height, so the ComposeView takes its full content height even beyond the viewport.
    AndroidView(
        factory = { context ->
            val scrollView = ScrollView(context)
            val composeView = ComposeView(context)
            composeView.setContent { content() }
            scrollView.addView(composeView)
            scrollView
        },
        modifier = modifier,
        update = { scrollView ->
            if (!scrollView.isLaidOut || scrollView.isLayoutRequested) {
                // Before the first layout, or with a layout pending, sizes are not final, so
                // capture waits for the next layout pass.
                scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the capture runs only once, even if it causes another
                        // layout.
                        v.removeOnLayoutChangeListener(this)
                        if (controller.readyForCapture) {
                            // Scrollbars are hidden so they are not drawn into the bitmap, then
                            // turned back on after the capture.
                            scrollView.isVerticalScrollBarEnabled = false
                            scrollView.isHorizontalScrollBarEnabled = false

                            try {
                                onCaptured(
                                    loadBitmapFromScrollView(scrollView = scrollView),
                                    null
                                )
                            } catch (error: Throwable) {
                                // Any Throwable is caught, including an OutOfMemoryError from a
                                // very tall bitmap, and reported with a null bitmap.
                                onCaptured(null, error)
                            }

                            scrollView.isVerticalScrollBarEnabled = true
                            scrollView.isHorizontalScrollBarEnabled = true
                            // Called after success or failure alike.
                            controller.captured()
                        }
                    }
                })
            } else {
                // Already laid out with nothing pending, so it captures during this update.
                if (controller.readyForCapture) {
                    scrollView.isVerticalScrollBarEnabled = false
                    scrollView.isHorizontalScrollBarEnabled = false

                    try {
                        onCaptured(
                            loadBitmapFromScrollView(scrollView = scrollView),
                            null
                        )
                    } catch (error: Throwable) {
                        onCaptured(null, error)
                    }

                    scrollView.isVerticalScrollBarEnabled = true
                    scrollView.isHorizontalScrollBarEnabled = true
                    controller.captured()
                }
            }
        }
    )
}

/**
 * Width comes from the viewport and height from the child, so all the content is captured. A
 * 1080-wide view with a 4000-tall child gives 1080×4000 ARGB_8888, 17,280,000 bytes. A zero size
 * makes createBitmap throw, and the callers' catch turns that into onCaptured(null, error).
 */
fun loadBitmapFromScrollView(scrollView: ScrollView): Bitmap {
    var bitmap = Bitmap.createBitmap(
        scrollView.getWidth(),
        scrollView.getChildAt(0).height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    scrollView.draw(canvas)
    return bitmap
}


/**
 * remember keeps the same controller across recompositions of the caller.
 */
@Composable
fun rememberCaptureController(): CaptureController = remember {
    CaptureController()
}
