/*
 * Lists the three actions offered for a report's URL, each giving the string resource a two-line
 * cell shows.
 */
package com.meltetec.android.mcm.ui.website.report

import androidx.annotation.StringRes
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.website.R.string

enum class WebsiteUrlAction(@StringRes override val primaryTextResId: Int) : TwoLineCellResourceProvider {
    OPEN(string.website_report_url_open),
    COPY(string.website_report_url_copy),
    SHARE(string.website_report_url_share)
}
