/*
 * Contact-info click callback, implemented by SurveyResponseDetailFragment.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.singleresponse

import com.meltetec.android.mcm.api.value.inbox.InboxContact

interface SurveyResponseDetailListener {
  fun onContactInfoClicked(contact: InboxContact)
}
