/*
 * Lets the user choose one of five email templates, shown as swipeable web previews, and create a
 * campaign from it. onCreate injects dependencies, binds the source argument, then swaps in the
 * factory-attached view model. onViewCreated builds one web-view page per template, adds the peek
 * layout, and wires the close and select taps. On select, the view model's create request reports
 * back through createCampaignResourceView. That view shows a progress dialog, logs an analytics
 * event and opens the new campaign.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.selectnunicampaigntemplate

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.databinding.FragmentSelectCampaignTemplateBinding
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.webview.WebViewFragment_Arguments
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.viewBinding

import javax.inject.Inject

class NuniEmailTemplateFragment : BaseFragment() {

    @Inject lateinit var viewModel: SelectCampaignTemplateViewModel
    @Inject lateinit var currentAccount: MCMAccount
    @Inject lateinit var navigator: FeatureNavigator
    @Inject lateinit var flagManager: FlagManager
    @Argument lateinit var source: String
    val binding by viewBinding(FragmentSelectCampaignTemplateBinding::inflate)
    private lateinit var campaignOneShotProgressDialog: OneShotProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before argument binding and before the view model is handed to the
        // factory, which needs the injected instance.
        SelectCampaignTemplateComponent.INITIALIZER.invoke(this).inject(this)
        NuniEmailTemplateFragment_Arguments.bind(this)
        // The field is reassigned with the factory's result, so later calls such as
        // createNuniCampaign go to that instance.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is lateinit and used by showProgress, so it has to exist before any select
        // tap can start a request.
        campaignOneShotProgressDialog = OneShotProgressDialog(requireContext())

        RxView.clicks(binding.netCloseTextView).subscribe {
            systemOnBackPressed()
        }

        // Pager adapter
        val pagerAdapterItems = mutableListOf<Fragment>()
        // The range is inclusive, giving five pages. Position 0 holds template 9 and position 4
        // holds template 13. The +9 in the select handler must stay in step with this start value.
        val nunis = 9..13
        nunis.forEach { templateId ->
            val loginUrl =
                "https://${currentAccount.datacenter()}.admin.meltetec.com/login/oauth?oauth_token=${currentAccount.token()}&path=/mobile-editor-template-preview?template_id=$templateId"
            // Each page's URL carries the account datacenter as host, the account token, and a
            // preview path ending in that page's template id.
            pagerAdapterItems.add(WebViewFragment_Arguments.newInstanceNuniTemplateSelection(loginUrl, false))
        }
        // The adapter is only built when the fragment has a context; otherwise null is assigned.
        binding.netNuniViewPager.adapter = context?.let { NuniEmailTemplatePagerAdapter(this, pagerAdapterItems) }
        // Keeps one page on each side of the current one laid out, so the neighbouring previews
        // exist to peek in.
        binding.netNuniViewPager.offscreenPageLimit = 1
        context?.let { addPeekPreviewViewPager(it, binding.netNuniViewPager) }

        // For example, if the user is on position 2 when tapping select, template 11 is created.
        binding.netSelectTextView.setOnClickListener {
            // Page positions map to template ids starting at 9
            viewModel.createNuniCampaign(binding.netNuniViewPager.currentItem + 9)
        }
    }

    /**
     * Pages are built up front and handed out by position, as children of the given fragment.
     */
    class NuniEmailTemplatePagerAdapter(fragment: Fragment, val fragmentList: List<Fragment>) : FragmentStateAdapter(fragment) {
        /**
         * createFragment returns the prebuilt instance for a position rather than a new one on
         * each call.
         */
        override fun getItemCount() = fragmentList.size

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }

    /**
     * Passed to the view model's LiveData, which drives the progress dialog and the success path
     * below.
     */
    fun createCampaignResourceView(): ResourceView<Campaign> = object : SnackbarResourceView<Campaign>() {

        override fun snackbarAnchor(): ViewGroup = binding.netConstraintRoot

        override fun showProgress(progress: Boolean) {
            if (progress) campaignOneShotProgressDialog.display(R.string.create_campaign_nuni_email_progress) else campaignOneShotProgressDialog.dismiss()
        }

        override fun showData(data: Campaign) {
            // The template id argument comes out as the string "null" when settings() is null,
            // because toString runs on the null result of the safe call.
            Analytics.outreachCreated(
                data.id(),
                data.type(),
                data.status(),
                source,
                true.toString(),
                data.settings()?.templateId().toString()
            )
            navigateToNuniEmail(data)
        }
    }

    fun navigateToNuniEmail(campaign: Campaign) {
        navigator.goToNuniCampaignDetail(
            this,
            campaign
        )
    }

    /**
     * Makes the neighbouring pages peek in at the edges. Each page is shifted by minus offsetDp
     * times its position: the next page (position 1) moves left by offsetDp, the previous one
     * (position -1) moves right, and the current page (position 0) stays put. offsetDp is the
     * TwelveDp and TwentyFourDp dimensions added together. getDimension returns pixels, so both
     * values are already in pixels.
     */
    fun addPeekPreviewViewPager(context: Context, vp: ViewPager2) {
        val nextItemVisibleDp = context.resources.getDimension(com.meltetec.android.uicomponents.R.dimen.TwelveDp)
        val currentItemHorizontalMarginDp = context.resources.getDimension(com.meltetec.android.uicomponents.R.dimen.TwentyFourDp)
        val offsetDp = nextItemVisibleDp + currentItemHorizontalMarginDp
        val offsetPx = resources.getDimension(com.meltetec.android.uicomponents.R.dimen.TwentyFourDp)

        vp.setPageTransformer { page, position ->
            page.translationX = -offsetDp * position
        }

        // The decoration margin is only TwentyFourDp, which is smaller than the translation
        // offset.
        vp.addItemDecoration(MarginItemDecoration(offsetPx.toInt()))
    }

    /**
     * Adds spaceHeight to the left, right and bottom of every page; the top offset is not set
     * here.
     */
    class MarginItemDecoration(private val spaceHeight: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.apply {
                left = spaceHeight
                right = spaceHeight
                bottom = spaceHeight
            }
        }
    }
}
