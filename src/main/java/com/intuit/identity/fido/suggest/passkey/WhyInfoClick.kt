/*
 * Handles the why-info tap by pointing the title and body states at the why strings, flagging the
 * sheet visible, then notifying the caller.
 */
package com.intuit.identity.fido.suggest.passkey

import androidx.compose.runtime.MutableState
import com.intuit.spc.authorization.R

class WhyInfoClick(
    private val onWhyInfoClick: () -> Unit,
    private val infoTitle: MutableState<Int>,
    private val infoBody: MutableState<Int>,
    private val showBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Both ids are written before the visibility flag, in the same order as WhereInfoClick;
        // only the string resources differ.
        infoTitle.value = R.string.intuit_identity_suggest_passkeys_info_why_title
        infoBody.value = R.string.intuit_identity_suggest_passkeys_info_why_description
        showBottomSheet.value = true
        onWhyInfoClick()
    }
}
