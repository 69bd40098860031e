/*
 * Wraps a single AdOrder; both types are Serializable, so the wrapper serializes whole.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

import java.io.Serializable

data class Ad_OrderOnly(
  val order: AdOrder
) : Serializable
