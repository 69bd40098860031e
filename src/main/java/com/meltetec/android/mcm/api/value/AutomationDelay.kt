/*
 * Groups an automation delay's amount, type, direction and action; only amount is nullable.
 */
package com.meltetec.android.mcm.api.value

data class AutomationDelay(
  val amount: Int?,
  val type: String,
  val direction: String,
  val action: String
)
