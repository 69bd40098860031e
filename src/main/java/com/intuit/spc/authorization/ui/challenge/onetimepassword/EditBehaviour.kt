package com.intuit.spc.authorization.ui.challenge.onetimepassword

import android.os.Parcelable
import com.intuit.spc.authorization.ui.challenge.onetimepassword.editor.ConfirmationEditorData
import com.intuit.spc.authorization.ui.challenge.onetimepassword.updateuserinfo.UpdateUserInfoDelegate
import kotlinx.parcelize.Parcelize

/**
 * Provides how [OneTimePasswordChallengeFragment] should handle when the user wants to edit the
 * phone number they entered.
 */
sealed class EditBehaviour : Parcelable {
    /**
     * The user cannot edit the phone number.
     */
    @Parcelize
    object NotEditable : EditBehaviour()

    /**
     * The fragment backs out when the edit (go back) button is pressed.
     */
    @Parcelize
    object BackOut : EditBehaviour()

    /**
     * The fragment shows an editor dialog for the phone number.
     */
    @Parcelize
    data class ShowEditorDialog(
        internal val confirmationEditorData: ConfirmationEditorData,
        val updateUserInfoDelegate: UpdateUserInfoDelegate
    ) : EditBehaviour()
}
