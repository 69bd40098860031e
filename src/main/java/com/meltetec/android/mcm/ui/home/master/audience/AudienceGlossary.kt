/*
 * Pairs each glossary term with a title string and an explanation string, and exposes both through
 * TwoLineCellResourceProvider so a two-line cell can show them. The companion functions group the
 * terms into one list per screen section. Each call to a companion function builds a new
 * ArrayList, so a caller can change its copy without affecting other calls.
 */
package com.meltetec.android.mcm.ui.home.master.audience

import com.meltetec.android.mcm.ui.home.R
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

/**
 * primaryTextResId overrides the interface property directly, while secondaryTextResId stays
 * private and is reached only through the secondaryTextResId() function.
 */
enum class AudienceGlossary(override val primaryTextResId: Int,
  private val secondaryTextResId: Int) : TwoLineCellResourceProvider {
  AUDIENCE_GROWTH(R.string.audience_growth, R.string.copy_audience_growth),
  SUBSCRIBED(R.string.term_subscribed, R.string.copy_subscribed),
  /**
   * UNSUBSCRIBED takes its strings from the term_non_subscribed and copy_non_subscribed resources.
   */
  UNSUBSCRIBED(R.string.term_non_subscribed, R.string.copy_non_subscribed),
  OPEN_RATE(R.string.term_open_rate, R.string.copy_open_rate),
  CLICK_RATE(R.string.term_click_rate, R.string.copy_click_rate),
  AVERAGE_SUBSCRIBE(R.string.term_avg_sub_rate, R.string.copy_avg_sub_rate),
  AVERAGE_UNSUBSCRIBE(R.string.term_avg_unsub_rate, R.string.copy_avg_unsub_rate),
  TOTAL_UNSUBSCRIBES(R.string.term_total_unsubs, R.string.copy_total_unsubs),
  TOTAL_CLEANED(R.string.term_total_cleaned, R.string.copy_total_cleaned),
  CONTACTS(R.string.term_contacts, R.string.copy_contacts),
  VIP(R.string.term_vip, R.string.copy_vip),
  TAG(R.string.term_contacts_by_tag, R.string.copy_contacts_by_tag),
  GROUPS(R.string.term_contacts_by_group, R.string.copy_contacts_by_group),
  LOCATIONS(R.string.term_contact_locations, R.string.copy_contact_locations),
  EMAIL_CLIENTS(R.string.term_contact_email_clients, R.string.copy_contact_email_clients);

  override fun secondaryTextResId(): Int = secondaryTextResId

  companion object {

    /**
     * Each list is typed as the interface rather than the enum, so it can go to code that only
     * accepts providers.
     */
    fun audienceGrowthGlossary(): ArrayList<TwoLineCellResourceProvider> {
      return arrayListOf(
        AUDIENCE_GROWTH
      )
    }

    fun subscribersGlossary(): ArrayList<TwoLineCellResourceProvider> {
      return arrayListOf(
        SUBSCRIBED, UNSUBSCRIBED
      )
    }

    fun engagementGlossary(): ArrayList<TwoLineCellResourceProvider> {
      return arrayListOf(
        OPEN_RATE,
        CLICK_RATE,
        AVERAGE_SUBSCRIBE,
        AVERAGE_UNSUBSCRIBE,
        TOTAL_UNSUBSCRIBES,
        TOTAL_CLEANED
      )
    }

    /**
     * The list keeps the order of the entries written here, and that order is the order callers
     * receive.
     */
    fun contactsGlossary(): ArrayList<TwoLineCellResourceProvider> {
      return arrayListOf(
        CONTACTS,
        VIP,
        TAG,
        GROUPS,
        LOCATIONS,
        EMAIL_CLIENTS
      )
    }
  }
}
