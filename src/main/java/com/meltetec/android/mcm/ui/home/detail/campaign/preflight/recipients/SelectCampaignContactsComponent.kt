/*
 * Dagger component that injects the recipient-selection fragments, taking its bindings from
 * LoggedInComponent as a dependency. INITIALIZER builds it for a given fragment: it creates the
 * LoggedInComponent from that fragment's context and hands it to the generated builder.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients

import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience.SelectCampaignAudienceFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience.SelectCampaignAudienceOptionsFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.groups.ConfirmCampaignGroupsFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.segments.SelectCampaignSegmentFragment

import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface SelectCampaignContactsComponent {

  /**
   * Dagger chooses the overload by static type, so any new fragment that needs injection requires
   * its own overload here.
   */
  fun inject(fragment: SelectCampaignContactsFragment)

  fun inject(fragment: SelectedCampaignRecipientsFragment)

  fun inject(fragment: SelectCampaignAudienceFragment)

  fun inject(fragment: SelectCampaignAudienceOptionsFragment)

  fun inject(fragment: ConfirmCampaignGroupsFragment)

  fun inject(fragment: SelectCampaignSegmentFragment)

  companion object {
    // Fragment.context is non-null only while the fragment is attached, so this should run after
    // attachment.
    val INITIALIZER: (Fragment) -> SelectCampaignContactsComponent = { fragment ->
      DaggerSelectCampaignContactsComponent.builder()
        .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
        .build()
    }
  }
}
