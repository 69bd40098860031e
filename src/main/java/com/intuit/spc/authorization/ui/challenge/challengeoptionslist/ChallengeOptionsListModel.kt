package com.intuit.spc.authorization.ui.challenge.challengeoptionslist

import androidx.lifecycle.ViewModel

/**
 * Kept in a ViewModel so isFirstLoad survives configuration changes such as rotation.
 */
internal class ChallengeOptionsListModel : ViewModel() {

    /**
     * Flag indicating that the attempt to execute the challenge options list logic for the associated user is the first
     * load in this session.
     */
    var isFirstLoad: Boolean = true
}
