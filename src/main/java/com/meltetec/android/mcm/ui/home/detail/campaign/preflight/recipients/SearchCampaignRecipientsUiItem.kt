/*
 * Holds one search result, the matching contacts plus whether the query was empty, with equality
 * defined over both fields.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients

import com.meltetec.android.mcm.pager.ContactUiItem

class SearchCampaignRecipientsUiItem(
  val contacts: List<ContactUiItem>,
  val emptyQuery: Boolean
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchCampaignRecipientsUiItem) return false

    if (contacts != other.contacts) return false
    if (emptyQuery != other.emptyQuery) return false

    return true
  }

  override fun hashCode(): Int {
    var result = contacts.hashCode()
    // Uses the usual multiply-by-31 combination over the same two fields as equals, so equal items
    // hash alike.
    result = 31 * result + emptyQuery.hashCode()
    return result
  }

  override fun toString(): String {
    return "SearchCampaignRecipientsUiItem(contacts=$contacts, emptyQuery=$emptyQuery)"
  }
}
