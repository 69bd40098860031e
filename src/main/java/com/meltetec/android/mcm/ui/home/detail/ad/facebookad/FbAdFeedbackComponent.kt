/*
 * A Dagger component that injects FbAdFeedbackFragment using bindings from LoggedInComponent.
 * INITIALIZER builds it from the fragment's context, which must not be null, so the fragment has
 * to be attached first.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface FbAdFeedbackComponent {

  fun inject(fragment: FbAdFeedbackFragment)

  companion object {
    val INITIALIZER = { fragment: Fragment ->
      DaggerFbAdFeedbackComponent.builder()
        .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context!!))
        .build()
    }
  }
}
