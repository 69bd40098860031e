/*
 * Saves and restores the fragment's selectedRecipientsList as a Serializable under the
 * "selectedRecipientsList" key. The fragment calls StateSaver from onSaveInstanceState to save and
 * from onCreate to restore. Restore overwrites the field with whatever the bundle holds.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.pager.ContactUiItem

public open class `SelectedCampaignRecipientsFragment$$StateSaver`<T : SelectedCampaignRecipientsFragment> : Injector.Object<T>() {
  override 
  public fun save(target: T, state: Bundle): Unit {
    HELPER.putSerializable(state, "selectedRecipientsList", target.selectedRecipientsList)
  }

  override 
  public fun restore(target: T, state: Bundle): Unit {
    // This is an unchecked cast: the element type is not verified at runtime.
    target.selectedRecipientsList = HELPER.getSerializable(state, "selectedRecipientsList") as ArrayList<ContactUiItem>
  }

  public companion object {
    /**
     * The map is empty, so no custom bundlers take part.
     */
    private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()

    private val HELPER: InjectionHelper = InjectionHelper("com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SelectedCampaignRecipientsFragment\$\$StateSaver", BUNDLERS)
  }
}
