package com.intuit.spc.authorization.ui.stepup

import androidx.lifecycle.ViewModel

/**
 * Holds state the orchestrator fragment must keep across its own recreation.
 */
internal class StepUpChallengeOrchestratorModel : ViewModel() {

    // Do not handle the configuration change.
    // By default this will be false if there is new instance of the viewmodel
    // but during configuration change we want retain the value.
    // New value will be set in fragment onCreate when the child fragment is added.
    // Check in StepUPChallengeOrchestratorFragment.onCreate.
    var didStartInitialChallenge = false
}
