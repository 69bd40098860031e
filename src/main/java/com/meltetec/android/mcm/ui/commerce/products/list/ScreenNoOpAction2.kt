/*
 * A second click handler that does nothing, usable wherever a no-argument callback is required.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

object ScreenNoOpAction2 : () -> Unit {

  override fun invoke() {}
}
