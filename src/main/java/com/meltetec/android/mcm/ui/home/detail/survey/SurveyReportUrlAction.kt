/*
 * Defines the URL actions offered in the survey report bottom sheet; each action supplies its
 * label string resource as the cell's primary text.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import androidx.annotation.StringRes
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

enum class SurveyReportUrlAction(@StringRes override val primaryTextResId: Int) :
  TwoLineCellResourceProvider {
  OPEN(R.string.survey_report_url_open),
  COPY(R.string.survey_report_url_copy),
  SHARE(R.string.survey_report_url_share),
}
