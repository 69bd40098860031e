/*
 * Turns a new list name and the signed-in account into an audience request and submits it.
 * Progress and the result are reported through one ResourceLiveData that the fragment attaches to.
 * createAudience builds the request synchronously and then launches a coroutine. That coroutine
 * calls one of two repository methods, depending on whether the account already has an audience.
 */
package com.meltetec.android.mcm.ui.home.detail.list.createlist

import android.content.Context
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.AudienceRequest
import com.meltetec.android.mcm.api.value.CampaignDefaults
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import java.util.Locale
import javax.inject.Inject

class CreateListViewModel @Inject constructor(
  private val repository: CreateListRepository,
  private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<CreateListFragment>() {

  private val createListData = ResourceLiveData<Audience>()

  override fun attachLiveData(view: CreateListFragment) {
    createListData.attach(
      view,
      view.resourceView(),
      false,
      true
    )
  }

  fun createAudience(
    defaultSubjectLine: String, defaultPermissionReminder: String,
    listName: String, userInfo: MCMAccount, context: Context, hasAudience: Boolean
  ) {

    val request = generateRequest(
      defaultSubjectLine, defaultPermissionReminder, listName, userInfo, context
    )

    // hasAudience true uses the regular endpoint and false uses the default-audience one.
    // launchCoroutine is given createListData along with the block that returns the Audience.
    launchCoroutine(dispatcherProvider, createListData) {
      if (hasAudience) repository.createAudience(request)
      else repository.createDefaultAudience(request)
    }
  }

  fun generateRequest(
    defaultSubjectLine: String, defaultPermissionReminder: String,
    listName: String, userInfo: MCMAccount, context: Context
  ): AudienceRequest {
    val contact = userInfo.contact()

    // Set from the first and last names. Both give the formatted full name, one gives just that
    // name, and neither gives null.
    var fromName: String?

    fromName = if (userInfo.firstName() != null && userInfo.lastName() != null) {
      context.getString(R.string.format_full_name, userInfo.firstName(), userInfo.lastName())
    } else if (userInfo.lastName() != null) {
      userInfo.lastName()
    } else if (userInfo.firstName() != null) {
      userInfo.firstName()
    } else {
      null
    }

    // Company name takes precedence, then the user's name, then the e-mail address
    fromName = contact?.company()
      ?: fromName
      ?: userInfo.email()

    // The !! throws if the company, both names and the e-mail are all null.
    val defaults = CampaignDefaults(
      fromName!!,
      userInfo.email(),
      defaultSubjectLine,
      Locale.getDefault().language
    )

    // Requires the account to have a contact. A null contact() throws here, even when fromName
    // came from the names or the e-mail.
    val contactInfo = userInfo.contact()!!.toContactRequestObject()
    return AudienceRequest(
      listName,
      defaultPermissionReminder,
      true,
      defaults,
      "",
      "",
      contactInfo
    )
  }
}
