/*
 * Runs a four-page ViewPager flow for creating a social post, with platform, message, image and
 * review steps shown in the order of SocialPostCreationScreen. The host fragment owns the pager,
 * progress bar, toolbar and the back and next buttons, and each page lives in a child fragment.
 * Next sends analytics for the page being left and, on the image page, copies the chosen brand
 * into the shared view model before advancing. On review it posts a request-ready event instead.
 * Back first goes to the current page, then to the previous page, and finally to an exit dialog.
 * The page index and the view model state are saved and restored through StateSaver.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.LogoManagerEntryPoint
import com.meltetec.android.mcm.ui.FragmentAccessViewPagerAdapter
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.home.detail.socialpost.R
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.message.SocialPostCreationMessageFragment
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform.SocialPostCreationPlatformFragment
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review.SocialPostCreationReviewFragment
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.viewmodel.SocialPostsRequestReady
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.viewmodel.SocialPostsSharedViewModel
import com.meltetec.android.mcm.ui.home.detail.socialpost.databinding.FragmentSocialPostCreationBinding
import com.meltetec.android.mcm.ui.logomanager.LogoManagerFragment
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import com.meltetec.android.mcm.ui.logomanager.R as LogoManagerR

class SocialPostCreationFragment : BaseFragment() {

    @Inject lateinit var flagManager: FlagManager
    @Inject lateinit var navigator: FeatureNavigator

    companion object {
        /**
         * The count comes from the enum, so a new constant changes the pager size, the progress
         * maximum and the progress text together, and the exhaustive when in getItem must then
         * handle it.
         */
        fun numberOfScreens(): Int = SocialPostCreationScreen.values().size
    }

    /** Pages of the creation flow, in pager order */
    enum class SocialPostCreationScreen(val analyticsStep: BaseGeneratedAnalytics.SocialPostSteps) {
        PLATFORM(BaseGeneratedAnalytics.SocialPostSteps.SP_PLATFORM),
        MESSAGE(BaseGeneratedAnalytics.SocialPostSteps.SP_MESSAGE),
        IMAGE(BaseGeneratedAnalytics.SocialPostSteps.SP_IMAGE),
        REVIEW(BaseGeneratedAnalytics.SocialPostSteps.SP_REVIEW)
    }

    /**
     * Mirrors the selected page and is persisted by the StateSaver injector; currentFragment falls
     * back to it when the view binding is not available.
     */
    @State var lastKnownPageIndex = 0

    val binding by viewBinding(FragmentSocialPostCreationBinding::inflate)
    private lateinit var pagerAdapter: SocialPostCreationAdapter
    /**
     * Holds at most one subscription to the logo manager's file-size stream; it is replaced each
     * time the image page is entered and disposed with the view.
     */
    private var fileSizeSubscription: Disposable? = null
    val socialPostsViewModel: SocialPostsSharedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onViewCreated, because the adapter built there needs
        // navigator.
        SocialPostCreationComponent.INITIALIZER(this).inject(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        // The viewModels() delegate creates the view model on this first access, so its saved
        // fields are restored before any page reads them.
        StateSaver.restoreInstanceState(socialPostsViewModel, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, "", true)
        binding.toolbar.setNavigationOnClickListener { showExitConfirmationDialog() }

        pagerAdapter = SocialPostCreationAdapter(childFragmentManager, navigator)

        binding.progressBar.max = numberOfScreens()

        with(binding.viewPager) {
            // Only the pages next to the current one are kept alive, so pages further away can be
            // destroyed and created again by the adapter.
            offscreenPageLimit = 1

            adapter = pagerAdapter
            // Progress is 1-based: page index 0 of 4 shows progress 1 and text built from 1 and 4.
            // It is set here because the listener only runs on later page selections.
            binding.progressBar.progress = currentItem + 1
            binding.progressText.text = getString(
                R.string.social_post_creation_progress,
                currentItem + 1,
                numberOfScreens()
            )
            addOnPageChangeListener(onPageChangedListener)
        }

        binding.backButton.setOnClickListener { onBackPressed() }
        binding.nextButton.setOnClickListener { moveToNextPage() }

        // Reattaches to an exit dialog that outlived a recreation of this fragment, so its Exit
        // button still works.
        checkForDialogRecreation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved in the same bundle and under the same target order that onCreate restores from.
        StateSaver.saveInstanceState(socialPostsViewModel, outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onDestroyView() {
        // Stops file-size callbacks from touching a binding whose view is gone.
        fileSizeSubscription?.dispose()
        fileSizeSubscription = null
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // The current page gets the first chance to consume back. This fragment always returns
        // true, so leaving happens only through the exit dialog's positive button.
        if (!(currentFragment() as BaseFragment).onBackPressed()) {
            with(binding.viewPager) {
                if (currentItem > 0) {
                    currentItem -= 1
                } else {
                    showExitConfirmationDialog()
                }
            }
        }
        return true
    }

    fun getStepper(): Group = binding.stepper

    fun setNextEnabled(isEnabled: Boolean) {
        binding.nextButton.isEnabled = isEnabled
    }

    private val onPageChangedListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Keeps the persisted index in step with the pager, for currentFragment and for
            // restore.
            lastKnownPageIndex = position
            binding.progressText.text = getString(
                R.string.social_post_creation_progress,
                position + 1,
                numberOfScreens()
            )
            binding.progressBar.progress = position + 1

            // The last page relabels Next as submit, because pressing it there sends the request
            // instead of advancing.
            if (position == SocialPostCreationScreen.REVIEW.ordinal) {
                binding.nextButton.setText(getString(R.string.social_post_review_submit))
            } else {
                binding.nextButton.setText(getString(R.string.social_post_creation_next_fragment))
            }
        }
    }

    private fun moveToNextPage() {
        // Captured before advancing, so analytics and the checks below refer to the page being
        // left.
        val startingScreen = currentCreationScreen()

        when (startingScreen) {
            SocialPostCreationScreen.PLATFORM -> {
                sendNextSocialPostProgressAnalytics(SocialPostCreationScreen.PLATFORM.analyticsStep)
            }
            SocialPostCreationScreen.MESSAGE -> {
                sendNextSocialPostProgressAnalytics(SocialPostCreationScreen.MESSAGE.analyticsStep)
            }
            SocialPostCreationScreen.IMAGE -> {
                sendNextSocialPostProgressAnalytics(SocialPostCreationScreen.IMAGE.analyticsStep)
                // The brand must be copied from the logo manager page before it leaves view,
                // because the later pages read it from the view model.
                socialPostsViewModel.brand =
                    (currentFragment() as? LogoManagerFragment)?.brand!!
            }
            SocialPostCreationScreen.REVIEW -> {
                sendNextSocialPostProgressAnalytics(SocialPostCreationScreen.REVIEW.analyticsStep)
                // Pressing Next on review signals readiness through the shared LiveData. The
                // increment below leaves the pager on review, because ViewPager clamps the index
                // to the last page.
                socialPostsViewModel.socialPostsRequestReadyLiveData.value =
                    SocialPostsRequestReady()
            }
        }

        binding.viewPager.currentItem++

        val newLiveCurrentScreen = currentCreationScreen()
        // This runs only when the pager has just arrived on the image page, so the review page,
        // which cannot advance, never resubscribes.
        if (newLiveCurrentScreen != startingScreen && newLiveCurrentScreen == SocialPostCreationScreen.IMAGE) {
            // because check active before view is attached in ViewPager, force one check at start
            // then make sure we've returned from onViewCreated of Logo Manager Fragment
            // which makes sure all valid logo manager UI displayed to pair with enabled/disabled next
            val logoManagerFragment = this.currentFragment() as? LogoManagerFragment
            // Applies the last known validity at once, because the logo page may not emit until
            // its view exists.
            setNextEnabled(socialPostsViewModel.isImageSizeValid)
            logoManagerFragment?.imageSizeLimit = socialPostsViewModel.imageSizeLimit
            // Disposes any earlier subscription, so moving back and forth does not stack several
            // listeners on the Next button.
            fileSizeSubscription?.dispose()
            fileSizeSubscription = logoManagerFragment?.getFileSizeSubject()?.subscribe { withinLimit ->
                socialPostsViewModel.isImageSizeValid = withinLimit
                setNextEnabled(withinLimit)
                // Warns only when the logo page's UI is ready and the file is over the limit; the
                // Next button follows every emission either way.
                if (logoManagerFragment?.uiStateIsAvailable() == true && !withinLimit) {
                    themeAndMakeSnackbar(binding.root,
                        resources.getString(LogoManagerR.string.logo_manager_error_social_post_file_size),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    fun sendNextSocialPostProgressAnalytics(socialPostSteps: BaseGeneratedAnalytics.SocialPostSteps) {
        Analytics.socialPostProgress(socialPostSteps)
    }

    /**
     * Re-subscribes to an exit dialog that is already shown, e.g. after the fragment was recreated
     */
    private fun checkForDialogRecreation() {
        (
            parentFragmentManager.findFragmentByTag("SocialPostCreationFragment.Tag.Exit") as?
                AlertDialogFragment
            )?.let {
            // The lookup tag must match the one used in showExitConfirmationDialog.
            subscribeToExitConfirmationDialog(it)
        }
    }

    private fun showExitConfirmationDialog() {
        val exitConfirmationDialog =
            AlertDialogFragment.Builder()
                .setTitleResId(R.string.social_post_creation_exit_confirmation_title)
                .setMessageResId(R.string.social_post_creation_exit_confirmation_subtitle)
                .setPositiveButtonResId(R.string.social_post_creation_exit_confirmation_exit)
                .setNegativeButtonResId(R.string.social_post_creation_exit_confirmation_resume)
                .build()
        exitConfirmationDialog.show(parentFragmentManager, "SocialPostCreationFragment.Tag.Exit")
        // Subscribes right after showing the dialog; checkForDialogRecreation repeats this if the
        // dialog survives a recreation.
        subscribeToExitConfirmationDialog(exitConfirmationDialog)
    }

    @SuppressLint("CheckResult")
    private fun subscribeToExitConfirmationDialog(
        exitConfirmationDialog: AlertDialogFragment
    ) {
        exitConfirmationDialog
            .positiveClicked()
            .subscribe {
                // The abandonment event reports the page the user was on when choosing Exit.
                Analytics.socialPostCreationAbandoned(currentCreationScreen().analyticsStep)
                systemOnBackPressed()
            }
    }

    /**
     * Uses the live pager index while the view is bound, and lastKnownPageIndex otherwise, for
     * example after onDestroyView.
     */
    fun currentFragment(): Fragment? = pagerAdapter.getRegisteredFragment(
        ifBound { binding }?.viewPager?.currentItem ?: lastKnownPageIndex
    )

    /**
     * Reads the pager directly, so it needs a bound view, unlike currentFragment.
     */
    fun currentCreationScreen(): SocialPostCreationScreen =
        SocialPostCreationScreen.values()[binding.viewPager.currentItem]

    class SocialPostCreationAdapter(fragmentManager: FragmentManager, val navigator: FeatureNavigator) :
        FragmentAccessViewPagerAdapter(fragmentManager) {

        override fun getItem(position: Int): Fragment =
            when (SocialPostCreationScreen.values()[position]) {
                SocialPostCreationScreen.PLATFORM ->
                    SocialPostCreationPlatformFragment.newInstance()
                SocialPostCreationScreen.MESSAGE ->
                    SocialPostCreationMessageFragment.newInstance()
                SocialPostCreationScreen.IMAGE ->
                    navigator.newInstanceLogoManager(LogoManagerEntryPoint.SOCIAL_POST_IMAGE)
                SocialPostCreationScreen.REVIEW ->
                    SocialPostCreationReviewFragment.newInstance()
            }

        override fun getCount(): Int = numberOfScreens()
    }
}
