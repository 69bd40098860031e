/*
 * Shows one postcard campaign: it loads the detail by id through the view model and renders the
 * result through the resource view defined here. Each result rebuilds a header, a
 * strategy-specific list of labeled cells with dividers, an optional report button and a pager of
 * postcard images. The flag imageMemoryCacheUsable is shared across loads: it stays false for the
 * first render and after a pull-to-refresh, and is true otherwise. Tapping a pager image opens the
 * photo viewer on the front and back images.
 */
package com.meltetec.android.mcm.ui.home.detail

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.google.gson.annotations.SerializedName
import com.jakewharton.rxbinding2.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.api.value.AutomationStrategy
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.PostcardContent
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.badge
import com.meltetec.android.mcm.ui.home.detail.report.R
import com.meltetec.android.mcm.ui.home.detail.report.databinding.FragmentPostcardDetailBinding
import com.meltetec.android.mcm.ui.photoviewer.LocalOrRemoteImage
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R.style.Caption2_Secondary
import com.meltetec.android.uicomponents.cells.basiccells.LabeledCell
import com.meltetec.android.uicomponents.cells.featurecells.PostcardDateRangeCell
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView
import com.meltetec.android.uicomponents.utils.Utils.Companion.convertDpToPixels
import com.meltetec.android.uicomponents.utils.ViewUtils
import javax.inject.Inject

class PostcardDetailFragment : BaseFragment() {

    /**
     * View binding for the layout, created from the fragment's view by the delegate.
     */
    val binding: FragmentPostcardDetailBinding by viewBinding(FragmentPostcardDetailBinding::inflate)

    @Inject
    lateinit var viewModel: PostcardDetailViewModel

    @Inject
    lateinit var navigator: FeatureNavigator

    @Argument("All\$Paths", "Report")
    lateinit var postcardId: String

    /**
     * Passed to canViewReports to decide whether the report button appears.
     */
    @Path
    lateinit var path: String

    // Whether the view pager may reuse postcard images from the memory cache
    private var imageMemoryCacheUsable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initialLoad below, which reads the lateinit postcardId; reading it
        // unassigned throws.
        PostcardDetailFragment_Arguments.bind(this)
        PostcardDetailComponent.INITIALIZER(this).inject(this)
        // The injected instance is handed to the factory and the returned one replaces it, so
        // injection has to happen first.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad(postcardId)

        // A restored fragment already showed its images once, so they may come from the memory
        // cache on the next render.
        savedInstanceState?.let { imageMemoryCacheUsable = true }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, getString(R.string.postcard_detail_title), true)

        binding.toolbar.bindWithTitleFade(binding.scrollView)

        // hide until content loads
        binding.scrollView.visibility = View.INVISIBLE

        binding.swipeRefresh.setOnRefreshListener {
            // A manual refresh forces the next adapter to skip cached images, so fresh ones are
            // shown.
            imageMemoryCacheUsable = false
            viewModel.loadPostcardDetail(postcardId)
        }

        // setup view pager to have peek buffer
        val maxPeekDps = if (resources.configuration.screenWidthDp > 600 && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            4 // tablet
        else 8 // phone
        ViewUtils.makePeekable(binding.postcardViewPager, 4, maxPeekDps)
        binding.postcardViewPagerIndicator.attachToViewPager(binding.postcardViewPager)
        // The transformer applies to every page as the pager scrolls.
        binding.postcardViewPager.setPageTransformer(false, PostcardViewPageTransformer())
    }

    /**
     * Every render, progress change and retry of the detail load goes through this object.
     */
    fun detailResourceView(): ResourceView<PostcardDetailUiItem> = object : RetryResourceView<PostcardDetailUiItem>() {

        override fun snackbarAnchor(): ViewGroup = binding.rootLayout

        // The swipe-refresh spinner serves as the progress indicator for the first load and for
        // refreshes.
        override fun showProgress(progress: Boolean) {
            binding.swipeRefresh.isRefreshing = progress
        }

        override fun showData(data: PostcardDetailUiItem) {
            // Clears the cells from any earlier render so that a reload does not stack duplicates.
            binding.fragmentContainer.removeAllViews()
            // A strategy not listed here adds no cells.
            when (data.automationStrategy()) {
                AutomationStrategy.POSTCARD -> setupRegularPostcard(data)
                AutomationStrategy.ABANDONED_CART -> setupAbandonedCartPostcard(data)
                AutomationStrategy.RECURRING_BULK -> setupRecurringPostcard(data)
            }

            val status = data.status()
            val context = context!!
            // Reveals the content that onViewCreated hid until data arrived.
            binding.scrollView.visibility = View.VISIBLE
            binding.header.setContent(
                data.name(context),
                data.updatedAt(context),
                status.badge,
                getString(status.stringResId())
            )

            binding.createdDateText.text = data.createTime(context)

            // The report button is shown only when the item allows reports for this fragment's
            // path.
            if (data.canViewReports(path)) {
                enableFAB(status)
            }

            // A new adapter per render picks up the current cache flag and content.
            val adapter = PostcardViewPagerAdapter(data.content, imageMemoryCacheUsable)
            // The adapter emits the tapped page position, which selects the starting image in the
            // viewer.
            adapter.postcardSelections().subscribe { showPostcardsPreview(it, data.content) }
            binding.postcardViewPager.adapter = adapter

            // From here on, renders can reuse cached images until a swipe refresh resets the flag.
            imageMemoryCacheUsable = true
        }

        override fun refresh() {
            viewModel.loadPostcardDetail(postcardId)
        }
    }

    /**
     * Pads only the date cell, not the container, before adding the name, audience and budget
     * cells.
     */
    private fun setupRegularPostcard(data: PostcardDetailUiItem) {
        val context = requireContext()
        // Screen names are set per strategy, which is why automatic naming is turned off below.
        setFragmentScreenName("Postcard Details")
        val dateRangeCell = PostcardDateRangeCell(context)
        dateRangeCell.setDraft(data.isDraft())
        dateRangeCell.mailedBy = data.mailedBy()
        dateRangeCell.deliveryBy = data.deliveryBy()
        dateRangeCell.setPadding(0, convertDpToPixels(25, context), 0, 0)
        addView(dateRangeCell)
        addView(LabeledCell(context).setContent(getString(R.string.postcard_detail_campaign_name_label), data.name(context)))
        addView(LabeledCell(context).setContent(getString(R.string.postcard_detail_audience_label), data.audience(context)))
        addView(LabeledCell(context).setContent(getString(R.string.postcard_detail_max_budget_label), data.maxBudget(context)))
    }

    private fun setupAbandonedCartPostcard(data: PostcardDetailUiItem) {
        val context = requireContext()
        // Top padding goes on the container because this layout has no date cell.
        binding.fragmentContainer.setPadding(0, convertDpToPixels(25, context), 0, 0)

        setFragmentScreenName("Postcard Details Abandoned Cart")

        addView(LabeledCell(context).setContent(getString(R.string.postcard_detail_trigger_label), data.automationStrategyDescription(context)))
        addView(LabeledCell(context).setContent(getString(R.string.postcard_detail_estimated_delivery), data.deliveryDescription()))
        addView(LabeledCell(context).setContent(getString(R.string.postcard_detail_store), data.storeName()))

        // No divider here, so the hint that follows sits directly under the budget cell; the
        // divider comes after the hint.
        addView(LabeledCell(context).setContent(getString(R.string.postcard_detail_budget_label), data.creditRechargeAmount(context)).apply {
            // hint text follows directly under the budget text
            setPadding(convertDpToPixels(16, context), convertDpToPixels(16, context), convertDpToPixels(24, context), convertDpToPixels(6, context))
        }, false)

        addView(TextView(context).apply {
            text = getString(R.string.postcard_detail_max_budget_hint)
            setPadding(convertDpToPixels(16, context), 0, convertDpToPixels(40, context), convertDpToPixels(12, context))
            TextViewCompat.setTextAppearance(this, Caption2_Secondary)
        })
    }

    /**
     * Like the abandoned cart layout, but it shows the campaign name and audience instead of the
     * store, and its budget wording is for recurring sends.
     */
    private fun setupRecurringPostcard(data: PostcardDetailUiItem) {
        val context = requireContext()
        binding.fragmentContainer.setPadding(0, convertDpToPixels(25, context), 0, 0)

        setFragmentScreenName("Postcard Details Recurring Bulk")

        addView(LabeledCell(context).setContent(getString(R.string.postcard_detail_trigger_label), data.automationStrategyDescription(context)))
        addView(LabeledCell(context).setContent(getString(R.string.postcard_detail_estimated_delivery), data.deliveryDescription()))

        addView(LabeledCell(context).setContent(getString(R.string.postcard_detail_campaign_name_label), data.name(context)))
        addView(LabeledCell(context).setContent(getString(R.string.postcard_detail_audience_label), data.audience(context)))

        addView(LabeledCell(context).setContent(getString(R.string.postcard_detail_recurring_budget_label), data.maxBudget(context)).apply {
            // hint text follows directly under the budget text
            setPadding(convertDpToPixels(16, context), convertDpToPixels(16, context), convertDpToPixels(24, context), convertDpToPixels(6, context))
        }, false)

        addView(TextView(context).apply {
            text = getString(R.string.postcard_detail_recurring_max_budget_hint)
            setPadding(convertDpToPixels(16, context), 0, convertDpToPixels(40, context), convertDpToPixels(12, context))
            TextViewCompat.setTextAppearance(this, Caption2_Secondary)
        })
    }

    /**
     * Appends the view and then, by default, a divider, so each cell ends in a separator unless
     * withDivider is false.
     */
    private fun addView(newView: View, withDivider: Boolean = true) {
        binding.fragmentContainer.addView(newView)

        if (withDivider) {
            binding.fragmentContainer.addView(DividerView(requireContext()))
        }
    }

    /**
     * The click subscription's result is not kept, hence the suppression.
     */
    @SuppressLint("CheckResult")
    private fun enableFAB(postcardStatus: OutreachStatus) {
        binding.reportFab.show(true)
        RxView.clicks(binding.reportFab).subscribe {

            // Type and status go as their serialized names rather than enum names.
            navigator.goToPostcardReportFromDetails(
                this,
                postcardId,
                OutreachType.POSTCARD.serializedName(),
                postcardStatus.serializedName()
            )
        }
    }

    // Name the constant is serialized under, falling back to its enum name
    private fun <E : Enum<E>> E.serializedName(): String {
        // Each enum constant is a public static field named after the constant, so getField finds
        // its declaration and any annotation on it; for example, a constant X marked
        // @SerializedName("x") yields "x", and an unmarked one yields "X".
        val field = declaringJavaClass.getField(name)
        return if (field.isAnnotationPresent(SerializedName::class.java)) {
            field.getAnnotation(SerializedName::class.java)?.value ?: name
        } else {
            name
        }
    }

    /**
     * The list always holds the front image and then the back image, so position 0 opens the front
     * and 1 opens the back.
     */
    fun showPostcardsPreview(position: Int, postcardContent: PostcardContent) {
        val images = ArrayList<LocalOrRemoteImage>()
        addImageForViewing(images, postcardContent.frontCardUrl, R.drawable.default_postcard_front)
        addImageForViewing(images, postcardContent.backCardUrl, R.drawable.default_postcard_back)
        navigator.goToPhotoViewer(this, images, position)
    }

    // Falls back to the bundled drawable when no url is set
    private fun addImageForViewing(images: ArrayList<LocalOrRemoteImage>, url: String, placeholderRes: Int) {
        // An empty url means there is no uploaded image, so the default drawable for that side is
        // used.
        if (url.isEmpty()) {
            images.add(LocalOrRemoteImage(placeholderRes))
            return
        }
        images.add(LocalOrRemoteImage(url))
    }

    /**
     * Each setup method sets its own strategy-specific screen name.
     */
    override fun shouldSetScreenNameAutomatically() = false

    companion object
}
