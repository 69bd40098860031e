/*
 * Immutable values passed through Java serialization: two need flags and several strings, where
 * startDate alone may be null.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import java.io.Serializable

data class FacebookAdPreflightNavBundle(
  val needsTOS: Boolean,
  val needsCVV: Boolean,
  val amountOwed: String,
  val duration: String,
  val startDate: String?,
  val outreachId: String,
  val status: String
) : Serializable
