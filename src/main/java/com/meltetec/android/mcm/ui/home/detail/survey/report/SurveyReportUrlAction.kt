/*
 * Lists the actions offered for a survey's link, and each one supplies the string resource used as
 * the primary text of a two-line cell.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

import androidx.annotation.StringRes
import com.meltetec.android.mcm.ui.home.detail.survey.R.string
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

/**
 * Enumerates options to interact with the survey url.
 */
enum class SurveyReportUrlAction(@StringRes override val primaryTextResId: Int) : TwoLineCellResourceProvider {
    OPEN(string.survey_report_url_open),
    COPY(string.survey_report_url_copy),
    QRCODE(string.survey_report_url_qrcode),
    SHARE(string.survey_report_url_share)
}
