/*
 * A Dagger component that injects SmsReportFragment, drawing on LoggedInComponent's bindings plus
 * SmsModule, so SmsService is built from the logged-in HTTP client.
 */
package com.meltetec.android.mcm.ui.sms.report

import android.content.Context
import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.MCMApp
import dagger.Component

@Component(
  dependencies = [LoggedInComponent::class],
  modules = [SmsModule::class],
)
interface SmsReportComponent {

  fun inject(fragment: SmsReportFragment)

  companion object {
    // Builds a fresh component on each call. The context's applicationContext must be an MCMApp,
    // or the cast throws ClassCastException.
    val INITIALIZER = { context: Context ->
      DaggerSmsReportComponent.builder()
        .loggedInComponent((context.applicationContext as MCMApp).loggedInComponent)
        .build()
    }
  }
}
