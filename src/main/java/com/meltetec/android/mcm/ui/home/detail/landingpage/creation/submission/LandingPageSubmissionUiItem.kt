/*
 * Wraps a landing page submission response so the UI can hold it.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission

import com.meltetec.android.mcm.api.value.LandingPageSubmissionResponse

class LandingPageSubmissionUiItem(val submissionResponse: LandingPageSubmissionResponse)
