/*
 * Lets the user pick a campaign template from a swipeable pager holding templates of one
 * TemplateType, then either creates a new campaign from it or applies it to an existing campaign,
 * depending on the injected path. onCreate injects dependencies, restores state, binds arguments
 * and starts the view model's first load; onViewCreated wires up the pager, toolbar, type bottom
 * sheet and pull-to-refresh. Results come back through the two SnackbarResourceView factories,
 * which call showUiData and onCampaignCreated. Whenever data arrives, its type becomes the current
 * type and is saved to global preferences. For the SAVED type only, a blurred thumbnail of the
 * focused template is drawn behind the pager and the templates are handed to a Picasso cache
 * warmer.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.GlobalAppPrefs
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.api.value.Template
import com.meltetec.android.mcm.data.events.TemplateSelected
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.model.TemplateType
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.customview.AsyncMovingTarget
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.R
import com.meltetec.android.mcm.ui.home.detail.campaign.databinding.FragmentTemplateSelectorBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.PicassoCollectionCacheWarmer
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.utils.visibleElseGone
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.squareup.picasso.Picasso

import javax.inject.Inject

import jp.wasabeef.picasso.transformations.BlurTransformation

import timber.log.Timber

class TemplateSelectorFragment : BaseFragment() {

    companion object {
        /**
         * Passed with 4 to ViewUtils.makePeekable in setupViewPager.
         */
        private const val STAGGER = 8
        /**
         * Compared with the value of path, not used as a bundle key; the argument key below
         * happens to be the same string.
         */
        private const val PATH_EXISTING_CAMPAIGN = "ExistingCampaign"
        private const val BUNDLE_EXTRA_EXISTING_CAMPAIGN = "ExistingCampaign"
        private const val TAG_TEMPLATE_TYPE_BOTTOMSHEET = "TemplateSelectorFragment.Tag.TemplateTypeBottomSheet"
    }

    /**
     * When this equals PATH_EXISTING_CAMPAIGN, the menu title, createOrUpdateCampaignWithTemplate
     * and onCampaignCreated all take the update-existing branch; any other value creates a new
     * campaign.
     */
    @Path
    lateinit var path: String

    @Argument
    @JvmField
    var analyticsSource: String? = null

    /**
     * Read only on the existing-campaign path.
     */
    @Argument(BUNDLE_EXTRA_EXISTING_CAMPAIGN)
    lateinit var campaignId: String

    @Inject
    lateinit var navigator: FeatureNavigator

    /**
     * The injected instance is replaced in onCreate by whatever
     * ViewModelFactory.createAndAttachToFragment returns.
     */
    @Inject
    lateinit var viewModel: TemplateSelectorViewModel

    @Inject
    lateinit var globalAppPrefs: MCPreference<GlobalAppPrefs>

    private lateinit var templateAdapter: TemplateSelectorViewPagerAdapter

    /**
     * Saved and restored through StateSaver, but onCreate overwrites it with the preferences
     * value, and showUiData overwrites it again whenever data arrives.
     */
    @State
    lateinit var currentTemplateType: TemplateType

    private lateinit var progressDialog: OneShotProgressDialog

    /**
     * Holds each in-flight blur target so it stays reachable while Picasso loads, until the
     * target's removal callback takes it out again.
     */
    private val blurImageTargets: MutableList<AsyncMovingTarget<Int>> = mutableListOf()
    /**
     * Non-null only while SAVED templates are shown; see setupCacheWarmer.
     */
    private var imageCacheWarmer: PicassoCollectionCacheWarmer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the later lines use globalAppPrefs and viewModel.
        TemplateSelectorComponent.INITIALIZER(this).inject(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        TemplateSelectorFragment_Arguments.bind(this)

        // Falls back to SAVED when preferences hold no type.
        currentTemplateType = globalAppPrefs.get().getTemplateType() ?: TemplateType.SAVED
        templateAdapter = TemplateSelectorViewPagerAdapter(requireContext())
        // Reassigns viewModel, so every later call goes to the attached instance.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initalLoad(currentTemplateType)
    }

    val binding by viewBinding(FragmentTemplateSelectorBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh stays off until setEmptyListVisible(true) turns it on for the empty
        // state.
        binding.swipeToRefresh.isEnabled = false
        setHasOptionsMenu(true)

        ToolbarSetupUtils.setupToolbar(
            this,
            binding.templateToolbar,
            currentTemplateType.primaryTextString(requireContext()),
            true
        )
        // Passing savedInstanceState lets setupViewPager skip attaching the adapter on recreation;
        // setDataToViewPager attaches it once data arrives.
        setupViewPager(savedInstanceState)
        // Must run after setupViewPager, because it touches the binding and needs
        // bindUntilDestroyView for the new view.
        checkForBottomSheetRecreation()
        // Tapping anywhere on the toolbar opens the template-type sheet.
        RxView.clicks(binding.templateToolbar).subscribe { showTemplateTypeBottomsheet() }
        progressDialog = OneShotProgressDialog(activity)
        binding.swipeToRefresh.setOnRefreshListener {
            // Reloads the current type, not a type chosen in the sheet.
            viewModel.loadTemplates(currentTemplateType)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_template_selector, menu)
        // On the existing-campaign path the action reads as "apply" instead of "create"; it starts
        // hidden and onPrepareOptionsMenu decides its visibility.
        if (PATH_EXISTING_CAMPAIGN == path) {
            menu.findItem(R.id.create_template_item).setTitle(R.string.apply_template)
        }
        menu.findItem(R.id.create_template_item).isVisible = false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.create_template_item)
        // Shown only when the adapter has templates and is not loading; this keeps currentTemplate
        // from throwing on an empty list when the item is tapped.
        item.isVisible = !templateAdapter.isEmptyOrLoading()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.create_template_item) {
            createOrUpdateCampaignWithTemplate()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onRestart() {
        super.onRestart()
        // Each TemplateSelected event posted to the shared event view model runs create-or-update
        // with that event's template.
        subscribeToEvents(
            getEventViewModel().templateSelectedLiveData
        ) { event -> createOrUpdateCampaignWithTemplate(event.template) }
    }

    fun templatesResourceView(): SnackbarResourceView<TemplateSelectorUiItem> {
        return object : SnackbarResourceView<TemplateSelectorUiItem>() {

            override fun errorText() =
                getString(R.string.template_selection_error_loading_templates)

            override fun snackbarAnchor() = binding.container

            override fun showError(error: Throwable) {
                super.showError(error)
                // Resets the toolbar title to the current type after a failed load.
                showCurrentTemplateSelection()
            }

            override fun showProgress(progress: Boolean) {
                // Clears the blurred background at the start and end of every load.
                binding.blurImage.setImageDrawable(null)
                templateAdapter.toggleLoading(progress)
                // The refresh spinner is driven only in the empty state, the only time refresh is
                // enabled.
                if (binding.swipeToRefresh.isEnabled) {
                    binding.swipeToRefresh.isRefreshing = progress
                }
            }

            override fun showData(data: TemplateSelectorUiItem) {
                showUiData(data)
            }
        }
    }

    fun campaignCreateOrUpdateResourceView(): SnackbarResourceView<CampaignCreationUiItem> {
        return object : SnackbarResourceView<CampaignCreationUiItem>() {
            override fun errorText() =
                getString(R.string.template_selection_error_creating_campaign)

            override fun snackbarAnchor() = binding.container

            override fun showProgress(progress: Boolean) {
                displayProgressDialogWithMessage(
                    progress,
                    R.string.template_selection_progress
                )
            }

            override fun showData(campaign: CampaignCreationUiItem?) {
                // A null result is ignored.
                campaign?.let { onCampaignCreated(it) }
            }
        }
    }

    @JvmOverloads
    fun createOrUpdateCampaignWithTemplate(template: Template = currentTemplate) {
        if (PATH_EXISTING_CAMPAIGN == path) {
            viewModel.updateCampaignTemplate(campaignId, template)
        } else {
            viewModel.createCampaign(template)
        }
    }

    val currentTemplate: Template
        get() {
            if (templateAdapter.currentTemplates.isEmpty()) {
                throw IllegalStateException("no templates")
            }
            // The template at the pager's focused page, for example index 2 after swiping twice
            // from the start.
            return templateAdapter.currentTemplates[binding.viewPager.currentItem]
        }

    fun onCampaignCreated(campaignUiItem: CampaignCreationUiItem) {
        val template = campaignUiItem.template
        Analytics.outreachTemplateSelectorClosed()

        // Existing campaign: the template is posted back through the shared event view model, and
        // then the navigator pops back.
        if (PATH_EXISTING_CAMPAIGN == path) {
            getEventViewModel().templateSelectedLiveData.value =
                TemplateSelected(template)
            navigator.popToTargetFragmentOrRoot(this)
        } else {
            val campaign = campaignUiItem.campaign
            // A null analyticsSource becomes an empty string. If settings() is null, the template
            // id becomes the string "null", because toString is called on a null value.
            Analytics.outreachCreated(
                campaign.id(),
                campaign.type(),
                campaign.status(),
                analyticsSource ?: "",
                false.toString(),
                campaign.settings()?.templateId().toString()
            )
            navigator.goToCampaignDetailNewCampaign(this, campaignUiItem.campaign)
        }
    }

    fun onPageClicked(position: Int) {
        val currentTemplates = templateAdapter.currentTemplates
        // Ignores taps whose position is past the loaded list, for example position 5 with 3
        // templates.
        if (position < currentTemplates.size) {
            val template = currentTemplates[position]
            // A tap on the page already in focus opens a web preview, unless the template is
            // local; a tap on any other page scrolls to it instead.
            if (binding.viewPager.currentItem == position && !template.isLocal) {
                val previewUrlString = viewModel.generateTemplatePreviewUrl(template)
                // No preview opens when the view model returns no URL.
                if (previewUrlString != null) {
                    navigator.goToWebviewFromSelectablePreview(
                        fromFragment = this, url = previewUrlString.toUrl().toString(),
                        title = getString(R.string.template_selection_web_preview),
                        subtitle = template.name
                            ?: "",
                        selectOptionItemLabel = getString(R.string.template_selection_button_select),
                        upButtonRes = com.meltetec.android.mcm.R.drawable.close,
                        allowLinkClicking = false,
                        previewData = template
                    )
                }
            } else {
                binding.viewPager.setCurrentItem(position, true)
            }
        } else {
            Timber.e(
                "A template position event was fired that was greater than template " +
                    "size"
            )
        }
    }

    fun onTemplateTypeClicked(type: TemplateType) {
        // Picking the type already shown does nothing.
        if (type != currentTemplateType) {
            requireActivity().invalidateOptionsMenu()
            setEmptyListVisible(false)
            // The pager jumps to page 0 without animation because the new list may be shorter; the
            // filter icon scale is reset to 1.
            viewModel.loadTemplates(type)
            // We can reset the view pager to 0 as well
            binding.viewPager.setCurrentItem(0, false)
            ViewUtils.animateYScale(binding.toolbarImageFilter, 1f)

            showCurrentTemplateSelection()
        }
    }

    private fun displayProgressDialogWithMessage(progress: Boolean, message: Int) {
        // Only acts when the wanted state differs from the dialog's current one, so repeated
        // progress calls don't stack up dialogs.
        if (progress && !progressDialog.isShowing) {
            progressDialog.display(message)
        } else if (!progress && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    fun showCurrentTemplateSelection() {
        binding.templateToolbar.title = currentTemplateType.primaryTextString(requireContext())
    }

    fun showUiData(uiItem: TemplateSelectorUiItem?) {
        uiItem?.let {
            // The type comes from the loaded data, so the type saved in preferences always matches
            // what was last displayed.
            currentTemplateType = it.templateType
            saveCurrentTemplateType(currentTemplateType)
        }

        showCurrentTemplateSelection()

        // A null item, or a null or empty template list, clears the adapter and shows the empty
        // view.
        if (uiItem == null || uiItem.templates.isNullOrEmpty()) {
            templateAdapter.currentTemplates = mutableListOf()
            setEmptyListVisible(true)
        } else {
            setEmptyListVisible(false)
            setDataToViewPager(uiItem)
            setupCacheWarmer(uiItem)
        }
    }

    fun saveCurrentTemplateType(type: TemplateType) {
        // Read-modify-write: fetches the whole preferences object, changes the type and stores it
        // back.
        globalAppPrefs.apply {
            val prefs = get()
            prefs.setTemplateType(type)
            set(prefs)
        }
    }

    fun setEmptyListVisible(isVisible: Boolean) {
        // Cross-fades over 250 ms between the empty view and the content, and enables
        // pull-to-refresh only while the list is empty.
        binding.noTemplatesView.animate()
            .alpha(if (isVisible) 1f else 0f).duration = 250L
        binding.contentBodyContainer.animate()
            .alpha(if (!isVisible) 1f else 0f).duration = 250L
        binding.swipeToRefresh.isEnabled = isVisible
        binding.swipeToRefresh.visibleElseGone(isVisible)
        requireActivity().invalidateOptionsMenu()
    }

    fun setDataToViewPager(uiItem: TemplateSelectorUiItem) {
        templateAdapter.currentTemplates = uiItem.templates
        binding.viewPagerIndicator.attachToViewPager(binding.viewPager)
        // Attaches the adapter here only when setupViewPager skipped it because the fragment was
        // recreated.
        if (binding.viewPager.adapter == null) {
            binding.viewPager.adapter = templateAdapter
        }
        requireActivity().invalidateOptionsMenu()
        applyFirstShowEffects(uiItem)
    }

    fun setupViewPager(savedInstanceState: Bundle?) {
        // On recreation the adapter is attached later, in setDataToViewPager.
        if (savedInstanceState == null) {
            binding.viewPager.adapter = templateAdapter
        }

        ViewUtils.makePeekable(binding.viewPager, 4, STAGGER)
        binding.viewPager.setPageTransformer(false, TemplateSelectorPageTransformer())
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val currentTemplates = templateAdapter.currentTemplates
                // Ignores positions outside the list and stale callbacks whose position no longer
                // matches currentItem.
                if (position < currentTemplates.size &&
                    position == binding.viewPager.currentItem
                ) {
                    val template = currentTemplates[position]
                    applyTemplateBlurImageBackground(template)
                    imageCacheWarmer?.onCurrentIndexChanged(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Page taps from the adapter feed onPageClicked until the view is destroyed.
        templateAdapter.templateSelections().compose(bindUntilDestroyView())
            .subscribe { position -> onPageClicked(position) }
    }

    fun applyFirstShowEffects(uiItem: TemplateSelectorUiItem) {
        // For SAVED templates, blurs the focused template's thumbnail and shows the preview
        // tooltip once, storing a flag so it never shows again; other types clear the background.
        if (currentTemplateType == TemplateType.SAVED) {
            applyTemplateBlurImageBackground(
                uiItem.templates[binding.viewPager.currentItem]
            )
            globalAppPrefs.apply {
                val prefs = get()
                if (!prefs.getHasSeenSavedTemplatesTooltip()) {
                    themeAndMakeSnackbar(binding.viewPager,
                        R.string.template_selection_preview_tooltip,
                        BaseTransientBottomBar.LENGTH_LONG
                    ).show()
                    prefs.setHasSeenSavedTemplatesTooltip(true)
                    set(prefs)
                }
            }
        } else {
            binding.blurImage.setImageDrawable(null)
        }

        binding.viewPager.announceScrollPosition(250L)
    }

    fun applyTemplateBlurImageBackground(template: Template) {
        val thumbNailUrl = template.thumbnail
        // Local templates and those without a thumbnail get no background.
        if (template.isLocal || thumbNailUrl.isNullOrEmpty()) {
            binding.blurImage.setImageDrawable(null)
        } else {
            // The target remembers the page index it was started for. Its check fails when the
            // view is unbound, the pager has moved to another page or the type is no longer SAVED,
            // so a slow load cannot paint over the wrong page.
            val blurImageTarget = AsyncMovingTarget(
                binding.viewPager.currentItem,
                binding.blurImage,
                { passed ->
                    ifBound { binding }?.viewPager?.let {
                        it.currentItem == passed && currentTemplateType == TemplateType.SAVED
                    } ?: false
                },
                { blurImageTargets.remove(it) }
            )
            blurImageTargets.add(blurImageTarget)
            // BlurTransformation is built with radius 20 and sampling 4. Without a context, for
            // example after the fragment detaches, the thumbnail loads unblurred.
            val transformation =
                context?.let { BlurTransformation(it, 20, 4) }
            if (transformation != null) {
                Picasso.get()
                    .load(thumbNailUrl)
                    .transform(transformation)
                    .into(blurImageTarget)
            } else {
                Picasso.get()
                    .load(thumbNailUrl)
                    .into(blurImageTarget)
            }
        }
    }

    fun setupCacheWarmer(uiItem: TemplateSelectorUiItem) {
        // Only SAVED templates get a cache warmer, started at the current page; other types clear
        // it, so onPageSelected skips it.
        imageCacheWarmer = if (uiItem.templateType == TemplateType.SAVED) {
            PicassoCollectionCacheWarmer(Picasso.get(), uiItem.templates).apply {
                onCurrentIndexChanged(binding.viewPager.currentItem)
            }
        } else {
            null
        }
    }

    fun showTemplateTypeBottomsheet() {
        // The filter icon is set to Y scale -1 while the sheet is open and back to 1 when it
        // closes or the type changes.
        ViewUtils.animateYScale(binding.toolbarImageFilter, -1f)
        // Offers all TemplateType values as cells and passes the current type along.
        val sheet = TwoLineCellBottomsheetFragment_Arguments.newInstance(
            getString(R.string.saved_templates_select_header),
            arrayListOf<TwoLineCellResourceProvider>(*TemplateType.values()),
            currentTemplateType,
            false,
            true,
            -1
        )

        sheet.show(
            this.childFragmentManager,
            TAG_TEMPLATE_TYPE_BOTTOMSHEET
        )
        subscribeToBottomsheet(sheet)
    }

    /**
     * A sheet that outlived a view recreation is still in childFragmentManager, but its old
     * subscriptions ended with the previous view, so this subscribes again and sets the icon to
     * match.
     */
    private fun checkForBottomSheetRecreation() {
        (childFragmentManager.findFragmentByTag(TAG_TEMPLATE_TYPE_BOTTOMSHEET)
            as TwoLineCellBottomsheetFragment?)?.also {
            subscribeToBottomsheet(it)
            ViewUtils.animateYScale(binding.toolbarImageFilter, -1f)
        }
    }

    fun subscribeToBottomsheet(fragment: TwoLineCellBottomsheetFragment) {
        fragment
            .cellSelected()
            .compose(bindUntilDestroyView())
            .subscribe {
                // Only TemplateType cells are handled; picking one switches the type and closes
                // the sheet.
                when (it) {
                    is TemplateType -> {
                        onTemplateTypeClicked(it)
                        fragment.dismiss()
                    }
                }
            }
        fragment
            .bottomsheetDismissed()
            .compose(bindUntilDestroyView())
            .subscribe {
                ViewUtils.animateYScale(binding.toolbarImageFilter, 1f)
            }
    }
}
