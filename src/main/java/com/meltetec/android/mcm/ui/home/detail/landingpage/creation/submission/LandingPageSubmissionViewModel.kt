/*
 * Runs the actions of the landing page submission screen. Each action runs a repository Rx chain
 * and posts progress, success or failure into one of three ResourceLiveData fields, and
 * attachLiveData binds each field to a fragment view. Both creating and editing send the form data
 * first, then evaluate the editor's JavaScript through the bridge and WebView, then publish.
 * Creating also fetches the published page to get its url and id.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission

import android.annotation.SuppressLint
import android.webkit.WebView

import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.LandingPageCreationRepository
import com.meltetec.android.mcm.ui.home.master.campaigns.LandingPagePublishedUiItem
import com.meltetec.android.mcm.util.RetrofitObservableTransformer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class LandingPageSubmissionViewModel @Inject constructor(private val repository: LandingPageCreationRepository) : BaseViewModel<LandingPageSubmissionFragment>() {

    val termsData = ResourceLiveData<Irrelevant>()
    /**
     * Holds the trackingEnabled flag that was passed in, paired with the published page's url and
     * id.
     */
    val createAndPublishData = ResourceLiveData<Pair<Boolean, LandingPagePublishedUiItem>>()
    /**
     * On a successful edit, carries the trackWithMailchimp flag that was passed in.
     */
    val editData = ResourceLiveData<Boolean>()

    /**
     * Pairs each LiveData with the fragment view that renders its state.
     */
    override fun attachLiveData(view: LandingPageSubmissionFragment) {
        termsData.attach(view, view.termsView())
        createAndPublishData.attach(view, view.createAndPublishView())
        editData.attach(view, view.editResourceView())
    }

    @SuppressLint("CheckResult")
    fun createAndPublishLandingPage(javascriptBridge: LandingPageJavascriptBridge, webView: WebView, title: String, trackingEnabled: Boolean, listID: String?) {
        // Returns early when progress() is true, so a second tap during a run does not start a
        // parallel chain.
        if (createAndPublishData.progress()) {
            return
        }

        // The steps run in order, and each feeds its result into the next. The submit call runs on
        // the io scheduler. Then observeOn moves the JavaScript step onto the main thread, where a
        // WebView must be used. Publish and fetch come after it. startWith emits progress before
        // any of these results.
        repository.submitLandingPage(title, trackingEnabled, listID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { repository.evaluateJavascript(it, webView, javascriptBridge) }
                .flatMap { repository.publishLandingPage(it) }
                .flatMap { repository.getLandingPage(it) }
                .map { landingPageResponse ->
                    Resource.success(
                            Pair(
                                    trackingEnabled,
                                    LandingPagePublishedUiItem(url = landingPageResponse.url, id = landingPageResponse.id)
                            )
                    )
                }
                .startWith(Resource.progress(createAndPublishData))
                .subscribe(
                        { createAndPublishData.postValue(it) },
                        {
                            // An error from any step skips the remaining steps and ends here.
                            Timber.e(it)
                            createAndPublishData.postValue(Resource.failure(createAndPublishData, it))
                        }
                )
    }


    /**
     * No schedulers are set here. Any threading comes from RetrofitObservableTransformer, which is
     * composed after startWith, so it also wraps the progress item.
     */
    @SuppressLint("CheckResult")
    fun acceptTerms() {
        if (termsData.progress()) {
            return
        }

        repository.acceptTerms()
                .map {
                    // Each result is replaced by success(Irrelevant), and its content is not read.
                    Resource.success(Irrelevant)
                }
                .startWith(Resource.progress(termsData))
                .compose(RetrofitObservableTransformer())
                .subscribe(
                        { termsData.postValue(it) },
                        {
                            Timber.e(it)
                            termsData.postValue(Resource.failure(termsData, it))
                        })
    }

    /**
     * There is no in-progress check here, so each call starts its own chain.
     */
    @SuppressLint("CheckResult")
    fun editLandingPage(javascriptBridge: LandingPageJavascriptBridge, webView: WebView, title: String, trackWithMailchimp: Boolean, listID: String?, outreachId: String) {
        // Publishes with the outreachId passed in rather than the JavaScript step's output, and
        // maps to the flag without fetching the page again.
        repository.editLandingPage(outreachId, title, trackWithMailchimp, listID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { repository.evaluateJavascript(it, webView, javascriptBridge) }
                .flatMap { repository.publishLandingPage(outreachId) }
                .map { Resource.success(trackWithMailchimp) }
                .startWith(Resource.progress(editData))
                .subscribe(
                        { editData.postValue(it) },
                        {
                            // The log line leaves out the throwable, but the throwable still
                            // reaches the view through the failure Resource.
                            Timber.e("Failed to edit Landing Page")
                            editData.postValue(Resource.failure(editData, it))
                        }
                )
    }
}
