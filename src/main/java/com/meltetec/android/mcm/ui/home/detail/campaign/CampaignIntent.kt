package com.meltetec.android.mcm.ui.home.detail.campaign

import android.content.Intent

object CampaignIntent {
  /**
   * Created intents carry only this action; sent intents carry only EXTRA_ID and no action.
   */
  const val ACTION_CREATED = "CampaignIntent.Action.Created"

  /**
   * The campaign id is put in this field as String.
   */
  const val EXTRA_ID = "CampaignIntent.Extra.CampaignId"

  /**
   * Has the campaign ID
   */
  fun forCampaignSent(id: String?): Intent = Intent().putExtra(EXTRA_ID, id)

  /**
   * For campaign created.
   */
  fun forCampaignCreated() = Intent(ACTION_CREATED)
}
