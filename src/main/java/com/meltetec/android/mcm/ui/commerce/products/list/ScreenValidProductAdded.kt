/*
 * Suspending block run on a coroutine scope that only calls onValidProductAdded; the scope is
 * ignored.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import kotlinx.coroutines.CoroutineScope

class ScreenValidProductAdded(val onValidProductAdded: () -> Unit) : suspend
CoroutineScope.() -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    onValidProductAdded()
  }
}
