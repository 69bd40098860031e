/*
 * Compose previews of the email report screen: one draws the report header from fixed sample
 * texts, a status colour and a size, and the other lays out the whole report content in a Scaffold
 * from sample report, anomaly and delivery items.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.widget.ReportDetailHeader

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun ReportDetailHeaderPreview() {
    ReportDetailHeader(
        "For chapter 2",
        "Sent 1 minute ago, 1 second to deliver",
        "Sent",
        Color(0xFF09C269),
        16.dp
    )
}

@Preview(showBackground = true, widthDp = 400)
@Composable
fun EmailReportContentPreview() {
    // The padding that Scaffold hands its content is passed on as contentPadding.
    Scaffold { padding ->
        ReportContent(
            report = emailReportUiItem,
            anomalies = emailReportAnomaliesUiItem,
            deliveryStatus = deliveryStatusUiItem,
            permissions = CanViewPermissions(),
            excludeMppOpens = false,
            scrollState = rememberScrollState(),
            eventReceiver = {},
            bottomSheet = remember {
                // remember keeps this state across recompositions; the sheet is set to delivery
                // status but starts hidden.
                mutableStateOf(EmailReportBottomSheet.DeliveryStatus)
            },
            sheetVisible = remember {
                mutableStateOf(false)
            },
            contentPadding = padding
        )
    }
}
