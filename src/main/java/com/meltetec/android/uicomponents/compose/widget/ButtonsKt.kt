/*
 * Defines two small Compose buttons. One is a close icon button that passes a clear icon and close
 * label to IconButtonSecondary, sized by the chosen IconSize. The other is a full-width tappable
 * bar that shows a localized sorted-by label above the current sort name.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.compose.R as ComposeR
import com.meltetec.android.uicomponents.compose.theme.IconButtonSecondary

/**
 * onClick defaults to a no-op, so the button can be shown without handling taps.
 */
@Composable
fun CloseButton(
    size: IconSize = IconSize.NORMAL,
    onClick: () -> Unit = {}
) {
    IconButtonSecondary(
        drawableRes = R.drawable.ic_clear,
        contentDescRes = R.string.close,
        imageSize = size.size,
        onClick = onClick
    )
}

@Composable
fun PagingSortButton(
    currentSort: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Column {
        // The Divider sits outside the Surface, so it separates the bar from the content above and
        // is not part of the tap target.
        Divider()
        // clickable comes before background and padding, so the whole padded, full-width area
        // responds to taps.
        Surface(
            modifier = modifier
                .clickable(onClick = onClick)
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = ComposeR.string.sorted_by),
                    color = MaterialTheme.colorScheme.onSurface
                )
                // currentSort is shown exactly as given, in the primary colour.
                Text(
                    text = currentSort,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
