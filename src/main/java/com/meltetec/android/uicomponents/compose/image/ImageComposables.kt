/*
 * Shows an image loaded from a URL in a dialog that is not held to the platform's default width,
 * and lets the user pinch to zoom and drag to pan it. The gesture handler writes zoom and offset
 * into remembered state, and the graphics layer reads that state, so each gesture redraws the
 * image scaled and shifted. Turning zoom and pan off sets both scale bounds to 1, which keeps the
 * image fixed.
 */
package com.meltetec.android.uicomponents.compose.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.rememberAsyncImagePainter

@Composable
fun FullScreenImageDialog(
    imageUrl: String,
    imageDescription: String,
    allowZoomAndPan: Boolean = true,
    minScale: Float = 0.5f,
    maxScale: Float = 3f,
    onDismiss: () -> Unit
) {
    // These values survive recomposition and start over each time the dialog enters composition.
    var zoom by remember { mutableStateOf(1f) }
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }

    // When disabled, both bounds are 1, so coerceIn pins zoom at 1 and the offsets stay at 0.
    val minScaleToUse = if (allowZoomAndPan) minScale else 1f
    val maxScaleToUse = if (allowZoomAndPan) maxScale else 1f

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Image(
            painter = rememberAsyncImagePainter(model = imageUrl),
            contentDescription = imageDescription,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .defaultMinSize(400.dp, 400.dp)
                .graphicsLayer(
                    scaleX = zoom,
                    scaleY = zoom,
                    translationX = offsetX,
                    translationY = offsetY
                )
                .testTag("FullScreenImageDialog")
                .pointerInput(Unit) {
                    // Zoom multiplies and then clamps: at 2 with a 2x pinch it would reach 4 but
                    // stops at the default max of 3.
                    detectTransformGestures { _, pan, zoomChange, _ ->
                        zoom = (zoom * zoomChange).coerceIn(minScaleToUse, maxScaleToUse)
                        if (zoom > 1f) {
                            // Pan is scaled by zoom, so a 10px drag at zoom 2 moves the image
                            // 20px.
                            offsetX += pan.x * zoom
                            offsetY += pan.y * zoom
                        } else {
                            // At zoom 1 or below, the image snaps back to centre.
                            offsetX = 0f
                            offsetY = 0f
                        }
                    }
                },
            contentScale = ContentScale.Fit
        )
    }
}
