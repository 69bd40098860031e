/*
 * Loads the account's first brand and creates a one-click welcome automation. Each result goes
 * into one of two ResourceLiveData fields as a progress, success or failure Resource.
 * attachLiveData binds each field to a resource view supplied by the fragment. initialLoad starts
 * the brand request only when brandData asks for it. createAutomation chains creating the workflow
 * with loading its emails, so automationData only receives a success after both calls succeed.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.oneclickwelcome

import android.annotation.SuppressLint

import com.meltetec.android.mcm.api.value.Brand
import com.meltetec.android.mcm.data.AutomationRepository
import com.meltetec.android.mcm.data.BrandRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint

import javax.inject.Inject

import timber.log.Timber

class OneClickWelcomeViewModel @Inject constructor(
    private val automationRepository: AutomationRepository,
    private val brandRepository: BrandRepository
) : BaseViewModel<OneClickWelcomeFragment>() {

    val automationData = ResourceLiveData<CreateOneClickWelcomeUiItem>()
    val brandData = ResourceLiveData<Brand>()

    override fun attachLiveData(view: OneClickWelcomeFragment) {
        automationData.attach(view, view.createAutomationResourceView(), true, false)
        brandData.attach(view, view.getBrandResourceView())
    }

    fun initialLoad() {
        // The brand request runs only when brandData.initialLoad() returns true; otherwise this
        // call does nothing.
        if (brandData.initialLoad()) {
            getBrand()
        }
    }

    @SuppressLint("CheckResult")
    fun getBrand() {
        // An empty brand list yields a success wrapping null, not a failure. startWith makes
        // progress the first value posted, so the view shows loading before the result arrives.
        brandRepository.getBrands()
            .map { Resource.success(it.firstOrNull()) }
            .startWith(Resource.progress(brandData))
            .compose(retrofitObservableTransformer())
            .subscribe({ brandData.postValue(it) }, { e ->
                Timber.e(e)
                brandData.postValue(Resource.failure(brandData, e))
            })
    }

    @SuppressLint("CheckResult")
    fun createAutomation(
        listId: String,
        subject: String?,
        emailDraft: String?,
        sendTime: Boolean,
        entryPoint: MarketingTipsEntryPoint
    ) {
        // The emails request needs the new workflow's id, so it runs inside flatMap after creation
        // completes. sendTime is never sent to the repository; it only passes through into the UI
        // item. If the email list is empty, emails()[0] throws inside map, and the error reaches
        // the failure branch.
        automationRepository.createOneClickWelcomeAutomation(listId, subject, emailDraft, entryPoint)
            .flatMap { createdAutomation ->
                val workflowId = createdAutomation.id()
                // Load the new workflow's emails and take the first one
                automationRepository.getAutomationEmails(workflowId, "")
                    .map { automationEmailsResponse ->
                        CreateOneClickWelcomeUiItem(
                            workflowId,
                            sendTime,
                            automationEmailsResponse.emails()[0]
                        )
                    }
            }
            .map { Resource.success(it) }
            .startWith(Resource.progress(automationData))
            .compose(retrofitObservableTransformer())
            .subscribe(
                { automationData.postValue(it) },
                { e ->
                    Timber.e(e)
                    // Any error from either request ends the stream here: it is logged and posted
                    // as a failure resource.
                    automationData.postValue(Resource.failure(automationData, e))
                }
            )
    }
}
