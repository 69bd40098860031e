/*
 * Flattens the four API responses into the values and yes-or-no checks the landing page detail
 * screen needs; each decision method reads fields fixed at construction, so a new item must be
 * built to reflect new data.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.detail

import android.content.Context
import com.meltetec.android.mcm.api.value.DefaultListResponse
import com.meltetec.android.mcm.api.value.LandingPageContent
import com.meltetec.android.mcm.api.value.LandingPageDetail
import com.meltetec.android.mcm.api.value.LandingPageResponse
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.ui.home.detail.landingpage.R
import org.joda.time.DateTime

class LandingPageDetailUiItem(detail: LandingPageDetail,
                              response: LandingPageResponse,
                              content: LandingPageContent,
                              defaultListResponse: DefaultListResponse) {

    companion object

    private val dateFormatter = DateFormatter()

    val url: String? = detail.url
    val name: String? = detail.name
    /**
     * A null title becomes an empty string, so later checks on title only ever see empty or real
     * text.
     */
    val title: String = detail.title ?: ""
    val listName: String? = detail.recipients?.listName
    val webId: Int? = detail.webId

    val html: String? = content.html
    val json: String? = content.json

    /**
     * Taken from the first list only; null when there are no lists.
     */
    val eepUrl: String? = defaultListResponse.lists.firstOrNull()?.eepUrl

    val trackWithMailchimp: Boolean = response.tracking.trackWithMailchimp

    private val updatedAt: DateTime? = detail.updatedAt
    fun updatedAt(context: Context) =
        context.getString(R.string.landing_page_detail_date_prefix,
    dateFormatter.plainTextStringFromDate(context, updatedAt, DateFormatter.DateFormatType.LONG, false, true))

    private val status = detail.status
    private val outreachStatus = OutreachStatus.fromString(status)
    private val createdBySource = response.createdBySource

    /**
     * Needs list, title and name all non-empty and an unpublished or draft autoresponder status;
     * e.g. list Main, title Spring, name spring and UNPUBLISHED gives true, but an empty title
     * gives false.
     */
    fun shouldShowPublishFab(): Boolean {
        return !listName.isNullOrEmpty()
                && !title.isNullOrEmpty()
                && !name.isNullOrEmpty()
                && (
                    outreachStatus == OutreachStatus.UNPUBLISHED
                    || outreachStatus == OutreachStatus.DRAFT_AUTORESPONDER
                )
    }

    fun shouldShowReportFab(): Boolean {
        return outreachStatus == OutreachStatus.PUBLISHED
                || outreachStatus == OutreachStatus.UNPUBLISHED
    }

    fun status(): String {
        return status
    }

    fun shouldAllowEditing(): Boolean {
        // Editing requires the eep URL, the content JSON and a page whose created-by source is
        // exactly mobile.
        return (eepUrl != null && json != null && createdBySource == "mobile")
    }

    fun shouldShowTipView(): Boolean {
        return !shouldAllowEditing()
    }

    fun tipTitle(): Int {
        // isNullOrBlank, unlike the publish check, also treats a whitespace-only title as missing.
        return if (title.isNullOrBlank()) {
            R.string.landing_page_detail_tip_no_title
        } else {
            R.string.landing_page_detail_tip
        }
    }

    fun shouldShowUnpublishButton(): Boolean {
        return outreachStatus == OutreachStatus.PUBLISHED
    }
}
