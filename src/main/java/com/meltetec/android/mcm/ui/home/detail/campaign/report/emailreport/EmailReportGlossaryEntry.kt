/*
 * Pairs each report metric with a term string resource and a definition string resource.
 * getGlossary chooses which metrics a report bottom sheet lists: the first two entries for the
 * engagement sheet, all later entries for the performance sheet, and none for any other sheet. The
 * split therefore depends on declaration order.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.tooltip.GlossaryEntry

enum class EmailReportGlossaryEntry(
  override val termResId: Int,
  override val definitionResId: Int
) : GlossaryEntry {
  UNIQUE_OPENS(R.string.report_unique_opens_term, R.string.report_unique_opens_def),
  UNIQUE_CLIKS(R.string.report_unique_clicks_term, R.string.report_unique_clicks_def),
  OPEN_RATE(R.string.report_open_rate_term, R.string.report_open_rate_def),
  CLICK_RATE(R.string.report_click_rate_term, R.string.report_click_rate_def),
  TOTAL_REVENUE(R.string.report_total_revenue_term, R.string.report_total_revenue_def),
  ORDERS(R.string.report_orders_term, R.string.report_orders_def),
  ABUSE_REPORTS(R.string.report_abuse_reports_term, R.string.report_abuse_reports_def),
  RECIPIENTS(R.string.report_recipients_term, R.string.report_recipients_def),
  UNSUBSCRIBES(R.string.report_unsubscribes_term, R.string.report_unsubscribes_def),
  SUCCESSFUL_DELIVERIES(
    R.string.report_successful_deliveries_term,
    R.string.report_successful_deliveries_def
  ),
  BOUNCED(R.string.report_bounced_term, R.string.report_bounced_def),
  TOTAL_OPENS(R.string.report_total_opens_term, R.string.report_total_opens_def),
  TOTAL_CLICKS(R.string.report_total_clicks_term, R.string.report_total_clicks_def),
  FORWARDED(R.string.report_forwarded_term, R.string.report_forwarded_def),
  FORWARDED_OPENS(R.string.report_forwarded_opens_term, R.string.report_forwarded_opens_def);

  companion object {
    /**
     * The enum has 15 entries, so the performance branch slices indices 2 until 15, giving the 13
     * entries OPEN_RATE through FORWARDED_OPENS, while engagement names indices 0 and 1. An entry
     * added before OPEN_RATE would shift into the performance sheet's range.
     */
    fun getGlossary(bottomSheetType: EmailReportBottomSheet): List<GlossaryEntry> =
      when (bottomSheetType) {
        EmailReportBottomSheet.Engagement -> listOf(UNIQUE_OPENS, UNIQUE_CLIKS)
        // Every entry after the two engagement terms
        EmailReportBottomSheet.Performance ->
          EmailReportGlossaryEntry.values().slice(2 until EmailReportGlossaryEntry.values().size)
        else -> listOf()
      }
  }
}
