/*
 * Drives the template selector by loading template lists into templatesData and by creating a
 * campaign or changing a campaign's template into createOrUpdateCampaignData. Each operation
 * checks its live data's progress() first and returns early, so a second call made while one is
 * running starts nothing. Each pipeline posts a progress resource first. It then posts either a
 * success resource that wraps the result or a logged failure. attachLiveData binds both live data
 * objects to the fragment's resource views.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection

import com.meltetec.android.mcm.api.value.Template
import com.meltetec.android.mcm.model.TemplateType
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.HttpUrl
import rx.Observable
import rx.functions.Func2
import timber.log.Timber

class TemplateSelectorViewModel @Inject constructor(
    private val repository: TemplatesRepository,
    private val templatesData: ResourceLiveData<TemplateSelectorUiItem>,
    val createOrUpdateCampaignData: ResourceLiveData<CampaignCreationUiItem>
) : BaseViewModel<TemplateSelectorFragment>() {

    override fun attachLiveData(view: TemplateSelectorFragment) {
        templatesData.attach(view, view.templatesResourceView(), false, true)
        createOrUpdateCampaignData.attach(view, view.campaignCreateOrUpdateResourceView(), true, true)
    }

    /**
     * Loads the templates if they haven't been loaded yet.
     */
    fun initalLoad(templateType: TemplateType) {
        if (templatesData.initialLoad()) {
            loadTemplates(templateType)
        }
    }

    /**
     * Delegates directly, so it shares the progress guard and the loading delay of
     * loadTemplatesFromRepository.
     */
    fun loadTemplates(templateType: TemplateType) {
        loadTemplatesFromRepository(templateType)
    }

    fun createCampaign(template: Template) {
        // createCampaign and updateCampaignTemplate post into the same live data, so a create that
        // is still running also blocks an update, and the reverse.
        if (createOrUpdateCampaignData.progress()) {
            return
        }

        repository.createCampaign(template.id.toLong())
            .compose(retrofitTransformer())
            .map {
                Resource.success(CampaignCreationUiItem(template, it))
            }
            .startWith(Resource.progress(createOrUpdateCampaignData))
            .subscribe({
                createOrUpdateCampaignData.postValue(it)
            }, {
                Timber.e(it)
                createOrUpdateCampaignData.postValue(Resource.failure(createOrUpdateCampaignData, it))
            })
    }

    fun updateCampaignTemplate(campaignId: String, template: Template) {
        if (createOrUpdateCampaignData.progress()) {
            return
        }

        repository.updateTemplate(template.id.toLong(), campaignId)
            .compose(retrofitTransformer())
            .map {
                // The campaign returned by the repository is paired with the template that was
                // sent, so the view gets both.
                Resource.success(CampaignCreationUiItem(template, it))
            }
            .startWith(Resource.progress(createOrUpdateCampaignData))
            .subscribe({
                createOrUpdateCampaignData.postValue(it)
            }, {
                Timber.e(it)
                createOrUpdateCampaignData.postValue(Resource.failure(createOrUpdateCampaignData, it))
            })
    }

    /**
     * Returns whatever the repository builds, and a null result passes straight to the caller.
     */
    fun generateTemplatePreviewUrl(template: Template): HttpUrl? {
        return repository.getTemplatePreviewUrl(template.id)
    }

    fun loadTemplatesFromRepository(templateType: TemplateType) {
        if (templatesData.progress()) {
            return
        }

        // Featured templates show right away, other types wait at least 500 ms
        val loadingScreenDelay = Observable.timer(
            if (templateType == TemplateType.FEATURED) 0L else 500L,
            TimeUnit.MILLISECONDS)
        val templateObservable = repository.getTemplates(templateType)

        // zip waits for both the timer and the template list, so the result arrives no sooner than
        // the delay. Templates ready after 120 ms are posted at about 500 ms, and templates ready
        // after 800 ms at about 800 ms. The timer emits once, so only the first list from
        // getTemplates is used.
        Observable.zip(loadingScreenDelay, templateObservable,
            Func2<Long, List<Template>, List<Template>> { _, templates -> templates })
            .compose(retrofitTransformer())
            .map {
                Resource.success(TemplateSelectorUiItem(templateType, it))
            }
            .startWith(Resource.progress(templatesData))
            .subscribe({
                templatesData.postValue(it)
            }, {
                Timber.e(it)
                templatesData.postValue(Resource.failure(templatesData, it))
            })
    }
}
