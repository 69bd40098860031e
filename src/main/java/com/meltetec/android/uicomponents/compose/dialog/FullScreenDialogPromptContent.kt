/*
 * Shows a full-screen prompt made of three stacked sections. A close button row is pinned to the
 * top, a column with an image, header and description sits in the middle, and a column with a
 * primary and a secondary button sits at the bottom. Callers supply all text, an image slot and
 * three callbacks. The composable keeps no state of its own and only forwards taps to
 * dismissAction, primaryAction and secondaryAction. ConstraintLayout references tie the middle
 * section to the edges of the other two, so it fills whatever space the top bar and the button
 * block leave.
 */
package com.meltetec.android.uicomponents.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.meltetec.android.uicomponents.compose.theme.ButtonFullWidthFlatPrimary
import com.meltetec.android.uicomponents.compose.theme.ButtonTextPrimary
import com.meltetec.android.uicomponents.compose.widget.CloseButton

object FullScreenDialog {

    /**
     * Composable responsible for showing a full-screen Dialog with an image, title,
     * description, and 2 action buttons
     *
     * @param image Composable capable of showing an image
     */
    @Composable
    fun Prompt(
        headerText: String,
        descriptionText: String,
        primaryActionText: String,
        secondaryActionText: String,
        image: @Composable (Modifier) -> Unit,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        dismissAction: () -> Unit
    ) {
        // The background covers the whole screen. The padding gives all three sections a 24dp side
        // margin and no top or bottom margin, so the close row touches the top edge and only the
        // 64dp spacer sets the gap at the bottom.
        ConstraintLayout(
            modifier = Modifier
                .background(color = MaterialTheme.colors.background)
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(
                    vertical = 0.dp,
                    horizontal = 24.dp
                )
        ) {

            // Reference list for constraint layout
            val (
                topBarRef,
                middleSectionRef,
                bottomSectionRef
            ) = createRefs()

            // Top bar with a close Button at the Start of the Row
            Row(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(topBarRef) {
                        // The top bar has only a top constraint. Because the row is full width,
                        // the close button lands at the start edge, inside the 24dp padding.
                        top.linkTo(parent.top)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) { CloseButton(onClick = dismissAction) }

            // Column for Content in the middle (Image, Header, Description)
            Column(
                Modifier
                    .constrainAs(middleSectionRef) {
                        // The column is linked at both top and bottom and has no explicit height,
                        // so ConstraintLayout centres it vertically between the top bar and the
                        // button block.
                        top.linkTo(topBarRef.bottom)
                        bottom.linkTo(bottomSectionRef.top)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image slot receives a 196dp square modifier. The lambda has to apply this
                // modifier for the size to take effect.
                image(Modifier.size(196.dp))
                Spacer(Modifier.size(8.dp))
                Text(
                    text = headerText,
                    style = MaterialTheme.typography.h4,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.size(8.dp))
                Text(
                    text = descriptionText,
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center
                )
            }

            // Column for two buttons anchored near the bottom of the screen
            Column(
                Modifier
                    .constrainAs(bottomSectionRef) {
                        // Only the bottom edge is linked, so the section's height comes entirely
                        // from its buttons and the trailing spacer.
                        bottom.linkTo(parent.bottom)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The primary button is passed enabled = true by position. Both buttons are
                // therefore always enabled, whatever state the caller is in.
                ButtonFullWidthFlatPrimary(primaryAction, primaryActionText, true)
                ButtonTextPrimary(text = secondaryActionText, enabled = true, onClick = secondaryAction)
                // This spacer is part of the column that is linked to the parent's bottom. It
                // lifts both buttons 64dp above the bottom edge of the screen.
                Spacer(Modifier.size(64.dp))
            }
        }
    }

}
