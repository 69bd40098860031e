/*
 * Shows the landing-page reach-out options as switch cells and sends each tap to an editing
 * screen. The options live in one HashMap keyed by ReachOutType. That map comes from the Edit
 * argument, from restored state, or from initialReachOutValues, and the adapter's switches and the
 * edit events change those same item objects in place. A tap sends the row's type on
 * reachOutSubject. SUBSCRIBE then opens a detail screen from the parent fragment, while every
 * other type opens a tagged ReachOutDialog whose saves refresh the list. onCreate binds arguments
 * and injects before restoring state, so a saved map replaces the argument map.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.reachout

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.data.events.eventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.LandingPageCreationComponent
import com.meltetec.android.mcm.ui.home.detail.landingpage.databinding.FragmentReachOutBinding
import com.meltetec.android.mcm.ui.landingpage.ReachOutItem
import com.meltetec.android.mcm.ui.landingpage.ReachOutSubscribeItem
import com.meltetec.android.mcm.ui.landingpage.ReachOutType
import com.meltetec.android.mcm.ui.landingpage.ReachOutUiItem
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.cells.accessories.SwitchAccessory
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import rx.Subscription

class ReachOutFragment : BaseFragment() {

    @Inject
    lateinit var account: MCMAccount

    /**
     * Null unless passed as the Edit argument or restored from state; onViewCreated fills it with
     * defaults, and every later !! on it relies on that having run.
     */
    @State
    @Argument("Edit")
    @JvmField var reachOutItems: HashMap<ReachOutType, ReachOutItem>? = null

    @Argument
    lateinit var eepUrl: String

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Inject
    lateinit var flagManager: FlagManager

    /**
     * Carries the type of each tapped row from the adapter to the handler set up in onViewCreated;
     * a recreated view keeps using this same subject.
     */
    var reachOutSubject: PublishSubject<ReachOutType> = PublishSubject.create()

    val binding: FragmentReachOutBinding by viewBinding(FragmentReachOutBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReachOutFragment_Arguments.bind(this)
        LandingPageCreationComponent.INITIALIZER.invoke(this).inject(this)
        // Runs after argument binding, so on recreation the saved map overwrites the one taken
        // from the Edit argument.
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null only on a first creation without an Edit argument; once built, the defaults are
        // kept, so a recreated view reuses the edited map.
        if (reachOutItems == null) {
            reachOutItems = initialReachOutValues(requireContext(), account, eepUrl, flagManager)
        }

        val layoutManager = LinearLayoutManager(context)
        val sep = DividerItemDecoration(context, layoutManager.orientation)
        sep.setDrawable(requireContext().getDrawable(R.drawable.divider_drawable)!!)
        binding.recyclerViewRO.layoutManager = layoutManager
        binding.recyclerViewRO.addItemDecoration(sep)
        // The adapter reads its items from this same map when it is built, so in-place edits show
        // after a notify, but entries added or replaced later do not.
        binding.recyclerViewRO.adapter = ReachOutAdapter(reachOutSubject, reachOutItems!!)

        // SUBSCRIBE reads its current values from the map's ReachOutSubscribeItem and opens the
        // detail screen from the parent fragment, and does nothing when there is no parent; every
        // other type opens the dialog.
        reachOutSubject.compose(bindUntilDestroyView2()).subscribe {
            if (it == ReachOutType.SUBSCRIBE) {
                parentFragment?.let { parent ->
                    featureNavigator.goToLandingPageSubscribeDetailFragment(
                        fromFragment = parent,
                        title = (reachOutItems!![it] as ReachOutSubscribeItem).title,
                        description = (reachOutItems!![it] as ReachOutSubscribeItem).description,
                        firstNameEnabled = (reachOutItems!![it] as ReachOutSubscribeItem).firstNameEnabled,
                        lastNameEnabled = (reachOutItems!![it] as ReachOutSubscribeItem).lastNameEnabled,
                    )
                }
            } else showDialog(it)
        }

        // A dialog shown before recreation survives in parentFragmentManager, so it is subscribed
        // to again here so that its saves still refresh the list.
        checkForDialogRecreation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onRestart() {
        super.onRestart()
        // Each edit event is copied onto the existing SUBSCRIBE item, which also turns the cell on
        // and forces email on; without a ReachOutSubscribeItem under SUBSCRIBE, the !! or the cast
        // throws.
        subscribeToEvents(eventViewModel.landingPageSubscribeBlockEdited) {
            with(reachOutItems!![ReachOutType.SUBSCRIBE] as ReachOutSubscribeItem) {
                cellChecked = true
                title = it.title
                description = it.description
                emailEnabled = true
                firstNameEnabled = it.firstNameEnabled
                lastNameEnabled = it.lastNameEnabled
                listID = it.listID
            }

            binding.recyclerViewRO.adapter?.notifyDataSetChanged()
        }
    }

    fun showDialog(reachOutType: ReachOutType) {

        // Items other than SUBSCRIBE are cast to ReachOutUiItem; the tag is what lets
        // checkForDialogRecreation find this dialog again.
        val reachOutDialog = ReachOutDialog_Arguments.newInstance(reachOutType, reachOutItems!![reachOutType] as ReachOutUiItem)
        reachOutDialog.show(parentFragmentManager, ReachOutFragmentTags.DIALOG)

        subscribeToDialog(reachOutDialog)
    }

    private fun checkForDialogRecreation() {
        (parentFragmentManager.findFragmentByTag(ReachOutFragmentTags.DIALOG) as? ReachOutDialog)?.let {
            subscribeToDialog(it)
        }
    }

    @SuppressLint("CheckResult")
    fun subscribeToDialog(reachOutDialog: ReachOutDialog) {
        // Every save redraws the whole list, since the changed row is not known here.
        reachOutDialog.saveSubject.subscribe {
            binding.recyclerViewRO.adapter?.notifyDataSetChanged()
        }
    }

    object ReachOutFragmentTags {
        const val DIALOG = "ReachOutFragment.Tag.ReachOutDialog"
    }

    class ReachOutAdapter(
        val reachOutSubject: PublishSubject<ReachOutType>,
        reachOutItems: HashMap<ReachOutType, ReachOutItem>
    ) :
        RecyclerView.Adapter<ReachOutAdapter.ReachOutViewHolder>() {

        /**
         * Rows follow the declaration order of ReachOutType, not the HashMap's iteration order;
         * types missing from the map are skipped, for example SUBSCRIBE when the subscriber block
         * flag is off.
         */
        val reachOutItemsList: ArrayList<Pair<ReachOutType, ReachOutItem>> = arrayListOf()

        init {
            ReachOutType.values().forEach { reachOutType ->
                if (reachOutItems.containsKey(reachOutType)) {
                    reachOutItemsList.add(Pair(reachOutType, reachOutItems[reachOutType]!!))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReachOutViewHolder {
            val cell = TwoLineCell(parent.context)
            val switch = SwitchAccessory(parent.context)

            val disclosureIconAccessory = IconAccessory(parent.context)
            disclosureIconAccessory.drawable = R.drawable.ic_disclosure_grey

            // The switch is placed last in this list, and onBind casts rightmostAccessory to
            // SwitchAccessory.
            cell.setRightAccessories(listOf(disclosureIconAccessory, switch))
            return ReachOutViewHolder(cell)
        }

        override fun onBindViewHolder(holder: ReachOutViewHolder, position: Int) {
            val (reachOutType, item) = reachOutItemsList[position]
            holder.onBind(item, reachOutType, reachOutSubject)
        }

        override fun getItemCount(): Int = reachOutItemsList.size
        class ReachOutViewHolder(twoLineCell: TwoLineCell) : RecyclerView.ViewHolder(twoLineCell) {

            var toggleSubscription: Subscription? = null

            fun onBind(
                reachOutItem: ReachOutItem,
                reachOutType: ReachOutType,
                reachOutSubject: PublishSubject<ReachOutType>
            ) {

                // Holders are recycled, so the listener from the previous binding is dropped here;
                // otherwise a toggle would also write to the item this holder showed before.
                toggleSubscription?.unsubscribe()

                val cell = itemView as TwoLineCell
                val switch = cell.rightmostAccessory as SwitchAccessory
                val iconAccessory = IconAccessory(cell.context)
                iconAccessory.drawable = reachOutType.iconResId

                cell.setLeftAccessory(iconAccessory)
                // The click listener is set again on each bind, so a tap reports the type now
                // shown.
                cell.setOnClickListener {
                    reachOutSubject.onNext(reachOutType)
                }

                // Switch changes write straight into the shared item objects; any subtype other
                // than these two keeps the switch state and text from the previous binding.
                when (reachOutItem) {
                    is ReachOutUiItem -> {
                        switch.checked = reachOutItem.checked
                        toggleSubscription = switch.onToggle().subscribe {
                            reachOutItem.checked = it
                        }
                        cell.setContent(reachOutItem.description, reachOutItem.link)
                    }

                    is ReachOutSubscribeItem -> {
                        switch.checked = reachOutItem.cellChecked
                        toggleSubscription = switch.onToggle().subscribe {
                            reachOutItem.cellChecked = it
                        }

                        cell.setContent(reachOutItem.title, reachOutItem.description)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Builds the default map with every option off; which types it includes depends on
         * FeatureFlags.SUBSCRIBER_BLOCK.
         */
        fun initialReachOutValues(
            context: Context,
            account: MCMAccount,
            eepUrl: String,
            flagManager: FlagManager
        ): HashMap<ReachOutType, ReachOutItem> {
            val resMap = hashMapOf<ReachOutType, ReachOutItem>()
            ReachOutType.values().forEach {
                if (flagManager.getBoolean(FeatureFlags.SUBSCRIBER_BLOCK) && it == ReachOutType.SUBSCRIBE) {
                    // The SUBSCRIBE block starts off, with email and both name fields enabled and
                    // no list chosen.
                    resMap[it] = ReachOutSubscribeItem(
                        title = context.getString(it.titleResId),
                        description = context.getString(it.descriptionResId),
                        cellChecked = false,
                        emailEnabled = true,
                        firstNameEnabled = true,
                        lastNameEnabled = true,
                        listID = null
                    )
                // With the subscriber block flag on, SUBSCRIBE replaces NEWSLETTER; with it off, SUBSCRIBE is left out
                } else if (!(flagManager.getBoolean(FeatureFlags.SUBSCRIBER_BLOCK) && it == ReachOutType.NEWSLETTER) && !(
                        !flagManager.getBoolean(
                            FeatureFlags.SUBSCRIBER_BLOCK
                        ) && it == ReachOutType.SUBSCRIBE
                        )
                ) {
                    resMap[it] = ReachOutUiItem(
                        description = context.getString(it.descriptionResId),
                        link = when (it) {
                            ReachOutType.NEWSLETTER -> eepUrl
                            ReachOutType.SUBSCRIBE -> eepUrl
                            else -> {
                                // Other types fill linkResId with the account name stripped of
                                // whitespace, so an account named "Acme Shop" gives "AcmeShop".
                                context.getString(it.linkResId, account.accountName().filterNot { w -> w.isWhitespace() })
                            }
                        },
                        checked = false
                    )
                }
            }
            return resMap
        }
    }
}
