/*
 * Builds a full-width inline prompt on the surface color: an optional caller-supplied slot, a
 * centered headline and description, then a filled primary button above a text-style secondary
 * button, all in a vertically scrollable column. The close button and a trailing spacer come after
 * the Box, so the parent that calls Prompt lays them out; they are not stacked over the Box. Each
 * button only forwards its click to the matching lambda. The prompt keeps no state of its own
 * apart from the remembered scroll position.
 */
package com.meltetec.android.uicomponents.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.theme.ButtonFullWidthFlatPrimary
import com.meltetec.android.uicomponents.compose.theme.ButtonTextPrimary
import com.meltetec.android.uicomponents.compose.widget.CloseButton

object InlineDialog {
    /**
     * closeAction defaults to secondaryAction, since a Kotlin default may read an earlier
     * parameter. A caller who passes only the two required actions gets secondaryAction on both
     * the text button and the close button. content receives a wrapContentSize modifier and draws
     * nothing by default.
     */
    @Composable
    fun Prompt(
        headerText: String,
        descriptionText: String,
        primaryActionText: String,
        secondaryActionText: String,
        content: @Composable (Modifier) -> Unit = {},
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        closeAction: () -> Unit = secondaryAction
    ) {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The scroll state is remembered, so the scroll position survives recomposition.
            // Padding is applied after verticalScroll, so the 24 dp and 36 dp insets scroll along
            // with the content.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 36.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(24.dp))
                // The header and description are centered within this inner column, whose width
                // follows its widest child. The outer column then aligns the whole group to the
                // start.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(Modifier.weight(1f))
                    content(Modifier.wrapContentSize())
                    Spacer(Modifier.size(8.dp))
                    Text(
                        text = headerText,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    Spacer(Modifier.size(8.dp))
                    Text(
                        text = descriptionText,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }

                Spacer(Modifier.height(24.dp))

                Spacer(Modifier.weight(1f))

                // Both buttons are always enabled. The primary one fills the width, and the
                // secondary text button sits beneath it.
                Column(verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally) {
                    ButtonFullWidthFlatPrimary(
                        onClick = primaryAction,
                        text = primaryActionText,
                        enabled = true
                    )

                    ButtonTextPrimary(
                        onClick = secondaryAction,
                        text = secondaryActionText,
                        enabled = true
                    )
                }
            }
        }
        // This Row is a sibling of the Box, not its child, so the caller's layout decides where
        // the close button appears. The 1f spacer pushes the button to the row's end.
        Row(
            modifier = Modifier.padding(top = 24.dp, end = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(Modifier.weight(1f))
            CloseButton(
                onClick = closeAction
            )
        }

        // Adds 24 dp after the close row in the caller's layout.
        Spacer(Modifier.height(24.dp))
    }
}
