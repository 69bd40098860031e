package com.intuit.spc.authorization.ui.common.view.challengelist

import com.intuit.identity.transactions.dataobjects.ChallengeOption

/**
 * Hears which option of a [ChallengeListView] was picked; isAutoSelected is true when the screen
 * picked it without a tap.
 */
interface ChallengeListViewDelegate {
    fun onConfirmationSelected(challengeOption: ChallengeOption, isAutoSelected: Boolean)
}
