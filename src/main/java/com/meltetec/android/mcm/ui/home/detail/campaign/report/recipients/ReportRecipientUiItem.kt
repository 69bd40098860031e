/*
 * Wraps a ReportRecipient for display and turns its open count into localized text.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ReportRecipient

data class ReportRecipientUiItem(val recipient: ReportRecipient) {

    /**
     * openCount picks the plural form and is also the formatted number, so 1 gives the singular
     * form.
     */
    @Composable
    fun opensString(): String {
        return pluralStringResource(
            R.plurals.opens_plural,
            recipient.openCount,
            recipient.openCount.toString()
        )
    }

}
