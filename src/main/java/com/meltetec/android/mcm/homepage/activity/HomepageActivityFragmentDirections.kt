/*
 * Builds a navigation action that carries a list id and an email array to the activity detail
 * screen, packed into a Bundle under the action id.
 */
package com.meltetec.android.mcm.homepage.activity

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltetec.mailchimp.R

class HomepageActivityFragmentDirections private constructor() {
  companion object {
    fun actionHomepageActivityDetailViaHomepageActivity(listId: String, emails: Array<String>):
        NavDirections = ActionHomepageActivityDetailViaHomepageActivity(listId, emails)

  }

  data class ActionHomepageActivityDetailViaHomepageActivity(
    val listId: String,
    val emails: Array<String>
  ) : NavDirections {
    override val actionId: Int = R.id.action_homepageActivityDetail_via_homepageActivity
    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, and its keys match the detail fragment's listId and
        // emails fields.
        val result = Bundle()
        result.putString("listId", this.listId)
        result.putStringArray("emails", this.emails)
        return result
      }
  }
}
