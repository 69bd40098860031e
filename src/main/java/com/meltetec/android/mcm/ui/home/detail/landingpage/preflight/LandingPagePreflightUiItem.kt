/*
 * Wraps the fetched landing page detail for the publish result view.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.preflight

import com.meltetec.android.mcm.api.value.LandingPageDetail

class LandingPagePreflightUiItem(val detail: LandingPageDetail)
