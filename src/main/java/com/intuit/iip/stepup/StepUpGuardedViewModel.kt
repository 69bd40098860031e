package com.intuit.iip.stepup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.authz.StepUpAuthorizationPolicy
import com.intuit.identity.IdentityClient
import com.intuit.iip.common.LiveEvent
import com.intuit.networking.remediation.RemediationCanceledException
import kotlinx.coroutines.launch

/**
 * View model that confirms the current logged in user is allowed to perform the given policy actions.
 *
 * "Guarded" implies the UI is guarded by permissions.
 */
class StepUpGuardedViewModel : ViewModel() {
  val startStepUpResult = LiveEvent<StartStepUpResult>()

  /**
   * Begins step up for the given [policy]. If the policy is already satisfied, returns Success.
   */
  fun startStepUp(identityClient: IdentityClient, policy: StepUpAuthorizationPolicy) {
    // The launch is cancelled when the view model is cleared.
    viewModelScope.launch {
      try {
        val user = identityClient.getCurrentUser()
        // A null current user is treated the same as a denied policy.
        if (user?.authorize(listOf(policy)) == true) {
          startStepUpResult.setValue(StartStepUpResult.Success)
        } else {
          startStepUpResult.setValue(StartStepUpResult.Failure(Exception("Denied")))
        }

      } catch (e: RemediationCanceledException) {
        // This handler precedes the general Exception one, so a canceled remediation reports
        // Canceled rather than Failure.
        startStepUpResult.setValue(StartStepUpResult.Canceled)

      } catch (e: Exception) {
        startStepUpResult.setValue(StartStepUpResult.Failure(e))
      }
    }
  }
}
