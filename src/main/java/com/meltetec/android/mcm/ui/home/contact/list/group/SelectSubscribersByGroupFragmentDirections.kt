/*
 * Builds the navigation action from the select-subscribers-by-group screen to the
 * view-subscribers-by-group destination, carrying an audience id, a group selection and a match
 * value. The outer class cannot be instantiated, and callers use the companion factory. The
 * returned data class has a fixed actionId and packs the three values into a new Bundle under
 * fixed keys whenever arguments is read. There is no campaign id here, unlike the campaign-groups
 * action.
 */
package com.meltetec.android.mcm.ui.home.contact.list.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.mailchimp.R
import java.io.Serializable

public class SelectSubscribersByGroupFragmentDirections private constructor() {
  public data class ActionViewSubscribersByGroupViaSelectSubscribersByGroup(
    public val audienceId: String,
    public val groupSelection: NewGroupSelection,
    public val match: Match
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_viewSubscribersByGroup_via_selectSubscribersByGroup

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("audienceId", this.audienceId)
        // The choice depends on the declared NewGroupSelection class, with Parcelable preferred
        // when both interfaces apply. A type with neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(NewGroupSelection::class.java)) {
          result.putParcelable("groupSelection", this.groupSelection as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewGroupSelection::class.java)) {
          result.putSerializable("groupSelection", this.groupSelection as Serializable)
        } else {
          throw UnsupportedOperationException(NewGroupSelection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same rule applies to Match. Failing here discards the partly filled Bundle along
        // with the whole call.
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
        fun actionViewSubscribersByGroupViaSelectSubscribersByGroup(audienceId: String,
        groupSelection: NewGroupSelection, match: Match): NavDirections =
        ActionViewSubscribersByGroupViaSelectSubscribersByGroup(audienceId, groupSelection, match)
  }
}
