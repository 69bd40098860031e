/*
 * Pairs a report and optional CDP metrics, each loading independently and starting in Loading.
 */
package com.meltetec.android.mcm.ui.sms.report

import com.meltetec.android.mcm.mvvm.Loadable

/**
 * cdpMetrics can finish loading as null, which differs from still loading.
 */
data class SmsReportState(
    val report: Loadable<SmsReportUiItem> = Loadable.Loading(),
    val cdpMetrics: Loadable<SmsCdpMetrics?> = Loadable.Loading(),
)
