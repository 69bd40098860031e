/*
 * Builds the Dagger graph for DeleteCampaignDialog: INITIALIZER takes the dialog, creates a
 * LoggedInComponent from its context, and the resulting component fills the dialog's injected
 * fields through inject.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.delete

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface DeleteCampaignComponent {
  // Factory that creates DeleteCampaignComponent instances.
  companion object {
    val INITIALIZER: (DeleteCampaignDialog) -> DeleteCampaignComponent = {
      DaggerDeleteCampaignComponent.builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(it.context))
          .build()
    }
  }

  fun inject(deleteCampaignDialog: DeleteCampaignDialog)
}
