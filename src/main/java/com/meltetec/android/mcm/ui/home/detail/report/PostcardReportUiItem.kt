/*
 * Wraps a PostcardReport with values ready to display on the report detail screen: formatted dates
 * and spend, the status to show, and flags for which sections appear. The formatters are created
 * for each item, and numbers use the device's default locale.
 */
package com.meltetec.android.mcm.ui.home.detail.report

import android.content.Context

import com.meltetec.android.mcm.api.value.AutomationStrategy
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.PostcardReport
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter

import java.util.Locale

class PostcardReportUiItem(val postcardReport: PostcardReport) {

    private val dateFormatter = DateFormatter()
    private val numberFormatter = NumberFormatter(Locale.getDefault())

    fun status(): OutreachStatus {
        // A postcard stopped for compliance reasons is shown as rejected
        if (postcardReport.statusReason() == "compliance") {
            return OutreachStatus.REJECTED
        }
        return postcardReport.status()
    }

    fun createdAtDate(context: Context): String {
        // Uses the same format type as sentToPrinterAtDate, but passes false instead of true as
        // the first flag.
        return dateFormatter.plainTextStringFromDate(context, postcardReport.createTime(), DateFormatter.DateFormatType.POSTCARD_REPORT_DATE, false, true)
    }

    fun sentToPrinterAtDate(context: Context): String? {
        val sentToPrinterAt = postcardReport.sentToPrinterAt()
        if (sentToPrinterAt != null) {
            return dateFormatter.plainTextStringFromDate(context, sentToPrinterAt, DateFormatter.DateFormatType.POSTCARD_REPORT_DATE, true, true)
        }
        // Null means the postcard has not gone to print yet, and the caller decides how to show
        // that.
        return null
    }

    fun shouldHideSendStats(): Boolean {
        // Checks the raw status, so the compliance-to-rejected override in status() does not apply
        // here.
        return postcardReport.status() == OutreachStatus.PROCESSING
    }

    fun shouldShowSendByCountry(): Boolean {
        // A null result counts as empty, so the section shows only when at least one country entry
        // exists.
        return !postcardReport.totalSentByCountry().orEmpty().isEmpty()
    }

    fun postcardType(): AutomationStrategy {
        return postcardReport.automationStrategy()
    }

    fun totalSpent(): String {
        // Always two fraction digits, with the currency code taken from the report rather than
        // from the locale.
        return numberFormatter.currency(postcardReport.totalSpent().currencyCode(), postcardReport.totalSpent().amount(), 2)
    }

    fun store(): String {
        // Needs the report to have an audience; a null one throws NullPointerException.
        return postcardReport.audience()!!.ecommerceStoreName()
    }
}
