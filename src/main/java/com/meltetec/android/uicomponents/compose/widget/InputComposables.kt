/*
 * Draws a round toggle that animates between a filled check circle and an empty ring and reports
 * only selection, never deselection, to its caller. The caller owns the selected state and must
 * pass it back in for the icon to change.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.R

@Composable
fun RadioCheckButton(
    selected: Boolean,
    onSelected: () -> Unit,
    contentDescription: String = stringResource(id = R.string.circle_radio_button_default_description),
) {
    IconToggleButton(
        checked = selected,
        onCheckedChange = {
            if(it) onSelected()
        },
    ) {
        // Both icons share one slot. The check icon scales in and out while the ring fades, so
        // during a change both can be briefly visible at 24dp each.
        AnimatedVisibility(visible = selected, enter = scaleIn(), exit = scaleOut()) {
            Icon(Icons.Default.CheckCircle, contentDescription = null, modifier = Modifier.size(24.dp))
        }
        AnimatedVisibility(visible = !selected, enter = fadeIn(), exit = fadeOut()) {
            Icon(Icons.Default.RadioButtonUnchecked, contentDescription = null, modifier = Modifier.size(24.dp))
        }
    }
}
