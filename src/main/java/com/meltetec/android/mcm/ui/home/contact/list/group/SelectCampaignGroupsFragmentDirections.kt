/*
 * Builds the navigation action that goes from the campaign group selection screen to the
 * confirm-campaign-groups destination, carrying a campaign id, an audience id, a group selection
 * and a match value. Callers get it from the companion factory, because the outer class has a
 * private constructor and is never instantiated. The returned data class reports a fixed actionId
 * and builds a new Bundle under fixed string keys each time arguments is read.
 */
package com.meltetec.android.mcm.ui.home.contact.list.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.mailchimp.R
import java.io.Serializable

public class SelectCampaignGroupsFragmentDirections private constructor() {
  public data class ActionConfirmCampaignGroupsViaSelectCampaignGroups(
    public val campaignId: String,
    public val audienceId: String,
    public val groupSelection: NewGroupSelection,
    public val match: Match
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_confirmCampaignGroups_via_selectCampaignGroups

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("campaignId", this.campaignId)
        result.putString("audienceId", this.audienceId)
        // The check is made against the declared NewGroupSelection class, not the runtime object.
        // Parcelable is tried first, so a type that implements both is stored as Parcelable. If it
        // implements neither, reading arguments throws rather than constructing the action.
        if (Parcelable::class.java.isAssignableFrom(NewGroupSelection::class.java)) {
          result.putParcelable("groupSelection", this.groupSelection as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewGroupSelection::class.java)) {
          result.putSerializable("groupSelection", this.groupSelection as Serializable)
        } else {
          throw UnsupportedOperationException(NewGroupSelection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Match goes through the same Parcelable-then-Serializable choice, so a type that supports
        // neither makes the whole arguments read fail after the earlier keys were already put.
        if (Parcelable::class.java.isAssignableFrom(Match::class.java)) {
          result.putParcelable("match", this.match as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Match::class.java)) {
          result.putSerializable("match", this.match as Serializable)
        } else {
          throw UnsupportedOperationException(Match::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public
        fun actionConfirmCampaignGroupsViaSelectCampaignGroups(campaignId: String,
        audienceId: String, groupSelection: NewGroupSelection, match: Match): NavDirections =
        ActionConfirmCampaignGroupsViaSelectCampaignGroups(campaignId, audienceId,
        groupSelection, match)
  }
}
