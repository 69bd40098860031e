/*
 * Wraps an AbuseReport for display, parsing its raw timestamp with Joda-Time and formatting it
 * through the injected DateFormatter as a contact-activity date.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse

import android.content.Context
import com.meltetec.android.mcm.api.value.AbuseReport
import com.meltetec.android.mcm.core.DateFormatter
import org.joda.time.DateTime

data class AbuseReportUiItem(
    val abuseReport: AbuseReport,
    private val dateFormatter: DateFormatter
) {

    /**
     * Parsed once per instance, so an unparseable rawDateTime throws when the item is constructed.
     */
    private val dateTime = DateTime.parse(abuseReport.rawDateTime)

    fun dateTimeString(context: Context) = dateFormatter.plainTextStringFromDate(
        context,
        dateTime,
        DateFormatter.DateFormatType.CONTACT_ACTIVITY_DATE,
        false,
        true
    )
}
