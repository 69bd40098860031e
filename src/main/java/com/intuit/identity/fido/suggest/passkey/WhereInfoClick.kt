/*
 * Handles the where-info tap by pointing the title and body states at the where strings, flagging
 * the sheet visible, then notifying the caller.
 */
package com.intuit.identity.fido.suggest.passkey

import androidx.compose.runtime.MutableState
import com.intuit.spc.authorization.R

class WhereInfoClick(
    private val onWhereInfoClick: () -> Unit,
    private val infoTitle: MutableState<Int>,
    private val infoBody: MutableState<Int>,
    private val showBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        infoTitle.value = R.string.intuit_identity_suggest_passkeys_info_where_title
        infoBody.value = R.string.intuit_identity_suggest_passkeys_info_where_description
        showBottomSheet.value = true
        // The callback runs only after all three states are written, so it sees the sheet already
        // requested open with the new text.
        onWhereInfoClick()
    }
}
