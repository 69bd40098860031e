/*
 * Loads the explore feed by combining suggested actions and suggested content sections into one
 * ExploreUiItem, and publishes progress, success or failure through exploreFeedData.
 * attachLiveData binds that live data to the fragment's resource view, initialLoad fetches only
 * when no data is held yet, and fetchExploreFeed fetches every time it is called. The actions
 * stream drops entries that map to UNKNOWN and falls back to an empty list on error, while the
 * content stream has no fallback, so only a content failure ends in a failure resource.
 */
package com.meltetec.android.mcm.ui.home.master.explore

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.SuggestedAction
import com.meltetec.android.mcm.api.value.SuggestedContentSection
import com.meltetec.android.mcm.data.SuggestedActionRepository
import com.meltetec.android.mcm.data.SuggestedContentRepository
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.home.master.explore.recycler.SuggestedActionExploreUiItem
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import timber.log.Timber

class ExploreViewModel @Inject constructor(
    private val suggestedActionRepository: SuggestedActionRepository,
    private val suggestedContentRepository: SuggestedContentRepository,
    private val flagManager: FlagManager
) : BaseViewModel<ExploreFragment>() {

    /**
     * Holds the latest feed Resource; the progress and failure resources below are built from this
     * same live data.
     */
    val exploreFeedData = ResourceLiveData<ExploreUiItem>()

    override fun attachLiveData(view: ExploreFragment) {
        exploreFeedData.attach(view, view.exploreFeedResourceView())
    }

    fun initialLoad() {
        // Once data is held, repeat calls leave the current feed in place; fetchExploreFeed is the
        // call that forces a reload.
        if (!exploreFeedData.hasData()) {
            fetchExploreFeed()
        }
    }

    fun fetchExploreFeed() {
        // Merge the responses from the two endpoints together into what the UI needs
        val suggestedActions = suggestedActionRepository
            .getSuggestedActions("mobile_explore_page")
            // Locally filter out unknown actions
            .map { it.suggestions.filter { SuggestedActionExploreUiItem.fromSuggestedAction(it) != SuggestedActionExploreUiItem.UNKNOWN } }
            .doOnNext { suggestions ->
                suggestions.forEach {
                    // One presented event per action that survived the UNKNOWN filter, logged
                    // again on every emission from the repository.
                    Analytics.suggestedActionPresented(
                        // The name value is what we get in the GET suggestions response
                        type = it.name,
                        source = "explore"
                    )
                }
            }
            .onErrorResumeNext { error: Throwable ->
                // If this errors, continue
                Timber.e(error)
                // Swapping the error for an empty list lets zip still build a feed with no
                // actions; without it an actions failure would end the zipped stream.
                Observable.just(listOf())
            }
        // Analytics reads the enum constant's field by reflection to get its SerializedName value;
        // a constant without the annotation logs its enum name instead.
        val suggestedArticles = suggestedContentRepository.getSuggestedArticles()
            .doOnNext { sections ->
                sections.forEach {section ->
                    section.items.forEach { content ->
                        Analytics.suggestedContentPresented(
                            // The serialized name of the content type, falling back to the enum name
                            type = content.type.let { type ->
                                type.declaringJavaClass.getField(type.name)
                                    .getAnnotation(SerializedName::class.java)?.value ?: type.name
                            },
                            source = "explore"
                        )
                    }
                }
            }
        // zip emits only after both sources have emitted and pairs their items in order, so if
        // either completes without emitting, no ExploreUiItem is built.
        val exploreData = Observable.zip(suggestedActions, suggestedArticles, BiFunction {
            suggestedActions: List<SuggestedAction>,
            suggestedArticles: List<SuggestedContentSection> -> ExploreUiItem(
                suggestedActions,
                suggestedArticles,
                flagManager
            )
        })

        // startWith posts the progress resource before the combined feed arrives; an error
        // reaching subscribe is logged and posted as a failure resource.
        exploreData.map { Resource.success(it) }
            .startWith(Resource.progress(exploreFeedData))
            .compose(retrofitObservableTransformer())
            .subscribe(
                { resource -> exploreFeedData.postValue(resource) },
                { throwable: Throwable ->
                    Timber.e(throwable)
                    exploreFeedData.postValue(Resource.failure(exploreFeedData, throwable))
                }
            )
    }
}
