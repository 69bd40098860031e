package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.compose.runtime.Composable

/**
 * Holds cached composable lambdas used by the customer journey actions.
 */
object `ComposableSingletons$CustomerJourneyActionsKt` {

  /**
   * Empty composable content.
   */
  internal var lambda_1: @Composable () -> Unit = {}
}
