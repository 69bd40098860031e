package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

/**
 * What the report's pull-to-refresh shows: isLoading keeps the refresh indicator up.
 */
data class EmailReportUiState(val isLoading: Boolean)
