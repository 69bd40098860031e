/*
 * Dagger component that builds on the logged-in component's graph so TestEmailDialog can have its
 * dependencies injected, and INITIALIZER creates one from a Context.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.testemail

import android.content.Context

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface TestEmailComponent {
  companion object {
    val INITIALIZER = { context: Context ->
      DaggerTestEmailComponent.builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(context))
          .build()
    }
  }

  fun inject(fragment: TestEmailDialog)
}
