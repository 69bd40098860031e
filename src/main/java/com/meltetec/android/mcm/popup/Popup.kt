package com.meltetec.android.mcm.popup

import com.meltetec.android.mcm.api.value.ForcedUpgradeResponse

/**
 * All of the possible popups
 */
sealed interface Popup {
  /**
   * Show the onboarding
   */
  object OnBoarding : Popup

  /**
   * Qualtrics popup https://www.getqualtrics.com/
   */
  object Qualtrics : Popup

  /**
   * OneTrust consent popup
   */
  object OneTrustConsent : Popup

  /**
   * Informs the user they need to update the app before they can use it
   *
   * @param forcedUpgradeResponse the response from the forced upgrade check
   */
  data class ForceUpgrade(
    val forcedUpgradeResponse: ForcedUpgradeResponse
  ) : Popup, AlwaysShown

  /**
   * Prompts the user to allow notifications
   */
  object NotificationPrompt : Popup

  /**
   * Show a feature promo
   */
  object FeaturePromo : Popup

  /**
   * Ask the user for feedback
   */
  object FeedbackPrompt : Popup
}
