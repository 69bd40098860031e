/*
 * Renders the passkey settings screen: a title row with back navigation, an optional
 * caller-supplied error, then a body chosen by the list state: a spinner while loading, a
 * scrollable column of passkey cards, or an error box on failure. Deletion is driven by the
 * caller. A card's menu reports the chosen passkey through onShowDeletePasskeyConfirmation, and
 * the caller passes that passkey back as deletePasskeyConfirmation to open the dialog.
 * AddPasskeyButton wraps SettingRow and ends both the list body and the failure body.
 */
package com.intuit.identity.fido.settings.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoErrorBox
import com.intuit.identity.fido.settings.passkeys.Passkey
import com.intuit.identity.fido.settings.passkeys.PasskeysListState
import com.intuit.identity.ui.compose.getRelativeTimeSpanString
import androidx.compose.material3.HorizontalDivider
import com.intuit.spc.authorization.R

/**
 * Holds no state of its own apart from each card's menu expansion, so what the screen shows
 * depends entirely on the parameters. The enabled flag only gates the per-card menu buttons; the
 * add button and the delete dialog ignore it.
 */
@Composable
fun PasskeysSettingsContent(
    passkeysListState: PasskeysListState,
    error: Exception?,
    onBack: () -> Unit,
    onAddPasskey: () -> Unit,
    modifier: Modifier = Modifier,
    deletePasskeyConfirmation: Passkey? = null,
    onShowDeletePasskeyConfirmation: (Passkey) -> Unit,
    onDismissDeletePasskeyConfirmation: () -> Unit,
    onDeletePasskey: (Passkey) -> Unit,
    enabled: Boolean = true
) {
    // Only status bar and display cutout insets are applied at this level. Navigation bar padding
    // is added inside the list column alone, so the loading and failure bodies do not get it.
    Column(
        modifier = modifier
            .statusBarsPadding()
            .displayCutoutPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {


        // Start padding of 5dp versus end padding of 20dp leaves room for the back control at the
        // leading edge.
        SettingScreenTitle(
            title = stringResource(R.string.intuit_identity_passkey_settings_title),
            modifier = Modifier.padding(start = 5.dp, end = 20.dp),
            onBack = onBack,
        )

        // Shown independently of passkeysListState. In the Failure state this box and the state's
        // own error box can both appear, stacked.
        if (error != null) {
            FidoErrorBox(error = error, authenticatorType = FidoAuthenticatorType.PASSKEY, modifier = Modifier.padding(horizontal = 20.dp))
        }

        when (passkeysListState) {
            is PasskeysListState.Loading -> {
                // Loading shows only the spinner; no add button is offered until the list either
                // loads or fails.
                CircularProgressIndicator(modifier = Modifier.padding(20.dp))
            }
            is PasskeysListState.Passkeys -> {
                // Remembered inside this branch, so leaving Passkeys (for example going back to
                // Loading) discards it and the list returns to its top when it reappears.
                val state = rememberScrollState()

                // canScrollBackward turns true once the column has scrolled down from its top. The
                // divider then marks content passing under the title. The 1dp spacer otherwise
                // reserves roughly the divider's default thickness so the list does not jump when
                // the divider appears.
                if (state.canScrollBackward) {
                    HorizontalDivider()
                }
                else {
                    Spacer(modifier = Modifier.size(1.dp))
                }

                // The dialog lives only in this branch, so a pending confirmation is not shown
                // while the state is Loading or Failure.
                if (deletePasskeyConfirmation != null) {
                    // Dismissing by back or outside tap only calls the dismiss callback. Confirm
                    // calls dismiss first and then delete, passing the passkey captured from this
                    // composition, so the delete still receives it even after the caller clears
                    // the confirmation.
                    AlertDialog(onDismissRequest = { onDismissDeletePasskeyConfirmation() },
                        confirmButton = {
                            TextButton(onClick = {
                                onDismissDeletePasskeyConfirmation()
                                onDeletePasskey(deletePasskeyConfirmation)
                            }) { Text(stringResource(R.string.intuit_identity_action_delete)) }
                        },
                        dismissButton = {
                            TextButton(onClick = { onDismissDeletePasskeyConfirmation() }) { Text(stringResource(R.string.intuit_identity_action_cancel)) }
                        },
                        title = { Text(stringResource(R.string.intuit_identity_passkey_settings_dialog_delete_title)) },
                        text = { Text(stringResource(R.string.intuit_identity_passkey_settings_dialog_delete_body)) })
                }

                // The paddings sit before verticalScroll in the chain, so they stay fixed around
                // the scrolling area rather than scrolling with the content.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 20.dp, top = 10.dp, end = 20.dp)
                        .navigationBarsPadding()
                        .verticalScroll(state),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Width is capped at 335dp so the intro text stays a readable block on wide
                    // screens.
                    Text(
                        text = stringResource(R.string.intuit_identity_passkey_settings_body),
                        modifier = Modifier.padding(top = 10.dp, bottom = 20.dp).widthIn(max = 335.dp),
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Center
                    )

                    // An empty passkey list still renders the intro text and the add button, with
                    // no cards between them.
                    passkeysListState.passkeys.forEach { passkey ->
                        key(passkey.registrationHandle) {
                            // Being inside key(passkey.registrationHandle), this menu flag follows
                            // the passkey itself rather than its position. If the list is
                            // reordered or an earlier item removed, an open menu stays with the
                            // same passkey.
                            var dropdownExpanded by remember { mutableStateOf(false) }

                            Surface(
                                modifier = Modifier.fillMaxWidth(),
                                shape = MaterialTheme.shapes.medium,
                                tonalElevation = 2.dp,
                                shadowElevation = 1.dp,
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // weight(1f) gives the text column all width not used by the
                                    // menu button, so long names wrap instead of pushing the
                                    // button off the card.
                                    Column(
                                        modifier = Modifier.weight(1f).padding(start = 20.dp, top = 15.dp, end = 15.dp, bottom = 15.dp),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                    ) {
                                        ProvideTextStyle(MaterialTheme.typography.headlineSmall) {
                                            Text(passkey.name)
                                        }

                                        Spacer(modifier = Modifier.size(5.dp))

                                        ProvideTextStyle(MaterialTheme.typography.bodySmall) {
                                            Column {
                                                // Both dates pass through getRelativeTimeSpanString
                                                // and fill the format argument of their string
                                                // resource.
                                                Text(
                                                    stringResource(
                                                        R.string.intuit_identity_passkey_settings_date_created,
                                                        getRelativeTimeSpanString(passkey.createdAt)
                                                    )
                                                )

                                                Text(
                                                    stringResource(
                                                        R.string.intuit_identity_passkey_settings_date_last_used,
                                                        getRelativeTimeSpanString(passkey.lastUsedAt)
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    // Lowers the inherited content color to 35% alpha so the
                                    // overflow icon appears muted next to the card text.
                                    CompositionLocalProvider(
                                        LocalContentColor provides LocalContentColor.current.copy(
                                            alpha = 0.35f
                                        )
                                    ) {
                                        // The Box wraps both the button and the menu so the
                                        // DropdownMenu opens anchored at the button's position.
                                        Box(contentAlignment = Alignment.TopStart) {
                                            // Tapping toggles the menu. With enabled false the
                                            // button cannot open it, though a menu that is already
                                            // open stays open until dismissed.
                                            IconButton(
                                                onClick = { dropdownExpanded = !dropdownExpanded },
                                                modifier = Modifier.padding(top = 5.dp, end = 5.dp, bottom = 5.dp),
                                                enabled = enabled
                                            ) {
                                                Icon(
                                                    Icons.Default.MoreVert,
                                                    contentDescription = stringResource(
                                                        R.string.intuit_identity_settings_more_options_action
                                                    )
                                                )
                                            }

                                            // An outside tap or back press only closes the menu;
                                            // nothing is deleted on dismissal.
                                            DropdownMenu(
                                                expanded = dropdownExpanded,
                                                onDismissRequest = { dropdownExpanded = false }
                                            ) {
                                                // The only menu entry. Choosing it closes the menu
                                                // and hands the passkey to the caller to request
                                                // confirmation; the actual deletion waits for the
                                                // dialog's confirm button.
                                                DropdownMenuItem(
                                                    text = {
                                                        Row {
                                                            Icon(
                                                                Icons.Default.Delete,
                                                                contentDescription = stringResource(R.string.intuit_identity_action_delete),
                                                                modifier = Modifier.padding(end = 10.dp)
                                                            )
                                                            Text(stringResource(R.string.intuit_identity_action_delete))
                                                        }
                                                    },
                                                    onClick = {
                                                        dropdownExpanded = false
                                                        onShowDeletePasskeyConfirmation(passkey)
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Placed inside the scrolling column, so with many passkeys the user scrolls
                    // to the end of the list to reach it.
                    AddPasskeyButton(onClick = onAddPasskey)
                }
            }
            is PasskeysListState.Failure -> {
                // The failure body does not scroll and shows no delete dialog. It still offers
                // adding a passkey, so the user is not stuck on the error.
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This error comes from the list state, unlike the error parameter shown above
                    // the body.
                    FidoErrorBox(error = passkeysListState.exception, authenticatorType = FidoAuthenticatorType.PASSKEY)
                    AddPasskeyButton(onClick = onAddPasskey)
                }
            }
        }
    }
}

/**
 * A settings row whose title and icon description both use the same add-passkey string. A tap goes
 * straight to the supplied callback.
 */
@Composable
fun AddPasskeyButton(onClick: () -> Unit) {
    SettingRow(
        title = { Text(stringResource(R.string.intuit_identity_action_add_passkey)) },
        leadingIcon = {
            Icon(Icons.Default.Add, stringResource(R.string.intuit_identity_action_add_passkey))
        },
        onClick = onClick
    )
}
