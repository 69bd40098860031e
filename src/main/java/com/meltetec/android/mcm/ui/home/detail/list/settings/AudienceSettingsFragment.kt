/*
 * Shows a paged list of audiences with an options menu, and routes taps to the create, edit, add
 * and help screens. PositionalPagingDelegate ties AudienceListApiCall to AudienceSettingsAdapter
 * and feeds two streams back into this fragment. The constraints metadata sets the create and
 * deletion flags. The paging state decides whether the add item may appear. onPrepareOptionsMenu
 * reads both flags, and shouldInvalidateOptionsMenu forces a redraw only when one of them actually
 * changes, so onCreate must build the delegate before onViewCreated attaches it.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Observer

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.Constraints
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.data.pagedapicalls.AudienceListApiCall
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.paging.PagingState
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.home.detail.list.R
import com.meltetec.android.mcm.ui.home.detail.list.databinding.FragmentAudienceSettingsBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.NewUrlUtil
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class AudienceSettingsFragment : BaseFragment() {

    val binding by viewBinding(FragmentAudienceSettingsBinding::inflate)

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Inject
    lateinit var customTabsManager: CustomTabsManager

    @Inject
    lateinit var flagManager: FlagManager

    @Inject
    lateinit var webService: ApiV3KotlinWebService

    private lateinit var audienceSettingsAdapter: AudienceSettingsAdapter

    /**
     * The adapter pushes tapped audiences into this subject, and onViewCreated turns them into
     * navigation.
     */
    private val onItemClickPublisher = PublishSubject.create<Audience>()
    private lateinit var audienceListApiCall: PositionalPagedApiCall<Audience, Constraints>
    private lateinit var pagingDelegate: PositionalPagingDelegate<Audience, Constraints>

    /**
     * These defaults apply until the first constraints arrive: creating and deleting are allowed,
     * no warning is shown, and the add item stays hidden until a successful load.
     */
    private var shouldShowAddAudienceOption = false
    private var mayCreateAudiences = true
    private var showAudienceDeletionWarning = false
    private var allowAudienceDeletion = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AudienceSettingsComponent.INITIALIZER(this).inject(this)

        audienceSettingsAdapter = AudienceSettingsAdapter(onItemClickPublisher)
        audienceListApiCall = AudienceListApiCall(webService)
        pagingDelegate = PositionalPagingDelegate(
            fragment = this,
            pagedListAdapter = audienceSettingsAdapter,
            pagedApiCall = audienceListApiCall,
            metaDataObserver = Observer { constraints: Constraints? ->
                (constraints as? Constraints)?.let {
                    // The old value is kept so the menu is redrawn only on a change, for example
                    // when mayCreate goes from true to false and the add item must disappear.
                    val prevMayCreate = mayCreateAudiences
                    mayCreateAudiences = it.mayCreate
                    showAudienceDeletionWarning = !it.isAtOrBelowAudienceLimit()
                    // Deletion is allowed only while more than one audience exists, so with
                    // currentTotalInstances = 1 the last audience cannot be removed.
                    allowAudienceDeletion = it.currentTotalInstances > 1
                    shouldInvalidateOptionsMenu(prevMayCreate != mayCreateAudiences)
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // This binding is paired with the unbind in onStop, so the service is held only while the
        // fragment is started.
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    override fun onRestart() {
        super.onRestart()
        subscribeToEvents(
            getEventViewModel().audiencesEditedLiveData,
            getEventViewModel().audienceDeletedLiveData,
            getEventViewModel().audienceCreatedLiveData
        ) { edited, deleted, created ->
            edited?.let { pagingDelegate.refreshData() }
            // Any non-null edit, delete or create event reloads the whole list so it matches the
            // server.
            deleted?.let { pagingDelegate.refreshData() }
            created?.let { pagingDelegate.refreshData() }
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        pagingDelegate.attach(binding.pagingRecyclerLayout)
        binding.pagingRecyclerLayout.setEmptyStateButtonOnClick {
            featureNavigator.goToCreateList(this, false)
        }

        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbar,
            getString(R.string.audience_settings),
            true,
            binding.pagingRecyclerLayout.recyclerView
        )
        binding.toolbar.bindWithTitleFade(binding.pagingRecyclerLayout.recyclerView)

        // The add option turns on after a SUCCESS and off on EMPTY or ERROR, and any other state
        // leaves it as it was. The menu is invalidated only on a flip: if it was false, a SUCCESS
        // sets it to true and invalidates, while a second SUCCESS does nothing.
        pagingDelegate.pagingState()
            .compose(bindUntilDestroyView2())
            .subscribe { pagingState ->
            val showAddAudienceOption = shouldShowAddAudienceOption
            when (pagingState) {
                PagingState.SUCCESS -> {
                    shouldShowAddAudienceOption = true
                    shouldInvalidateOptionsMenu(!showAddAudienceOption)
                }
                PagingState.EMPTY, PagingState.ERROR -> {
                    shouldShowAddAudienceOption = false
                    shouldInvalidateOptionsMenu(showAddAudienceOption)
                }
            }
        }

        // The deletion flags passed here are whatever the latest constraints set, or the defaults
        // if none have arrived yet.
        onItemClickPublisher
            .compose(bindUntilDestroyView2())
            .subscribe { audience ->
                featureNavigator.goToEditAudienceSettings(this, audience.id, showAudienceDeletionWarning, allowAudienceDeletion)
            }
    }

    @SuppressLint("CheckResult")
    override fun onPrepareOptionsMenu(menu: Menu) {
        // The add item is visible only when the list has loaded successfully and the constraints
        // allow creating.
        menu.findItem(R.id.add_audience_item).isVisible = shouldShowAddAudienceOption && mayCreateAudiences

        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_audience_settings, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_audience_item -> featureNavigator.goToAudienceRoadblock(this)
            // NewUrlUtil.kbUrlLanguageFormatter fills the %s in the help URL using the context.
            R.id.audience_info_item ->
                customTabsManager.launchUrl(
                    context,
                    NewUrlUtil.kbUrlLanguageFormatter(requireContext(), "https://help.example/%s/help/manage-account-settings-mobile/")
                )
            else -> return super.onOptionsItemSelected(item)
        }

        // Both handled items consume the event, while other ids fall through to the superclass.
        return true
    }

    /**
     * Callers pass whether a menu-relevant flag changed, so unchanged states avoid a needless menu
     * rebuild.
     */
    fun shouldInvalidateOptionsMenu(invalidate: Boolean) {
        if (invalidate) requireActivity().invalidateOptionsMenu()
    }
}
