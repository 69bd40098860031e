package com.intuit.spc.authorization.ui.challenge.onetimepassword.codeentry

import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.MutableLiveData

import com.intuit.iip.common.LiveEvent

/**
 * A utility [TextWatcher] implementation which manages the rendering of the code indicators.
 */
internal class CodeEntryTextWatcher(
    /**
     * An [Int] value which represents the configured length of codes for this flow.
     */
    private val codeLength: Int,
    //--------------------------------------------------

    /**
     * A [LiveData] object which can be used to broadcast changes in the OTP digit entry so that the
     * UI can be properly configured.
     */
    private val codeEntryStatus: MutableLiveData<CodeEntryStatus>,
    //--------------------------------------------------

    /**
     * An event which is emitted when a code from has been entered and is ready to be processed.
     */
    private val onCodeEntered: LiveEvent<String>
    //--------------------------------------------------
) : TextWatcher {
    /**
     * A method which is called only 'after' the digit text has been changed.  This class does not
     * make use of this method.
     *
     * @param editable The [Editable] object which represents the current editable text.
     */
    override fun afterTextChanged(editable: Editable) {
        //- We don't need to do anything here.
    }

    /**
     * A method which is called only 'before' the digit text has been changed.  This class does not
     * make use of this method.
     *
     * @param charSequence The [CharSequence] object which represents the text itself.
     * @param start An [Int] value which represents the start location of the active digit being
     * observed.
     * @param count An [Int] value which represents the number of characters about to be replaced.
     * @param after An [Int] value which represents the length of the new text replacing them.
     */
    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        //- We don't need to do anything here.
    }

    /**
     * A method which is called when the digit text has been changed.  This method is used
     * to broadcast changes to interested module users based on whether the user has entered a code
     * and/or entered the final digit.
     *
     * @param charSequence The [CharSequence] object which represents the text itself.
     * @param start An [Int] value which represents the start location of the active digit being
     * observed.
     * @param before An [Int] value which represents the length of the text that was replaced.
     * @param count An [Int] value which represents the number of new characters.
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Branch order matters. Empty text is checked first, so a codeLength of 0 reports BLANK
        // rather than VERIFYING.
        when {
            // postValue delivers asynchronously, and several posts before delivery collapse into
            // the last value.
            charSequence.isEmpty() -> codeEntryStatus.postValue(CodeEntryStatus.BLANK)
            // Only an exact length match emits a code. Longer text reports TYPING and emits
            // nothing, and each time the length reaches codeLength again the code is emitted
            // again.
            charSequence.length == codeLength -> {
                codeEntryStatus.postValue(CodeEntryStatus.VERIFYING)
                // The VERIFYING status is posted before the code, so observers can show the
                // verifying state while the code is processed.
                onCodeEntered.postValue(charSequence.toString())
            }
            else -> codeEntryStatus.postValue(CodeEntryStatus.TYPING)
        }
    }
}
