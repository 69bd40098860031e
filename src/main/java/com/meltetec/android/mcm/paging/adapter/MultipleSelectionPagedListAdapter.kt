package com.meltetec.android.mcm.paging.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import kotlin.Pair
import rx.Observable
import rx.subjects.PublishSubject

/**
 * An [MCPagedListAdapter] that supports selection of items
 * and provides for observing selected items
 */
abstract class MultipleSelectionPagedListAdapter<T : Serializable> constructor(
    private val stateHolder: MultipleSelectableItemsAdapterState<T>,
    diffCallback: DiffUtil.ItemCallback<T>
) : MCPagedListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    private val pagerItemClickedSubject: PublishSubject<T> = PublishSubject.create()

    /**
     * Each click toggles selection: a selected item is removed, otherwise it is added. The toggle
     * runs inside the chain, so it happens only while subscribed and once per subscriber.
     */
    private val pagerItemClickedObservable: Observable<Pair<T, List<T>>> =
        pagerItemClickedSubject
            .doOnNext {
                if (stateHolder.isPresent(it))
                    stateHolder.removeItem(it)
                else
                    stateHolder.addItem(it)
            }
            .map {
                // This snapshot is taken after the toggle, so it already reflects this click.
                Pair(it, stateHolder.getSelectedItems())
            }

    /**
     * Binds an item to a view holder after checking if it's selected
     * @param position: position of item in data set
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // PagingDataAdapter returns null for an unloaded placeholder, which makes this throw.
        val item   = getItem(position)!!

        bind(holder, item, stateHolder.isPresent(item))
        // Emitting first lets any subscriber toggle the state before the row is rebound with the
        // new selection. The position is read from the holder at click time.
        attachOnClick(holder, View.OnClickListener {
            pagerItemClickedSubject.onNext(item)
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) notifyItemChanged(currentPosition)
        })
    }

    /**
     * Emits a [kotlin.Pair] of clicked item and list of selected items
     */
    fun onPagerItemClicked() = pagerItemClickedObservable

    /**
     * Attaches click listener to holder
     * @param onClickListener: concret implementation of invoked in [onBindViewHolder].
     * Typically this would be an inner class of an [RecyclerView.ViewHolder] object such that data
     * the item is accessible and a click listener can be attached to any or all UI component of view
     * that represents the item
     */
    abstract fun attachOnClick(holder: RecyclerView.ViewHolder, onClickListener: View.OnClickListener)

    /**
     * Binds item to a view holder
     * @param isSelected: can be used to alter item's UI representation on state
     */
    abstract fun bind(holder: RecyclerView.ViewHolder, item: T, isSelected: Boolean)
}
