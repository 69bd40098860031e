/*
 * Renders a centered error block: an icon, a title, and an optional detail line and action button,
 * stacked vertically. GenericErrorState fills this layout with the shared generic error strings,
 * illustration and refresh label, and passes the caller's callback through as the button action.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meltetec.android.uicomponents.compose.R
import com.meltetec.android.uicomponents.compose.theme.ButtonFlatSecondary
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

@Composable
fun ErrorStateView(
    modifier: Modifier = Modifier,
    headerText: String,
    detailText: String?,
    iconRes: Int,
    buttonText: String?,
    onClickButton: () -> Unit
) {
    // fillMaxWidth is chained after the caller's modifier, so the column always spans the
    // available width. spacedBy puts 16dp between the children that are present and centers the
    // group vertically when the column is taller than its content.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header text also serves as the image's content description.
        Image(painter = painterResource(iconRes), contentDescription = headerText)
        Text(
            text = headerText,
            modifier = Modifier.padding(horizontal = 48.dp),
            textAlign = TextAlign.Center,
            style = ExtendedTheme.typography.empty_state_title
        )
        // A null detail leaves the text out entirely, so no empty gap is spaced for it.
        if (detailText != null) Text(
            text = detailText,
            modifier = Modifier.padding(horizontal = 48.dp),
            textAlign = TextAlign.Center,
            style = ExtendedTheme.typography.empty_state_detail
        )
        // With a null buttonText no button is drawn, so onClickButton can never fire. The test tag
        // lets UI tests locate the button.
        if (buttonText != null) ButtonFlatSecondary(
            modifier = Modifier.testTag("error_state_view_button"),
            text = buttonText,
            onClick = onClickButton
        )
    }
}

@Composable
fun GenericErrorState(onRefresh: () -> Unit) {
    ErrorStateView(
        headerText = stringResource(R.string.generic_error_message_title),
        detailText = stringResource(R.string.generic_error_message),
        iconRes = R.drawable.illo_error_state_general,
        buttonText = stringResource(R.string.refresh),
        onClickButton = onRefresh
    )
}
