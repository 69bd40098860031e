/*
 * Drives the platform-choice step of social post creation. The view model loads which platforms
 * are enabled and which profiles they have, and the resource view renders that. Per-platform
 * switches and profile lists then fill a shared map of selections keyed by platform: a toggle
 * writes isSelected, and a profile pick, published through a PublishSubject by the cell adapter,
 * writes label and foreignProfileId. After every change, enableNextButton tells the parent
 * SocialPostCreationFragment whether Next may be enabled, and it passes a complete selection to
 * the shared view model.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.home.detail.socialpost.R as SocialPostR
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.SocialPostCreationComponent
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.SocialPostCreationFragment
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.viewmodel.SocialPostPlatformType
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.viewmodel.SocialPostsSharedViewModel
import com.meltetec.android.mcm.ui.home.detail.socialpost.databinding.FragmentSocialPostCreationPlatformBinding
import com.meltetec.android.mcm.ui.socialposts.SocialPostCreationProfileUiItem
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import javax.inject.Inject
import rx.subjects.PublishSubject

class SocialPostCreationPlatformFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: SocialPostCreationPlatformViewModel

    val binding by viewBinding(FragmentSocialPostCreationPlatformBinding::inflate)
    /**
     * Owned by the parent fragment, so this step shares one instance with anything else that uses
     * the parent as owner.
     */
    private val socialPostsViewModel: SocialPostsSharedViewModel by viewModels(ownerProducer = { requireParentFragment() })

    @State
    var platformMap = hashMapOf<String, SocialPostCreationProfileUiItem>()

    /**
     * Each subject receives the profile picked in that platform's list, and its subscription in
     * setUpViews copies the profile into platformMap.
     */
    var twitterProfileSubject = PublishSubject.create<SocialPostProfileProvider>()
    var instagramProfileSubject = PublishSubject.create<SocialPostProfileProvider>()
    var facebookProfileSubject = PublishSubject.create<SocialPostProfileProvider>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first so that viewModel is set before it is attached below.
        SocialPostCreationComponent.INITIALIZER(this).inject(this)
        // Reads back what onSaveInstanceState wrote into the shared view model.
        StateSaver.restoreInstanceState(socialPostsViewModel, savedInstanceState)
        // Swaps the injected instance for the one attached to this fragment, and initialLoad then
        // runs on that instance.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad()

        // Every platform gets a blank entry, so lookups by platform key never miss.
        for (platform in SocialPostPlatformType.values()) {
            platformMap[platform.platform] = SocialPostCreationProfileUiItem()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    override fun onResume() {
        // Re-evaluates Next each time this step returns to the foreground.
        enableNextButton()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        StateSaver.saveInstanceState(socialPostsViewModel, outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Shows or hides the one-shot progress bar, renders platforms on data, and anchors snackbars
     * to rootView.
     */
    fun socialPostCreationPlatformResourceView() = object : SnackbarResourceView<SocialPostCreationPlatformUiItem>() {
        override fun errorText(): String? = super.errorText()

        override fun showProgress(show: Boolean) {
            if (show) {
                binding.oneShotProgressBar.display(R.string.content_manager_file_uploading_progress_dialog_message)
            } else {
                binding.oneShotProgressBar.dismiss()
            }
        }

        override fun showData(data: SocialPostCreationPlatformUiItem) {
            displayPlatforms(data)
            binding.oneShotProgressBar.dismiss()
        }

        override fun snackbarAnchor(): ViewGroup = binding.rootView
    }

    /**
     * Wires three matching paths, one per platform. A toggle shows or hides that platform's list,
     * stores isSelected and re-checks Next. A profile pick stores its name and id, and a null pick
     * clears both to empty strings. Each tip starts with the not-enabled text and stays visible
     * unless an enable method hides it.
     */
    fun setUpViews() {
        binding.twitterRightSwitch.onToggle().subscribe { enable ->
            binding.twitterRecycler.visibleElseGone(enable)
            platformMap[SocialPostPlatformType.TWITTER.platform]?.isSelected = enable
            enableNextButton()
        }

        binding.twitterTip.text = getString(SocialPostR.string.social_post_creation_platform_not_enabled, getString(SocialPostPlatformType.TWITTER.titleResId))

        binding.instagramRightSwitch.onToggle().subscribe { enable ->
            binding.instagramRecycler.visibleElseGone(enable)
            platformMap[SocialPostPlatformType.INSTAGRAM.platform]?.isSelected = enable
            enableNextButton()
        }

        binding.instagramTip.text = getString(SocialPostR.string.social_post_creation_platform_not_enabled, getString(SocialPostPlatformType.INSTAGRAM.titleResId))

        binding.facebookRightSwitch.onToggle().subscribe { enable ->
            binding.facebookRecycler.visibleElseGone(enable)
            platformMap[SocialPostPlatformType.FACEBOOK.platform]?.isSelected = enable
            enableNextButton()
        }

        binding.facebookTip.text = getString(SocialPostR.string.social_post_creation_platform_not_enabled, getString(SocialPostPlatformType.FACEBOOK.titleResId))

        twitterProfileSubject.subscribe {
            platformMap[SocialPostPlatformType.TWITTER.platform]?.label = it?.socialProfileName ?: ""
            platformMap[SocialPostPlatformType.TWITTER.platform]?.foreignProfileId = it?.socialForeignProfileId ?: ""
            enableNextButton()
        }

        instagramProfileSubject.subscribe {
            platformMap[SocialPostPlatformType.INSTAGRAM.platform]?.label = it?.socialProfileName ?: ""
            platformMap[SocialPostPlatformType.INSTAGRAM.platform]?.foreignProfileId = it?.socialForeignProfileId ?: ""
            enableNextButton()
        }

        facebookProfileSubject.subscribe {
            platformMap[SocialPostPlatformType.FACEBOOK.platform]?.label = it?.socialProfileName ?: ""
            platformMap[SocialPostPlatformType.FACEBOOK.platform]?.foreignProfileId = it?.socialForeignProfileId ?: ""
            enableNextButton()
        }
    }

    /**
     * A switch is unlocked only when its platform is enabled and has profiles, while the adapter
     * is set whenever profiles exist. For example, Instagram enabled with zero profiles leaves the
     * switch locked, the tip shown and no adapter set.
     */
    fun displayPlatforms(data: SocialPostCreationPlatformUiItem) {
        enableTwitter(data.twitterEnabled() && data.hasTwitterProfiles())
        enableInstagram(data.instagramEnabled() && data.hasInstagramProfiles())
        enableFacebook(data.facebookEnabled() && data.hasFacebookProfiles())

        if (data.hasTwitterProfiles()) {
            binding.twitterRecycler.adapter = SocialPostsCreationPlatformTwoLineCellAdapter(data.twitterProfiles(), twitterProfileSubject)
        }

        if (data.hasInstagramProfiles()) {
            binding.instagramRecycler.adapter = SocialPostsCreationPlatformTwoLineCellAdapter(data.instagramProfiles(), instagramProfileSubject)
        }

        if (data.hasFacebookProfiles()) {
            binding.facebookRecycler.adapter = SocialPostsCreationPlatformTwoLineCellAdapter(data.facebookProfiles(), facebookProfileSubject)
        }
    }

    /**
     * Does nothing when false, so the tip stays and the switch stays locked. When true, it
     * re-applies the stored selection to the switch.
     */
    fun enableTwitter(isEnabled: Boolean) {
        if (isEnabled) {
            binding.twitterTip.visibility = View.GONE
            binding.twitterRightSwitch.setEnabled = true
            binding.twitterRecycler.layoutManager = LinearLayoutManager(context)
            binding.twitterRightSwitch.checked = platformMap[SocialPostPlatformType.TWITTER.platform]!!.isSelected
        }
    }

    fun enableInstagram(isEnabled: Boolean) {
        if (isEnabled) {
            binding.instagramTip.visibility = View.GONE
            binding.instagramRightSwitch.setEnabled = true
            binding.instagramRecycler.layoutManager = LinearLayoutManager(context)
            binding.instagramRightSwitch.checked = platformMap[SocialPostPlatformType.INSTAGRAM.platform]!!.isSelected
        }
    }

    fun enableFacebook(isEnabled: Boolean) {
        if (isEnabled) {
            binding.facebookTip.visibility = View.GONE
            binding.facebookRightSwitch.setEnabled = true
            binding.facebookRecycler.layoutManager = LinearLayoutManager(context)
            binding.facebookRightSwitch.checked = platformMap[SocialPostPlatformType.FACEBOOK.platform]!!.isSelected
        }
    }

    // Next is enabled once any selected platform has a profile chosen
    fun enableNextButton() {
        // The cast requires this fragment to be hosted by SocialPostCreationFragment; any other
        // parent throws ClassCastException. Only the step the parent currently shows may change
        // Next.
        val parent = parentFragment as SocialPostCreationFragment
        if (this == parent.currentFragment()) {
            // For example, Twitter on with a profile picked gives true. Twitter on with no pick,
            // plus Instagram and Facebook off, gives false.
            parent.setNextEnabled(platformMap.entries.find { it.value.isSelected && it.value.foreignProfileId.isNotEmpty() } !== null)
            if (platformMap.entries.find { it.value.isSelected && it.value.foreignProfileId.isNotEmpty() } !== null) {
                // The whole map, unselected entries included, goes to the shared view model, and
                // only when at least one selection is complete.
                socialPostsViewModel.setSocialPostLimits(platformMap)
            }
        }
    }

    companion object {
        fun newInstance() = SocialPostCreationPlatformFragment().apply {
            // An empty Bundle, since this step reads no arguments.
            arguments = Bundle()
        }
    }
}
