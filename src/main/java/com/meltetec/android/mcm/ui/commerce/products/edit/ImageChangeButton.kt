/*
 * Draws a small circular camera button, centred in the enclosing Box, that calls onChangeImage
 * when tapped. The BoxScope is kept as a field because align is only defined within that scope, so
 * the modifier chain is built inside with(boxScope). invoke takes an AnimatedVisibilityScope, so
 * it must be called from inside an animated-visibility content block.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.compose.theme.kale1

private class ImageChangeButton(
    private val onChangeImage: () -> Unit,
    private val boxScope: BoxScope
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The test tag is how UI tests find this button, so it must match the string they query.
        IconButton(
            onClick = onChangeImage,
            modifier = with(boxScope) {
                // Clip comes before background so the kale1 fill is drawn as a circle.
                Modifier
                    .clip(CircleShape)
                    .align(Alignment.Center)
                    .background(kale1)
                    .size(26.dp)
                    .testTag("ChangeImageButton")
            }
        ) {
            // A white tint sits on the kale1 fill, and the string resource serves as the icon's
            // content description for accessibility.
            Icon(
                Icons.Outlined.PhotoCamera,
                stringResource(R.string.change_image),
                tint = Color.White
            )
        }
    }
}
