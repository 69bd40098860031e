/*
 * Carries the single audienceId navigation argument and converts it to and from a Bundle under the
 * "audienceId" key. fromBundle throws IllegalArgumentException when the key is missing or its
 * value is null, so every instance it returns holds a non-null id.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SelectedCampaignRecipientsFragmentArgs(
  public val audienceId: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("audienceId", this.audienceId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SelectedCampaignRecipientsFragmentArgs {
      // The class loader is set before reading so the bundle can unparcel its contents.
      bundle.setClassLoader(SelectedCampaignRecipientsFragmentArgs::class.java.classLoader)
      val __audienceId : String?
      if (bundle.containsKey("audienceId")) {
        __audienceId = bundle.getString("audienceId")
        if (__audienceId == null) {
          throw IllegalArgumentException("Argument \"audienceId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"audienceId\" is missing and does not have an android:defaultValue")
      }
      return SelectedCampaignRecipientsFragmentArgs(__audienceId)
    }
  }
}
