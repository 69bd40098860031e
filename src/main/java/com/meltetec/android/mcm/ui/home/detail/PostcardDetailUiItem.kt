/*
 * Turns a fetched postcard, the user's role and the postcard content into display strings and
 * flags for the detail screen. The constructor copies the postcard fields it needs and builds the
 * permissions from the role, status and postcard outreach type. Each method takes a Context only
 * where it must look up string or plural resources. Empty or blank values fall back to placeholder
 * strings. The draft and processing checks decide which dates and labels are shown.
 */
package com.meltetec.android.mcm.ui.home.detail

import android.content.Context
import com.meltetec.android.mcm.account.OutreachPermissionsUiItem
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.Postcard
import com.meltetec.android.mcm.api.value.PostcardContent
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.ui.home.detail.report.R
import org.joda.time.DateTime
import java.util.Locale

class PostcardDetailUiItem(postcard: Postcard, role: Role, val content: PostcardContent) {
    private val status = postcard.status
    private val name = postcard.name
    protected val audience = postcard.audience
    private val maxBudget = postcard.maxBudget
    private val updatedAt = postcard.updatedAt
    private val mailedBy = postcard.estimatedMailingDate
    private val deliveryBy = postcard.estimatedDeliveryDate
    private val deliveryDescription = postcard.estimatedDeliveryDescription
    private val createTime = postcard.createTime
    private val totalSent = postcard.totalSent
    private val creditRechargeAmount = postcard.creditRechargeAmount
    private val automationStrategy = postcard.automationStrategy
    private val automationStrategyDescription = postcard.automationStrategyDescription
    private val ecommerceStoreName = postcard.audience.ecommerceStoreName
    private val statusReason = postcard.statusReason

    /**
     * Built once in init from the role and the raw status, so permission checks use the status
     * before the compliance override in status().
     */
    private val permissions: OutreachPermissionsUiItem

    private val dateFormatter = DateFormatter()
    private val numberFormatter: NumberFormatter

    init {
        numberFormatter = NumberFormatter(Locale.getDefault())

        val outreachType = OutreachType.POSTCARD
        permissions = OutreachPermissionsUiItem(role, status, outreachType)
    }

    /**
     * A status reason of exactly "compliance" is shown as REJECTED whatever the stored status is;
     * any other reason keeps the stored status.
     */
    fun status() = if (statusReason == "compliance") OutreachStatus.REJECTED else status
    fun name(context: Context) = if (name.isNullOrBlank()) context.getString(R.string.postcard_detail_name_untitled) else name

    fun audience(context: Context) = when {
        // A blank description or an empty list id counts as no audience, and this check comes
        // before the SENT case, so a sent postcard without a list still shows the empty text.
        audience.description.isBlank() || audience.listId.isEmpty() -> context.getString(R.string.postcard_detail_audience_empty)
        // For a sent postcard the description is followed by a space and the recipients plural,
        // picked by totalSent with the count passed as its argument; for example totalSent 3
        // selects the plural form for 3 and formats "3" into it.
        status == OutreachStatus.SENT -> "${audience.description} ${context.resources.getQuantityString(R.plurals.postcard_detail_recipients, totalSent, totalSent.toString())}"
        else -> audience.description
    }

    /**
     * A non-blank budget is parsed as a Double and formatted with two fraction digits in the
     * device's default locale before being placed in the dollars string.
     */
    fun maxBudget(context: Context) = when {
        maxBudget.isBlank() -> context.getString(R.string.postcard_detail_max_budget_empty)
        else -> context.getString(R.string.postcard_detail_budget_dollars, numberFormatter.number(maxBudget.toDouble(), 2))
    }

    fun updatedAt(context: Context): String {
        // The date string is built on every call, even when the processing branch discards it.
        val updatedAtString = dateFormatter.plainTextStringFromDate(context, updatedAt, DateFormatter.DateFormatType.OUTREACHES_DATE, true, true)
        return when {
            // Processing postcards show no update time; drafts wrap it in the edited label, and
            // every other status shows the plain date.
            isProcessing() -> ""
            isDraft() -> context.getString(R.string.postcard_detail_edited, updatedAtString)
            else -> updatedAtString
        }
    }

    /**
     * Drafts have no mailing date yet, so today's date is shown in its place.
     */
    fun mailedBy() = if (isDraft()) dateFormatter.dayOnlyDateFormatter().print(DateTime.now())
                     else dateFormatter.dayOnlyDateFormatter().print(mailedBy)

    fun deliveryBy() = dateFormatter.dayOnlyDateFormatter().print(deliveryBy)

    fun createTime(context: Context) = context.getString(R.string.postcard_detail_created_on, dateFormatter.plainTextStringFromDate(context, createTime, DateFormatter.DateFormatType.LONG, false, true))

    /**
     * Reports need the role's permission, a non-draft status and a caller path other than
     * "Report", so the link is hidden when the report screen is already open.
     */
    fun canViewReports(path: String) = permissions.canViewReports() && !isDraft() && path != "Report"

    fun automationStrategyDescription(context: Context) = when {
        automationStrategyDescription.isEmpty() -> context.getString(R.string.postcard_detail_sends_empty)
        else -> automationStrategyDescription
    }

    fun automationStrategy() = automationStrategy

    /**
     * The recharge amount is inserted with toString, without the two-digit number formatting that
     * maxBudget uses.
     */
    fun creditRechargeAmount(context: Context) = context.getString(R.string.postcard_detail_budget_dollars, creditRechargeAmount.toString())

    /**
     * Both plain drafts and autoresponder drafts count as drafts.
     */
    fun isDraft() = status ==  OutreachStatus.DRAFT ||
            status ==  OutreachStatus.DRAFT_AUTORESPONDER

    fun isProcessing() = status ==  OutreachStatus.PROCESSING

    fun deliveryDescription() = deliveryDescription

    fun storeName() = ecommerceStoreName
}
