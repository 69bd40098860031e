/*
 * Dagger component for the social post report fragments, built on the logged-in component;
 * INITIALIZER creates that parent from the fragment's context, so the fragment must be attached
 * when it runs.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(
  dependencies = [LoggedInComponent::class],
)
interface SocialPostReportComponent {
  companion object {
    val INITIALIZER: (Fragment) -> SocialPostReportComponent = { socialPostReportFragment ->
      DaggerSocialPostReportComponent
        .builder()
        .loggedInComponent(LoggedInComponent.INITIALIZER.init(socialPostReportFragment.context))
        .build()
    }
  }

  fun inject(fragment: NewSocialPostReportFragment)
  fun inject(fragment: SocialPostReportFragment)
}
