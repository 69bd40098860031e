/*
 * Runs the final step of post creation: it creates a post and then either publishes it at once or
 * schedules it. Either way, the result goes into one ResourceLiveData that attachLiveData binds to
 * the fragment's resource view. Both actions check the same progress guard, so only one request
 * runs at a time. The network work runs on the IO dispatcher.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.SocialPostCreateRequest
import com.meltetec.android.mcm.api.value.SocialPostScheduleRequest
import com.meltetec.android.mcm.data.SocialPostsRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

class SocialPostCreationReviewViewModel @Inject constructor(
    private val repository: SocialPostsRepository,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<SocialPostCreationReviewFragment>() {
    val socialPostCreationReviewData = ResourceLiveData<SocialPostCreationReviewUiItem>()

    override fun attachLiveData(view: SocialPostCreationReviewFragment) {
        // Connects the shared live data to the resource view that the fragment supplies.
        socialPostCreationReviewData.attach(view, view.socialPostCreationReviewResourceView(), false, true)
    }

    fun initialLoad() {
        if (socialPostCreationReviewData.initialLoad()) {
            Resource.starting<SocialPostCreationReviewUiItem>()
        }
    }

    @SuppressLint("CheckResult")
    fun postSocialPostCreationPublish(request: SocialPostCreateRequest) {
        // If progress() reports a running request, the call does nothing, so a repeated tap
        // doesn't create a second post.
        if (socialPostCreationReviewData.progress()) {
            return
        }

        // Progress is set synchronously here so the guard above sees it at once.
        socialPostCreationReviewData.value = Resource.progress(socialPostCreationReviewData)

        // An exception from either repository call goes to the handler built on this live data,
        // and no success value is posted.
        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(socialPostCreationReviewData, Throwable())
        ) {
            // postValue is needed because this block runs off the main thread.
            // Publishing needs the id that creation returns, so the two calls run in order. If
            // publishing fails, the post already exists and no success is posted.
            socialPostCreationReviewData.postValue(
                repository.createSocialPost(request)
                    .id
                    .let { postId -> repository.publishSocialPost(postId) }
                    .let { response -> Resource.success(SocialPostCreationReviewUiItem(response)) }
            )
        }
    }

    /**
     * Works like publishing, except that the created post is scheduled for the given UTC time
     * string, which is passed unparsed inside a SocialPostScheduleRequest.
     */
    fun postSocialPostCreationSchedule(
        request: SocialPostCreateRequest,
        utcDateTime: String
    ) {
        // Both actions check the same live data, so a schedule request is dropped while a publish
        // is running, and the reverse.
        if (socialPostCreationReviewData.progress()) {
            return
        }

        socialPostCreationReviewData.value = Resource.progress(socialPostCreationReviewData)

        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(socialPostCreationReviewData, Throwable())
        ) {
            // Scheduling needs the id from creation, so the calls run in order. The UI item wraps
            // the schedule response, so isScheduled() reflects the scheduledAt that the response
            // returns.
            socialPostCreationReviewData.postValue(
                repository.createSocialPost(request)
                    .id
                    .let { postId -> repository.scheduleSocialPost(
                        postId, SocialPostScheduleRequest(utcDateTime)) }
                    .let { response -> Resource.success(SocialPostCreationReviewUiItem(response)) }
            )
        }
    }
}
