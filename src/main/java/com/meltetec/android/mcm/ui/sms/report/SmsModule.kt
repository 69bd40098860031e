/*
 * A Dagger module that supplies SmsService, built as SmsService.AutoService on top of the HTTP
 * client taken from the logged-in component.
 */
package com.meltetec.android.mcm.ui.sms.report

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Module
import dagger.Provides
import mailchimp.sms.v1.SmsService

@Module
internal class SmsModule {

  @Provides
  fun provideSmsService(loggedInComponent: LoggedInComponent): SmsService {
    val autolyseHttpClient = loggedInComponent.autolyseHttpClient()
    return SmsService.AutoService(autolyseHttpClient)
  }
}
