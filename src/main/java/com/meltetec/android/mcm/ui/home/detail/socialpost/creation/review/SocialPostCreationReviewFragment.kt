/*
 * Shows a review of the social post being built in a parent flow, reading the draft from a view
 * model shared with the parent fragment. On each resume it rebuilds the create request, fills the
 * platform icons, message and brand logo, and opens a publish bottom sheet whenever the shared
 * request-ready live data emits a non-null value. A press-and-hold on that sheet sends either a
 * schedule or an immediate publish call to this screen's own view model. StateSaver restores the
 * shared view model's state in onCreate and saves it in onSaveInstanceState.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies
import com.meltetec.android.mcm.api.value.SocialPostCreateRequest
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.SocialPostCreated
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.detail.socialpost.R
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.SocialPostCreationComponent
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.viewmodel.SocialPostsSharedViewModel
import com.meltetec.android.mcm.ui.home.detail.socialpost.databinding.FragmentSocialPostCreationReviewBinding
import com.meltetec.android.mcm.ui.home.master.campaigns.SocialPostCreatedUiItem
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import com.meltetec.android.uicomponents.utils.ViewUtils

import javax.inject.Inject

import org.joda.time.format.DateTimeFormat

class SocialPostCreationReviewFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: SocialPostCreationReviewViewModel

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Inject
    lateinit var userPlanFeaturePolicies: UserPlanFeaturePolicies

    lateinit var socialPostCreateRequest: SocialPostCreateRequest

    /**
     * Scoped to the parent fragment, so this is the instance that fragment and any other child
     * using the same owner see; requireParentFragment throws if there is no parent.
     */
    private val socialPostsViewModel: SocialPostsSharedViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    val binding by viewBinding(FragmentSocialPostCreationReviewBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first, because the lateinit viewModel is read two lines later.
        SocialPostCreationComponent.INITIALIZER(this).inject(this)

        // Restoring here, before initialLoad, means the shared draft already holds its saved
        // values when loading starts.
        StateSaver.restoreInstanceState(socialPostsViewModel, savedInstanceState)

        // Create ViewModel and hook its lifecycle to this fragment's lifecycle
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad()
    }

    override fun onResume() {
        super.onResume()
        // The request is rebuilt on every resume, so it reflects the current draft, and it is set
        // before the subscription below can call displayPublishDialog, which reads this lateinit
        // field.
        socialPostCreateRequest = socialPostsViewModel.generateSocialPostsCreateRequest()

        binding.twitterIcon.visibleElseGone(socialPostsViewModel.isTwitterPost())
        binding.instagramIcon.visibleElseGone(socialPostsViewModel.isInstagramPost())
        binding.facebookIcon.visibleElseGone(socialPostsViewModel.isFacebookPost())
        binding.messageBodyTextView.text = socialPostsViewModel.message
        Glide.with(this).load(socialPostsViewModel.brand.logo.url).into(binding.imageView)
        // Null emissions are ignored, so only a ready request opens the sheet.
        socialPostsViewModel.subscribeToSocialPostEvents(this, socialPostsViewModel.socialPostsRequestReadyLiveData) {
            if (it != null) {
                displayPublishDialog()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(socialPostsViewModel, outState)
    }

    /**
     * Uses the same tag passed to show, and returns null when no such sheet is attached.
     */
    fun publishDialog(): PublishPostBottomSheetFragment? {
        return parentFragmentManager.findFragmentByTag(
            "SocialPostCreationReviewFragment.Tag.PublishDialog"
        ) as? PublishPostBottomSheetFragment
    }

    private fun displayPublishDialog() {
        // The plan policy flag tells the sheet whether scheduling is allowed.
        val fragment = PublishPostBottomSheetFragment_Arguments.newInstance(userPlanFeaturePolicies.canScheduleSocialPost, socialPostCreateRequest)
        fragment.show(
            parentFragmentManager,
            "SocialPostCreationReviewFragment.Tag.PublishDialog"
        )
        subscribeToPublishDialog(fragment)
    }

    @SuppressLint("CheckResult")
    fun subscribeToPublishDialog(fragment: PublishPostBottomSheetFragment) {
        fragment.pressHoldSubject.subscribe {
            ViewUtils.hideKeyboard(activity)
            // Both branches send the sheet's own copy of the request, not this fragment's field.
            if (fragment.isSchedule) {
                viewModel.postSocialPostCreationSchedule(
                    fragment.socialPostCreateRequest,
                    fragment.scheduledTime.toString(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ"))
                )
            } else {
                viewModel.postSocialPostCreationPublish(fragment.socialPostCreateRequest)
            }
        }
    }

    fun socialPostCreationReviewResourceView(): SnackbarResourceView<SocialPostCreationReviewUiItem> =
        object : SnackbarResourceView<SocialPostCreationReviewUiItem>() {

            // Navigation pops back even when data is null; the event and analytics need a result.
            override fun showData(data: SocialPostCreationReviewUiItem?) {
                data?.let {
                    // Setting the live data value broadcasts the created post to observers of the
                    // shared event view model.
                    this@SocialPostCreationReviewFragment.getEventViewModel().socialPostCreatedLiveData.value = SocialPostCreated(
                        SocialPostCreatedUiItem(
                            it.getId(),
                            it.getTitle(),
                            it.getPlatforms(),
                            it.isScheduled(),
                            it.getScheduledDateTimeText())
                    )
                    Analytics.socialPostPublished(it.isScheduled().toString())
                }
                parentFragment?.let { featureNavigator.popToTargetFragmentOrRoot(it) }
            }

            override fun showError(throwable: Throwable) {
                super.showError(throwable)
                Toast.makeText(context, R.string.social_post_creation_review_error, Toast.LENGTH_SHORT).show()
            }

            override fun snackbarAnchor(): ViewGroup = binding.rootView

            // Progress is shown on the publish sheet instead of this screen, and nothing is shown
            // if the sheet is gone.
            override fun showProgress(progress: Boolean) {
                publishDialog()?.setProgress(progress)
            }
        }

    companion object {
        fun newInstance(): SocialPostCreationReviewFragment {
            val fragment = SocialPostCreationReviewFragment()
            // An empty arguments bundle is attached, so no parameters are passed in.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
