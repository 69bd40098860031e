/*
 * Binds an outreach UI item to a cell inside a swipe row and manages the row's left and right
 * action buttons. onBind stores the item and calls updateSwipeUI, which closes the row or keeps it
 * open based on the shared network state, sets the drag lock, and then rebuilds the buttons
 * through updateMenuItemView. A button click publishes the raw outreach and its action to the
 * shared subject. The isReplicating flag and the latest network state, fed by the constructor's
 * subscription, decide together whether the row closes and which title a button shows.
 */
package com.meltetec.android.mcm.pager

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.ui.badge
import com.meltetec.android.mcm.ui.home.master.campaigns.ActionNetworkState
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.ui.home.master.campaigns.OutreachItemClick
import com.meltetec.android.mcm.ui.home.master.campaigns.OutreachItemClick.DELETE
import com.meltetec.android.mcm.ui.home.master.campaigns.OutreachItemClick.DETAIL
import com.meltetec.android.mcm.ui.home.master.campaigns.OutreachItemClick.REPLICATE
import com.meltetec.android.mcm.ui.home.master.campaigns.OutreachItemClick.REPORT
import com.meltetec.android.uicomponents.SwipeRevealLayout
import com.meltetec.android.uicomponents.cells.featurecells.OutreachCell
import com.meltetec.android.uicomponents.utils.Ellipsizing

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import rx.Subscription

class OutreachViewHolder : RecyclerView.ViewHolder {

    /**
     * Null until onBind; while it is null, state updates skip the UI refresh and button clicks
     * publish nothing.
     */
    private var outreachesUiItem: OutreachCellUiItem? = null
    /**
     * Set only by the swipe constructor; reading it from a holder built with the plain-cell
     * constructor throws, because lateinit was never assigned.
     */
    private lateinit var onClickPublishSubject: PublishSubject<Pair<Outreach, OutreachItemClick?>>
    /**
     * Null for a plain cell, which makes each swipe-layout call below a no-op.
     */
    private val swipeLayout: SwipeRevealLayout?
    val outreachCell: OutreachCell
    // Looked up when first used, which only the swipe layout's rows do: a bare cell has no swipe buttons.
    private val rightButton: View by lazy { itemView.findViewById(R.id.rightButtonCF) }
    private val leftButton: View by lazy { itemView.findViewById(R.id.leftButtonCF) }
    /**
     * Holds the last state from the shared observable; it starts at IDLE, so a freshly bound row
     * with actions can be dragged.
     */
    private var currentActionNetworkState = ActionNetworkState.IDLE
    /**
     * True from a REPLICATE click until the next IDLE state or rebind; during LOADING it keeps the
     * row open and selects the loading title.
     */
    private var isReplicating = false
    /**
     * Click subscriptions for the two buttons, kept so that a rebuild can drop the previous
     * handler before it attaches a new one.
     */
    private var rightMenuItemSubscription: Subscription? = null
    private var leftMenuItemSubscription: Subscription? = null
    private val context: Context
    private lateinit var flagManager: FlagManager

    @SuppressLint("CheckResult")
    constructor(
        outreachCell: OutreachCell,
        itemView: SwipeRevealLayout,
        onClickPublishSubject: PublishSubject<Pair<Outreach, OutreachItemClick?>>,
        actionNetworkStateObservable: Observable<ActionNetworkState>,
        flagManager: FlagManager
    ) : super(itemView) {
        this.outreachCell = outreachCell
        swipeLayout = itemView
        context = itemView.context
        this.onClickPublishSubject = onClickPublishSubject
        this.flagManager = flagManager
        // Each emitted state is stored, but the UI refresh runs only once an item has been bound.
        actionNetworkStateObservable
            .subscribe { state ->
                currentActionNetworkState = state
                outreachesUiItem?.let { updateSwipeUI() }
            }
    }

    // No swipe layout: swiping is disabled for this cell
    constructor(outreachCell: OutreachCell) : super(outreachCell) {
        this.outreachCell = outreachCell
        swipeLayout = null
        context = outreachCell.context
    }

    /**
     * Resets per-item state before redrawing, because holders are recycled: the replicate flag
     * from a previous item is cleared and the row is closed without animation, then the swipe
     * state and the cell content are set.
     */
    fun onBind(item: OutreachCellUiItem, isAnomalous: Boolean = false) {
        outreachesUiItem = item
        isReplicating = false

        swipeLayout?.close(false)
        updateSwipeUI()

        outreachCell.setContent(
            item.title,
            item.secondaryText,
            item.status.badge,
            item.badgeText,
            item.stats,
            Ellipsizing.END,
            Ellipsizing.END,
            isAnomalous
        )
    }

    fun updateSwipeUI() {
        when (currentActionNetworkState) {
            // While a request runs, rows close with animation, except the row whose replicate
            // action started it, which stays open to show the loading title.
            ActionNetworkState.LOADING -> if (!isReplicating) {
                swipeLayout?.close(true)
            }
            // When the request ends, the replicating row closes and the flag clears. In every
            // case, the drag lock and the buttons are recomputed afterward.
            ActionNetworkState.IDLE -> {
                if (isReplicating) {
                    swipeLayout?.close(true)
                }
                isReplicating = false
            }
        }
        updateDragLock()
        updateSwipeButtons()
    }

    /**
     * Rebuilds both buttons from scratch: both are hidden first, then only the chosen actions are
     * shown again. For the left button, replicate comes first, then report, then detail; delete on
     * the right is offered only inside the replicate branch. Example: a non-ad item with replicate
     * and delete allowed gets REPLICATE on the left and DELETE on the right.
     */
    fun updateSwipeButtons() {
        swipeLayout?.let {
            rightButton.visibility = View.GONE
            leftButton.visibility = View.GONE

            outreachesUiItem?.apply {
                if (hasPermissions) {
                    var leftMenuItem: OutreachItemClick? = null

                    if (shouldShowReplicateSwipeAction) {
                        // Ads get no left action; a rejected ad also locks dragging, which
                        // overrides the lock that updateDragLock set just before.
                        if (isAd) {
                            if (status == OutreachStatus.REJECTED) {
                                it.lockDrag(true)
                            }
                        } else {
                            leftMenuItem = REPLICATE
                        }

                        if (shouldShowDeleteSwipeAction) {
                            // Unsubscribing first keeps one click handler per button, so a rebind
                            // does not publish the same click twice.
                            rightMenuItemSubscription?.unsubscribe()
                            rightMenuItemSubscription = updateMenuItemView(rightButton, DELETE)
                        }
                    } else if (shouldShowReportSwipeAction) {
                        leftMenuItem = REPORT
                    } else if (shouldShowDetailSwipeAction) {
                        leftMenuItem = DETAIL
                    }

                    leftMenuItem?.let {
                        leftMenuItemSubscription?.unsubscribe()
                        leftMenuItemSubscription = updateMenuItemView(leftButton, leftMenuItem)
                    }

                }
            }
        }
    }

    fun updateDragLock() {
        // A missing item counts as having no actions, so an unbound row stays locked; LOADING
        // locks every row.
        val swipeActionsAvailable = outreachesUiItem?.hasSwipeActionsAvailable ?: false
        val shouldLockDrag = currentActionNetworkState == ActionNetworkState.LOADING || !swipeActionsAvailable
        swipeLayout?.lockDrag(shouldLockDrag)
    }

    /**
     * Shows the button with the action's icon and title and returns its click subscription, which
     * the caller keeps so it can unsubscribe later.
     */
    fun updateMenuItemView(view: View, outreachItemClick: OutreachItemClick): Subscription {
        view.visibility = View.VISIBLE
        val iconView: ImageView = view.findViewById(R.id.imageCF)
        val textView: TextView = view.findViewById(R.id.textCF)
        iconView.setBackgroundResource(outreachItemClick.icon)
        // The loading title appears only during LOADING, and only on the row that started
        // replicating.
        val showLoadingText = isReplicating && currentActionNetworkState == ActionNetworkState.LOADING
        textView.text = context.getString(outreachItemClick.getTitle(showLoadingText))

        return RxView.clicks(view).subscribe {
            // Clicks during LOADING are ignored. The replicate flag is set before publishing, so a
            // LOADING state that arrives afterward keeps this row open.
            if (currentActionNetworkState != ActionNetworkState.LOADING) {
                if (outreachItemClick == REPLICATE) {
                    isReplicating = true
                }
                outreachesUiItem?.run {
                    onClickPublishSubject.onNext(Pair(rawItem(), outreachItemClick))
                }
            }
        }
    }
}
