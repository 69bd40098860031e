/*
 * Wraps one survey detail response and derives from it the display strings and the flags that
 * decide which actions to show. The status is parsed once, when the item is built, and that cached
 * value drives the publish, report and unpublish decisions. The audience name and web id are
 * copied out at the same time. Equality, hashing and toString use only the wrapped response, so
 * two items built from equal responses compare equal.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.content.Context

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.SurveyDetail
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.util.UrlUtils

class SurveyDetailUiItem(
    val response: SurveyDetail
) {
    private val dateFormatter = DateFormatter()
    /**
     * Parsed once here; shouldShowPublishFab, shouldShowReportFab and shouldShowUnpublishButton
     * all read this cached value rather than response.status.
     */
    private val outreachStatus = OutreachStatus.fromString(response.status)
    val audienceName = response.recipients.listName
    private val updatedAt = response.updatedAt

    val webId = response.webId

    /**
     * The date is formatted again on every call and then placed into the prefix string resource.
     */
    fun updatedAt(context: Context): String {
        return context.getString(
            R.string.campaign_item_updated_prefix,
            dateFormatter.plainTextStringFromDate(
                context,
                updatedAt,
                DateFormatter.DateFormatType.LONG,
                false,
                true
            )
        )
    }

    fun surveyName(context: Context): String {
        val untitledName = context.getString(R.string.untitled)
        // Both null and "" fall back to the untitled string, but a whitespace-only name is shown
        // as it is, unlike surveyTitle, which uses isNullOrBlank.
        return if (response.name.isNullOrEmpty()) untitledName
        else response.name
    }

    fun previewUrl(dataCenter: String, authToken: String, redirectPath: String): String {
        return UrlUtils.generateAuthRedirectUrl(
            "https://$dataCenter.admin.meltetec.com",
            dataCenter,
            authToken,
            redirectPath
        ).toString()
    }

    /**
     * Returns true only when an audience name is present and the status is UNPUBLISHED or
     * DRAFT_AUTORESPONDER; an UNPUBLISHED survey with an empty list name gives false.
     */
    fun shouldShowPublishFab(): Boolean {
        if (audienceName.isNullOrEmpty()) {
            return false
        } else {
            when (outreachStatus) {
                OutreachStatus.UNPUBLISHED,
                OutreachStatus.DRAFT_AUTORESPONDER -> {
                    return true
                }
                else -> {}
            }
        }
        return false
    }

    /**
     * The report FAB and the unpublish button share this one condition, so they appear together.
     */
    fun shouldShowReportFab() = outreachStatus == OutreachStatus.PUBLISHED

    fun shouldShowUnpublishButton() = outreachStatus == OutreachStatus.PUBLISHED

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyDetailUiItem) return false

        if (response != other.response) return false

        return true
    }

    override fun hashCode(): Int {
        return response.hashCode()
    }

    override fun toString(): String {
        return "SurveyDetailUiItem(response=$response)"
    }
}
