/*
 * Lists the actions offered for a campaign URL, each supplying the string resource used as its
 * two-line cell's primary text.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign

import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

enum class CampaignUrlAction(override val primaryTextResId: Int) : TwoLineCellResourceProvider {
    OPEN(R.string.campaign_url_open),
    COPY(R.string.campaign_url_copy),
    SHARE(R.string.campaign_url_share),
    QRCODE(R.string.campaign_url_qrcode);
}
