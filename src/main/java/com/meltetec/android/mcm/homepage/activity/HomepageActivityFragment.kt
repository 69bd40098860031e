/*
 * Shows a paginated list of homepage activity items in a RecyclerView, fed by an injected view
 * model whose results reach the screen through the ResourceView returned by
 * homepageActivityResourceView. onCreate injects dependencies and starts the first load.
 * onViewCreated then wires the adapter, scroll-driven pagination, item clicks, pull-to-refresh and
 * the toolbar. showData either replaces the list on a refresh or appends a page. The
 * finishedInitialLoad flag is shared with updateEmptyState so the empty view waits for real data.
 * The navigation helpers all route through fragmentContainer, and report types are passed as Gson
 * serialized names read by reflection.
 */
package com.meltetec.android.mcm.homepage.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.annotations.SerializedName
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.homepage.R
import com.meltetec.android.mcm.homepage.activity.recycler.HomepageActivityAdapter
import com.meltetec.android.mcm.homepage.activity.recycler.SalesItem
import com.meltetec.android.mcm.homepage.databinding.FragmentHomepageActivityBinding
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers

internal class HomepageActivityFragment : BaseFragment() {

    private val binding by viewBinding(FragmentHomepageActivityBinding::inflate)

    @Inject
    lateinit var navigator: FeatureNavigator

    @Inject
    lateinit var flagManager: FlagManager

    @Inject
    lateinit var viewModel: HomepageActivityViewModel

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: HomepageActivityAdapter

    /**
     * Set only when a refresh result arrives in showData. Until then updateEmptyState keeps the
     * empty view hidden, because the adapter is empty only since nothing has loaded yet.
     */
    private var finishedInitialLoad = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next line reads viewModel. The injected instance is then
        // swapped for the one ViewModelFactory attaches to this fragment, and initialLoad runs on
        // that attached instance.
        HomepageActivityComponent.INITIALIZER.init(this).inject(this)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept in a field because the pagination filter below asks it for the last visible
        // position on every scroll event.
        layoutManager = LinearLayoutManager(context)
        with(binding) {
            recyclerView.layoutManager = layoutManager
            adapter = HomepageActivityAdapter()
            recyclerView.adapter = adapter

            recyclerView.setOnEmptyListener { viewIsEmpty ->
                updateEmptyState(viewIsEmpty)
            }

            // A scroll only triggers a page request when shouldPaginate accepts the last visible
            // position and the adapter's item count. throttleFirst then lets through at most one
            // request in each 1.5 s window, so a burst of scrolls near the end fires only one.
            // bindUntilDestroyView ends the stream with the view.
            RxRecyclerView.scrollEvents(recyclerView)
                .skip(1) // skipping initial event since we want to know subsequent scrolls
                .filter { viewModel.shouldPaginate(layoutManager.findLastVisibleItemPosition(), adapter.itemCount) }
                .throttleFirst(1_500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView())
                .subscribe { viewModel.paginateHomepageActivity() }

            // Each click stream goes to the onItemClicked overload that matches its element type.
            adapter.chimpChatterClicks().subscribe(::onItemClicked)

            adapter.salesItemClicks().subscribe(::onItemClicked)

            refreshLayout.setOnRefreshListener { refreshData() }

            // The toolbar is looked up by id rather than through the binding, and !! throws if the
            // layout has no such view.
            val toolbar = view.findViewById<ScrollElevationToolbar>(R.id.toolbar)!!
            ToolbarSetupUtils.setupToolbar(
                this@HomepageActivityFragment,
                toolbar,
                getString(com.meltetec.android.mcm.R.string.activity),
                true
            )
            toolbar.bind(recyclerView)
        }
    }

    /**
     * Returning false opts this screen out of BaseFragment's automatic screen-name handling.
     */
    override fun shouldSetScreenNameAutomatically(): Boolean {
        return false
    }

    fun homepageActivityResourceView() = object : ResourceView<HomepageActivityUiItem> {
        override fun showProgress(isInProgress: Boolean) {
            binding.refreshLayout.isRefreshing = isInProgress
        }

        // With refresh true the adapter contents are replaced and the initial load counts as
        // finished. With refresh false the items are appended as the next page. Both branches show
        // the list and hide the error view.
        override fun showData(data: HomepageActivityUiItem) {
            val items = data.homepageActivityItems
            with(binding) {
                if (data.refresh) {
                    finishedInitialLoad = true
                    adapter.setData(items)
                    recyclerView.visibility = View.VISIBLE
                    errorState.visibility = View.INVISIBLE
                } else {
                    adapter.paginateData(items)
                    recyclerView.visibility = View.VISIBLE
                    errorState.visibility = View.INVISIBLE
                }
            }
        }

        // Each pass through here adds a new footer-click subscription. The early return, taken
        // when the error view is already visible, therefore keeps repeated errors from stacking
        // retry handlers.
        override fun showError(data: HomepageActivityUiItem?, error: Throwable) {
            with(binding) {
                // error view is already on screen
                if (errorState.isShown) {
                    return
                }

                recyclerView.visibility = View.INVISIBLE

                // if we caught an error show error view
                emptyState.visibility = View.INVISIBLE
                errorState.visibility = View.VISIBLE

                errorState.onFooterClicked()
                    .compose(bindUntilDestroyView())
                    .subscribe {
                        // The spinner is turned on right away on retry, without waiting for a
                        // progress callback.
                        refreshLayout.isRefreshing = true
                        viewModel.refreshHomepageActivity()
                    }
            }
        }

        // Nothing is done here, so the error view goes away only when showData makes it invisible.
        override fun hideError() { /*no op*/
        }
    }

    private fun onItemClicked(chimpChatter: ChimpChatter) {
        viewModel.onItemClicked(this, chimpChatter)
    }

    private fun onItemClicked(salesItem: SalesItem) {
        viewModel.onItemClicked(this, salesItem)
    }

    fun updateEmptyState(isEmpty: Boolean) {
        with(binding) {
            // Example: with an empty adapter before the first refresh result (finishedInitialLoad
            // false), the empty view stays hidden. The error view is hidden only when the empty
            // view is shown.
            if (isEmpty && finishedInitialLoad) {
                emptyState.visibility = View.VISIBLE
                errorState.visibility = View.INVISIBLE
            } else {
                emptyState.visibility = View.INVISIBLE
            }
        }
    }

    private fun refreshData() {
        viewModel.refreshHomepageActivity()
    }

    /**
     * Climbs at most two levels. If this sits in A and A sits in B, it returns B. If it sits only
     * in A, it returns A. With no parent it returns itself.
     */
    fun fragmentContainer(): Fragment {
        // Go to parent fragment container.
        val parent = parentFragment
        return when {
            parent?.parentFragment != null -> parent.requireParentFragment()
            parent == null -> this
            else -> parent
        }
    }

    /**
     * The ad type comes from the outreach type, and status is passed as an empty string.
     */
    fun navigateToAdReport(outreachId: String, type: OutreachType) {
        navigator.goToAdReportFromChimpChatter(
            fromFragment = fragmentContainer(),
            outreachId = outreachId,
            adType = AdType.fromOutreachType(type),
            type = type.serializedName(),
            status = ""
        )
    }

    fun navigateToPostcardReport(outreachId: String, outreachType: OutreachType) {
        navigator.goToPostcardReportDetail(
            fromFragment = fragmentContainer(),
            postcardId = outreachId,
            type = outreachType.serializedName(),
            status = ""
        )
    }

    fun navigateToLandingPageReport(outreachId: String, type: OutreachType) {
        navigator.goToLandingPageReportFromReports(
            fromFragment = fragmentContainer(),
            outreachId = outreachId,
            type = type.serializedName(),
            status = ""
        )
    }

    /**
     * Unlike the other report helpers, this one passes null as the third argument and "sent" as
     * the status.
     */
    fun navigateToReportDetail(campaignId: String, outreachType: OutreachType) {
        navigator.goToRegularReportDetail(
            fragmentContainer(),
            campaignId,
            null,
            outreachType.serializedName(),
            "sent"
        )
    }

    fun navigateToChimpChatterEmailList(listId: String, emailAddresses: ArrayList<String>) {
        navigator.goToHomepageActivityDetail(
            fromFragment = fragmentContainer(),
            audienceId = listId,
            emailAddresses = emailAddresses
        )
    }

    fun navigateToSubscriberDetail(listId: String, subscriberHash: String) {
        // A blank list id or the literal "-DELETED-" shows a toast instead of navigating.
        // Otherwise subscriberHash is passed as the contact id.
        if (listId.isBlank() || listId == "-DELETED-") {
            Toast.makeText(context, R.string.subscriber_detail_unavailable, Toast.LENGTH_SHORT).show()
        } else {
            navigator.goToContactDetail(
                fromFragment = fragmentContainer(),
                contactId = subscriberHash,
                audienceId = listId,
            )
        }
    }

    companion object
}

// Value of the constant's @SerializedName annotation, or its enum name when it has none
private inline fun OutreachType.serializedName(): String {
    // Kotlin enum constants are public static fields of the declaring Java class, so getField with
    // the constant's name finds its field and annotations.
    val field: Field = declaringJavaClass.getField(name)
    return if (field.isAnnotationPresent(SerializedName::class.java)) {
        // The elvis fallback to name only applies if getAnnotation returns null even though
        // isAnnotationPresent reported the annotation.
        field.getAnnotation(SerializedName::class.java)?.value ?: name
    } else {
        name
    }
}
