/*
 * Holds the answers chosen for an out-of-wallet question and posts events when answers are picked
 * or removed.
 */
package com.intuit.spc.authorization.ui.challenge.identityproofing.outofwalletquestion

import androidx.lifecycle.ViewModel
import com.intuit.iip.common.LiveEvent

class OutOfWalletQuestionModel : ViewModel() {

    val onAnswersSelected = LiveEvent<List<String>>()
    val onRemoveSelectedAnswer = LiveEvent<Unit>()

    /**
     * Filled by callers; only removeSelectedAnswer clears it here.
     */
    val choicesSelected = mutableListOf<String>()

    fun removeSelectedAnswer() {
        onRemoveSelectedAnswer.postValue(Unit)
        choicesSelected.clear()
    }
}
