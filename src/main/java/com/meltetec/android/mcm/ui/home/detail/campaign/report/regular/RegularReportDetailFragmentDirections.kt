/*
 * Builds the navigation requests that lead from the regular report detail screen to four report
 * screens: opens, clicks paging, unsubscribers and abuse. Each data class pairs a fixed action id
 * with a Bundle that carries the campaign id under the key "campaignId". Callers get these objects
 * through the companion factories, typed as NavDirections, and pass them to the navigation
 * controller.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.regular

import android.os.Bundle

import androidx.navigation.NavDirections

import com.meltetec.mailchimp.R

/**
 * The private constructor means this class is never instantiated; only its nested classes and
 * companion factories are used.
 */
class RegularReportDetailFragmentDirections private constructor() {
  data class ActionReportDetailOpensViaRegularReportDetail(
    val campaignId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_reportDetailOpens_via_regularReportDetail

    /**
     * Each access builds a new Bundle. The destination must read the value under the same
     * "campaignId" key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("campaignId", this.campaignId)
        return result
      }
  }

  /**
   * Works like the opens action, but uses the clicks-paging action id.
   */
  data class ActionReportClicksPagingViaRegularReportDetail(
    val campaignId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_reportClicksPaging_via_regularReportDetail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("campaignId", this.campaignId)
        return result
      }
  }

  /**
   * Works like the opens action, but uses the unsubscribers action id.
   */
  data class ActionReportDetailUnsubscribersViaRegularReportDetail(
    val campaignId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_reportDetailUnsubscribers_via_regularReportDetail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("campaignId", this.campaignId)
        return result
      }
  }

  /**
   * Works like the opens action, but uses the abuse action id.
   */
  data class ActionReportDetailAbuseViaRegularReportDetail(
    val campaignId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_reportDetailAbuse_via_regularReportDetail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("campaignId", this.campaignId)
        return result
      }
  }

  /**
   * The factories return the NavDirections interface rather than the concrete classes. Because
   * these are data classes, two requests with equal campaignId values compare equal.
   */
  companion object {
    fun actionReportDetailOpensViaRegularReportDetail(campaignId: String): NavDirections =
        ActionReportDetailOpensViaRegularReportDetail(campaignId)

    fun actionReportClicksPagingViaRegularReportDetail(campaignId: String): NavDirections =
        ActionReportClicksPagingViaRegularReportDetail(campaignId)

    fun actionReportDetailUnsubscribersViaRegularReportDetail(campaignId: String): NavDirections =
        ActionReportDetailUnsubscribersViaRegularReportDetail(campaignId)

    fun actionReportDetailAbuseViaRegularReportDetail(campaignId: String): NavDirections =
        ActionReportDetailAbuseViaRegularReportDetail(campaignId)
  }
}
