/*
 * The four actions offered for a landing page URL, each giving the string resource for its cell's
 * primary text through TwoLineCellResourceProvider.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.detail

import com.meltetec.android.mcm.ui.home.detail.landingpage.R
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

enum class LandingPageUrlAction(override val primaryTextResId: Int) :
        TwoLineCellResourceProvider {
    OPEN(R.string.landing_page_detail_url_open),
    COPY(R.string.landing_page_detail_url_copy),
    QRCODE(R.string.landing_page_detail_qrcode),
    SHARE(R.string.landing_page_detail_url_share)
}
