/*
 * Renders the passkey suggestion screen from a ProgressState passed in by the caller. The only
 * state it keeps itself belongs to the bottom sheet: the info title and body to show, and whether
 * the sheet is open. The buttons reach their callbacks through the helpers AcceptClick,
 * DeclineClick, WhyInfoClick and WhereInfoClick, and the two info helpers also receive the three
 * state holders. The sheet is composed after the Column, only while showBottomSheet holds true.
 */
package com.intuit.identity.fido.suggest.passkey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoErrorBox
import com.intuit.spc.authorization.R

/**
 * The passkey suggestion screen: title and subtitle, the error of a failed attempt, the create and
 * skip buttons (disabled while a registration runs), and the why and where links that open their
 * explanation in a bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SuggestPasskeyRegistrationContent(
    progressState: SuggestPasskeyRegistrationViewModel.ProgressState,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onWhyInfoClick: () -> Unit,
    onWhereInfoClick: () -> Unit
) {
    // Starts on the why texts. remember keeps these values across recompositions but not across a
    // configuration change, which resets them to the why texts with the sheet closed.
    val infoTitle = remember { mutableStateOf(R.string.intuit_identity_suggest_passkeys_info_why_title) }
    val infoBody = remember { mutableStateOf(R.string.intuit_identity_suggest_passkeys_info_why_description) }
    val showBottomSheet = remember { mutableStateOf(false) }
    // Loading is the one state that shows the spinner and disables the create and skip buttons.
    // The why and where links stay enabled in every state.
    val isLoading = progressState is SuggestPasskeyRegistrationViewModel.ProgressState.Loading

    Column(
        modifier = Modifier.statusBarsPadding().fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.intuit_identity_suggest_passkeys_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )
        Text(
            text = stringResource(R.string.intuit_identity_suggest_passkeys_subtitle),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // An Error state shows its exception with the passkey authenticator type, and the create
        // and skip buttons stay enabled in this state.
        if (progressState is SuggestPasskeyRegistrationViewModel.ProgressState.Error) {
            FidoErrorBox(error = progressState.exception, authenticatorType = FidoAuthenticatorType.PASSKEY)
        }
        if (isLoading) {
            CircularProgressIndicator()
        }
        // The button ignores taps while loading, so this button cannot start a second registration
        // before the first one ends.
        Button(onClick = AcceptClick(onAccept), enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.intuit_identity_suggest_passkeys_accept))
        }
        TextButton(onClick = DeclineClick(onDecline), enabled = !isLoading) {
            Text(stringResource(R.string.intuit_identity_skip))
        }
        TextButton(onClick = WhyInfoClick(onWhyInfoClick, infoTitle, infoBody, showBottomSheet)) {
            Text(stringResource(R.string.intuit_identity_suggest_passkeys_info_why_title))
        }
        TextButton(onClick = WhereInfoClick(onWhereInfoClick, infoTitle, infoBody, showBottomSheet)) {
            Text(stringResource(R.string.intuit_identity_suggest_passkeys_info_where_title))
        }
    }

    // The sheet's content comes from BottomSheetContent, built from the same title and body
    // holders that the info links receive. Dismissing the sheet goes through DismissBottomSheet
    // with the open flag's holder.
    if (showBottomSheet.value) {
        val sheetContent = BottomSheetContent(infoTitle, infoBody)
        ModalBottomSheet(onDismissRequest = DismissBottomSheet(showBottomSheet)) {
            with(sheetContent) { invoke() }
        }
    }
}
