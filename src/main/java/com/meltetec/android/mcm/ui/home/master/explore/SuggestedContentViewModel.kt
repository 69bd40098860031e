/*
 * Runs the read, save and like requests for suggested content and reports their state to
 * SuggestedContentFragment. Save and like follow one pattern. The call returns early if the
 * matching ResourceLiveData reports progress, and the positive action is logged to analytics. The
 * repository call then goes through retrofitObservableTransformer and posts a progress resource,
 * followed by success or failure. Marking read is fire-and-forget, and its errors are only logged.
 * attachLiveData binds each LiveData to the resource view the fragment supplies for it.
 */
package com.meltetec.android.mcm.ui.home.master.explore

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.data.SuggestedContentRepository
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import java.lang.reflect.Field
import javax.inject.Inject
import timber.log.Timber

class SuggestedContentViewModel @Inject constructor(
    val suggestedContentRepository: SuggestedContentRepository
) : BaseViewModel<SuggestedContentFragment>() {

    /* LiveData */
    val saveContentData = ResourceLiveData<Boolean>()
    val likeContentData = ResourceLiveData<Boolean>()

    /**
     * Each LiveData is bound to its own fragment resource view, so save and like states display
     * independently of each other.
     */
    override fun attachLiveData(view: SuggestedContentFragment) {
        saveContentData.attach(
            view,
            view.saveContentResourceView(),
            true,
            true
        )
        likeContentData.attach(
            view,
            view.likeContentResourceView(),
            true,
            true
        )
    }

    /* Mark suggested content read */
    fun markSuggestedContentRead(content: SuggestedContent) {
        // Nothing is posted on success, and a failure only reaches Timber, so the UI gets no
        // signal either way.
        suggestedContentRepository.markSuggestedContentRead(content.id)
            .compose(retrofitObservableTransformer())
            .subscribe({}, Timber::e)
    }

    /* Save / un-save suggested content */
    fun toggleSaveContent(
        content: SuggestedContent,
        saving: Boolean,
        analyticsSource: String
    ) {
        // While a save or un-save reports progress, further toggles return here without a request
        // or an analytics event.
        if (saveContentData.progress()) return

        val observable = if (saving) {
            suggestedContentRepository.saveSuggestedContent(content.id)
        } else {
            suggestedContentRepository.unsaveSuggestedContent(content.id)
        }

        // Only saving is logged, and the event fires before the request is subscribed, so it is
        // recorded even if the request later fails.
        if (saving) Analytics.suggestedContentSaved(
            content.type.getSerializedName(),
            analyticsSource
        )

        // startWith makes the progress resource the first emission, so the LiveData receives
        // progress and then Resource.success(saving); for example, an un-save posts progress and
        // then success(false).
        observable
            .map { Resource.success(saving) }
            .startWith(Resource.progress(saveContentData))
            .compose(retrofitObservableTransformer())
            .subscribe(
                { saveContentData.postValue(it) },
                {
                    Timber.e(it)
                    // Posting the failure resource replaces the progress value set through
                    // startWith, so the view does not stay in progress after an error.
                    saveContentData.postValue(Resource.failure(saveContentData, it))
                }
            )
    }

    /* Like / un-like suggested content */
    fun toggleLikeContent(
        content: SuggestedContent,
        liking: Boolean,
        analyticsSource: String
    ) {
        if (likeContentData.progress()) return

        // Unlike toggleSaveContent, the analytics event is sent before the observable is even
        // built; only liking is logged, whatever the outcome.
        if (liking) Analytics.suggestedContentLiked(
            content.type.getSerializedName(),
            analyticsSource
        )

        val observable = if (liking) {
            suggestedContentRepository.likeSuggestedContent(content.id)
        } else {
            suggestedContentRepository.unlikeSuggestedContent(content.id)
        }

        observable
            .map { Resource.success(liking) }
            .startWith(Resource.progress(likeContentData))
            .compose(retrofitObservableTransformer())
            .subscribe(
                { likeContentData.postValue(it) },
                {
                    Timber.e(it)
                    likeContentData.postValue(Resource.failure(likeContentData, it))
                }
            )
    }
}

/* Gson serialized name of the content type, falling back to the enum name */
private fun SuggestedContent.Type.getSerializedName(): String {
    // Enum constants are public static fields, so getField(name) finds the constant itself; a
    // constant annotated @SerializedName("x") yields "x", and an unannotated one yields its Kotlin
    // name.
    val field: Field = SuggestedContent.Type::class.java.getField(name)
    return if (field.isAnnotationPresent(SerializedName::class.java)) {
        field.getAnnotation(SerializedName::class.java)?.value ?: name
    } else {
        name
    }
}
