/*
 * Directs the shared NuniWebViewClient to the mobile landing page editor by returning that
 * editor's path.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission

import com.meltetec.android.mcm.util.webclient.NuniWebViewClient

class LandingPageWebViewClient : NuniWebViewClient() {
    override fun editorType(): String {
        return "mobile-landing-pages/editor"
    }

    companion object {
    }
}
