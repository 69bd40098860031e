/*
 * Sends one metadata edit for either a campaign or an automation email and reports its progress to
 * the edit dialog. Construction builds a repository from the logged-in API service and an empty
 * resource. attachLiveData binds that resource to the dialog's save view. saveCampaignMetadata
 * then picks the endpoint from the response class, builds the request with createCampaignRequest
 * and posts progress, then success or failure, to the same resource.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.metadata

import android.app.Application
import android.content.Context
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail
import com.meltetec.android.mcm.api.value.CampaignUpdateRequest
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.MetadataType
import rx.Observable
import timber.log.Timber

/**
 * T must be one of the two response classes accepted by saveCampaignMetadata, or saving throws.
 */
class EditMetadataViewModel<T>(context: Context) : BaseViewModel<EditMetadataDialog<T>>() {

    val repository: EditMetadataRepository
    val saveCampaignResource: ResourceLiveData<T>

    init {
        val app: Application = context.applicationContext as Application
        val webService: ApiV3WebService = LoggedInService.instance(app).loggedInComponent().apiV3WebService()
        repository = EditMetadataRepository(webService)
        saveCampaignResource = ResourceLiveData<T>()
    }

    override fun attachLiveData(view: EditMetadataDialog<T>) {
        // Binds the dialog's save view so that values posted by saveCampaignMetadata reach it.
        saveCampaignResource.attach(view, view.saveResourceView())
    }

    fun saveCampaignMetadata(id: String,
                             workflowId: String?,
                             metadataType: MetadataType,
                             newValue: String,
                             responseType: Class<T>) {
        val responseObservable: Observable<T>

        // The response type selects which endpoint is updated; T matches that endpoint's response.
        if (responseType == Campaign_CampaignDetail::class.java) {
            responseObservable = repository.updateCampaign(id, createCampaignRequest(metadataType, newValue)) as Observable<T>
        } else if (responseType == AutomationEmail_AutomationEmailDetail::class.java) {
            // Automation emails need a non-null workflowId, or this line throws before any request
            // is made.
            responseObservable = repository.updateAutomationEmail(workflowId!!,
                id,
                createCampaignRequest(metadataType, newValue)) as Observable<T>
        } else {
            throw IllegalArgumentException("$responseType is not a valid response type for EditMetadata.")
        }

        val subscribeOnObservable = responseObservable.compose(retrofitTransformer<T>())
        // startWith posts a progress value first, so the dialog shows progress before the result
        // arrives.
        val progressUpdateObservable = subscribeOnObservable.map { Resource.success(it) }
            .startWith(Resource.progress<T>(saveCampaignResource))

        progressUpdateObservable.subscribe(
            { it ->
                saveCampaignResource.postValue(it)
            },
            { e ->
                Timber.e(e)
                // Errors are logged and posted as a failure value, not rethrown.
                saveCampaignResource.postValue(Resource.failure(saveCampaignResource, e))
            }
        )
    }

    /**
     * Builds a request that sets exactly one settings field, chosen by metadataType. For example,
     * SUBJECT with "Hello" sets only subjectLine to "Hello".
     */
    fun createCampaignRequest(metadataType: MetadataType, newValue: String): CampaignUpdateRequest {
        val settingsBuilder: CampaignUpdateRequest.Settings.Builder = CampaignUpdateRequest.Settings.builder()
        when (metadataType) {
            MetadataType.CAMPAIGN_NAME -> settingsBuilder.title(newValue)
            // FROM_ADDRESS is written to the replyTo field.
            MetadataType.FROM_ADDRESS -> settingsBuilder.replyTo(newValue)
            MetadataType.FROM_NAME -> settingsBuilder.fromName(newValue)
            MetadataType.SUBJECT -> settingsBuilder.subjectLine(newValue)
            MetadataType.PREVIEW_TEXT -> settingsBuilder.previewText(newValue)
        }

        return CampaignUpdateRequest.builder().settings(settingsBuilder.build()).build()
    }
}
