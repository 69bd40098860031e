/*
 * Sends the rating and comment to FeedbackRepository and publishes progress, then success or
 * failure, through a ResourceLiveData. That live data is attached to the fragment's
 * feedbackResourceView, so each published resource ends up as a progress dialog, a snackbar or a
 * finished activity.
 */
package com.meltetec.android.mcm.ui.settings.feedback

import com.google.gson.JsonObject
import com.meltetec.android.mcm.data.FeedbackRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData

import javax.inject.Inject

import rx.functions.Action1

import timber.log.Timber

class FeedbackViewModel @Inject constructor(
        private val feedbackRepository: FeedbackRepository) : BaseViewModel<FeedbackFragment>() {

    private val feedbackData = ResourceLiveData<JsonObject>()

    override fun attachLiveData(view: FeedbackFragment) {
        feedbackData.attach(view, view.feedbackResourceView(), true, true)
    }

    fun onFeedbackSendClicked(rating: Rating, comment: String) {
        // startWith emits progress before the request, so the dialog opens first; a response
        // becomes a success resource and an error is logged and published as a failure.
        feedbackRepository.sendFeedback(comment, rating.zendeskRating())
                .map<Resource<JsonObject>> { Resource.success(it) }
                .startWith(Resource.progress(feedbackData))
                .compose(retrofitTransformer())
                .subscribe(Action1 { feedbackData.setValue(it) },
                        Action1 {
                            Timber.e(it)
                            feedbackData.setValue(Resource.failure(feedbackData, it))
                        }
                )
    }
}
