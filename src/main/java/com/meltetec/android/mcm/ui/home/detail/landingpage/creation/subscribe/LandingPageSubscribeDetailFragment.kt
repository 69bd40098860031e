/*
 * Fragment for editing a landing-page subscribe block: title, description, first- and last-name
 * switches, and the target audience. onCreate injects dependencies, binds arguments and then
 * restores saved @State fields, so a recreated fragment keeps the user's edits rather than the
 * original arguments. onViewCreated fills the widgets from those fields and starts the view
 * model's audience load, whose results reach setupAudienceData through resourceView. Tapping the
 * audience cell opens an AudienceListFragment dialog, and its selection is written back into
 * selectedList. The Done menu item posts a LandingPageSubscribeEdited event built from the
 * widgets, then navigates back.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.subscribe

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse
import com.meltetec.android.mcm.data.events.LandingPageSubscribeEdited
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.detail.landingpage.R
import com.meltetec.android.mcm.ui.home.detail.landingpage.databinding.FragmentAddEditSubscribeBinding
import com.meltetec.android.mcm.ui.home.detail.landingpage.detail.LandingPageDetailComponent
import com.meltetec.android.mcm.ui.home.master.audience.audiencelist.AudienceListFragment
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import rx.Subscription
import javax.inject.Inject

class LandingPageSubscribeDetailFragment : BaseFragment() {

    @Inject lateinit var viewModel: LandingPageSubscribeDetailViewModel
    @Inject lateinit var navigator: FeatureNavigator
    @Inject lateinit var accountPrefs: MCPreference<AccountAppPrefs>

    /**
     * Supplied by fragment arguments and overwritten by saved state, so they are set in onCreate
     * before the view uses them.
     */
    @Argument @State lateinit var title: String
    @Argument @State lateinit var description: String
    @JvmField @Argument @State var firstNameEnabled: Boolean = true
    @JvmField @Argument @State var lastNameEnabled: Boolean = true
    /**
     * Not an argument: stays null until the user picks a list or setupAudienceData fills in the
     * loaded default.
     */
    @JvmField @State var selectedList: Audience? = null

    val binding by viewBinding(FragmentAddEditSubscribeBinding::inflate)
    /**
     * Kept so each setupAudienceData call can drop the previous click handler; otherwise repeated
     * loads would stack listeners, and one tap would open several dialogs.
     */
    private var audienceClickSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so the viewModel field exists before it is reassigned below.
        LandingPageDetailComponent.INITIALIZER(this).inject(this)
        LandingPageSubscribeDetailFragment_Arguments.bind(this)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        // Runs after argument binding, so saved values replace the arguments when the fragment is
        // recreated.
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ToolbarSetupUtils.setupToolbar(this@LandingPageSubscribeDetailFragment, toolbarSAEF, "", true, scrollViewSAEF)
            setHasOptionsMenu(true)

            // Starts with the account's locally stored default list id.
            viewModel.initialLoad(accountPrefs.get().localDefaultListId)
            // After recreation the dialog may still be attached under its tag, so its result
            // stream is subscribed again.
            val audienceListFragment = childFragmentManager.findFragmentByTag(AUDIENCE_LIST_FRAGMENT_TAG)
            if (audienceListFragment is AudienceListFragment) {
                subscribeToAudienceListResult(audienceListFragment)
            }
            audienceCellSAEF.titleText = selectedList?.name ?: getString(R.string.landing_page_subscribe_select_audience)
            subscribeBlockTitleEditTextSAEF.setText(title)
            subscribeBlockDescriptionEditTextSAEF.setText(description)
            // Pull-to-refresh reloads for the current selection, passing null when none is chosen.
            swipeRefreshSAEF.setOnRefreshListener { viewModel.loadAudienceData(selectedList?.id) }
            firstNameSwitchSAEF.checked = firstNameEnabled
            lastNameSwitchSAEF.checked = lastNameEnabled
            // Toggles are copied into the @State fields so a saved state holds the latest switch
            // positions.
            firstNameSwitchSAEF.onToggle().compose(bindUntilDestroyView()).subscribe { isOn -> firstNameEnabled = isOn }
            lastNameSwitchSAEF.onToggle().compose(bindUntilDestroyView()).subscribe { isOn -> lastNameEnabled = isOn }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Fields are written before super saves the rest of the fragment state.
        StateSaver.saveInstanceState(this, outState)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_subscribe_block_done, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.subscribe_block_done) {
            // Values are read from the widgets, not the fields; listID is an empty string when no
            // audience is selected.
            getEventViewModel().landingPageSubscribeBlockEdited.value = LandingPageSubscribeEdited(
                title = binding.subscribeBlockTitleEditTextSAEF.text.toString(),
                description = binding.subscribeBlockDescriptionEditTextSAEF.text.toString(),
                firstNameEnabled = binding.firstNameSwitchSAEF.checked,
                lastNameEnabled = binding.lastNameSwitchSAEF.checked,
                listID = selectedList?.id ?: ""
            )
            systemOnBackPressed()
            // Reports the Done item as handled; every other item goes to the superclass.
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Adapter for load results: data goes to setupAudienceData, progress drives the swipe-refresh
     * spinner, and errors show a snackbar in the container.
     */
    fun resourceView(): SnackbarResourceView<SubscribeAddEditUiItem> = object : SnackbarResourceView<SubscribeAddEditUiItem>() {
            override fun showData(data: SubscribeAddEditUiItem) = setupAudienceData(data)
            override fun showProgress(progress: Boolean) { binding.swipeRefreshSAEF.isRefreshing = progress }
            override fun errorText(): String? = getString(R.string.subscribe_block_error_title)
            override fun snackbarAnchor(): ViewGroup? = binding.containerSAEF
    }

    /**
     * The returned Subscription is not kept; its lifetime is tied to the view by
     * bindUntilDestroyView2.
     */
    @SuppressLint("CheckResult")
    fun subscribeToAudienceListResult(audienceList: AudienceListFragment) {
        audienceList.listSelectionResult()
            .compose(bindUntilDestroyView2())
            .subscribe {
                binding.audienceCellSAEF.titleText = it.name
                selectedList = it
            }
    }

    fun setupAudienceData(data: SubscribeAddEditUiItem) {
        // A user choice or a restored value wins; the loaded audience is used only when nothing is
        // selected yet.
        selectedList = selectedList ?: data.audience
        binding.audienceCellSAEF.titleText = selectedList?.name ?: getString(R.string.landing_page_subscribe_select_audience)
        setupMergeFieldViews(data.mergeTags)

        audienceClickSubscription?.unsubscribe()
        audienceClickSubscription = RxView.clicks(binding.audienceCellSAEF).subscribe {
            // The current selection's id is passed so the list can mark it.
            val audienceList = navigator.newInstanceAudienceListFragment(arrayListOf(), selectedList!!.id) as AudienceListFragment
            audienceList.show(childFragmentManager, AUDIENCE_LIST_FRAGMENT_TAG)
            subscribeToAudienceListResult(audienceList)
        }
    }

    fun setupMergeFieldViews(mergeTags: List<ListMergeFieldsResponse.MergeField>?) {
        // A null list leaves both cells as they are.
        if (mergeTags == null) return
        val firstName = mergeTags.firstOrNull { it.tag() == "FNAME" }
        val lastName = mergeTags.firstOrNull { it.tag() == "LNAME" }
        // A cell is shown only when its tag exists; for example, if only FNAME is present, the
        // last-name cell is hidden.
        binding.firstNameCellSAEF.visibleElseGone(firstName != null)
        binding.lastNameCellSAEF.visibleElseGone(lastName != null)
    }

    companion object {
        /**
         * The same tag is used to show the dialog and to find it again in onViewCreated.
         */
        private const val AUDIENCE_LIST_FRAGMENT_TAG = "LandingPageSubscribeDetailFragment.Tag.AudienceListFragment"
    }
}
