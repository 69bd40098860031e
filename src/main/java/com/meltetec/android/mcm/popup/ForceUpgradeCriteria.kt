package com.meltetec.android.mcm.popup

import android.content.Context

import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.ForcedUpgradeResponse
import com.meltetec.android.mcm.data.FirebaseFunctionsRepository
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.model.AppVersion

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Determiner for if the user must be forced up show the upgrade popup
 */
class ForceUpgradeCriteria @Inject constructor(
  private val dispatchProvider: DispatcherProvider,
  private val firebaseFunctionsRepository: FirebaseFunctionsRepository,
  private val flagManager: FlagManager
) : PopupCriteria<Popup.ForceUpgrade> {

  override suspend fun shouldShowPopup(context: Context): Popup.ForceUpgrade? {
    val forceUpgradeResponse = needsForceUpgrade() ?: return null
    return Popup.ForceUpgrade(forceUpgradeResponse)
  }

  /**
   * Check with the Firebase Function if the user needs to be upgraded
   *
   * Returns the response only if the forced upgrade flag is on and the response marks this version as disabled
   */
  @Suppress("TooGenericExceptionCaught")
  suspend fun needsForceUpgrade(): ForcedUpgradeResponse? {
    // With the flag off, no network call is made and no popup results.
    if (!flagManager.getBoolean(FeatureFlags.FORCED_UPGRADE_CHECK)) return null
    // blockingFirst blocks its thread, so the check runs on the io dispatcher.
    return withContext(dispatchProvider.io()) {
      Timber.i("Checking for forced upgrade")
      var response: ForcedUpgradeResponse? = null
      try {
        val versionToCheck = AppVersion(6, 77, 0).toString()
        // After 5 seconds without a value, the timeout throws and the catch below turns it into
        // null.
        response = firebaseFunctionsRepository
          .forcedUpgradeCheck(versionToCheck)
          .timeout(5, TimeUnit.SECONDS)
          .blockingFirst()
        Timber.i("Received response from forced upgrade endpoint")
      } catch (e: Exception) {
        Timber.e(e, "Failed to get ForcedUpgrade Response")
      }
      // A response with disabled false also gives null, so only a disabled version forces the
      // popup.
      return@withContext response?.run { if (disabled) response else null }
    }
  }

  companion object
}
