package com.meltetec.android.mcm.paging.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import kotlin.Pair
import rx.Observable
import rx.subjects.PublishSubject

/**
 * An [MCPagedListAdapter] that supports selection of a single item at a time
 * and provides for observing selected item
 */
@Deprecated(message = "Use SelectableItemsHandler instead")
abstract class OldSingleSelectionPagedListAdapter<T : Serializable> constructor(
    private val stateHolder: OldSelectableItemAdapterState<T>,
    private val diffCallback: DiffUtil.ItemCallback<T>
) : MCPagedListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    private val pagerItemClickedSubject: PublishSubject<Pair<T, Int>> = PublishSubject.create()

    /**
     * Rebinds every row so the previously selected row is redrawn as unselected. This runs only
     * while the observable is subscribed.
     */
    private val pagerItemClickedObservable: Observable<T> = pagerItemClickedSubject
        .doOnNext {
            stateHolder.setItem(it.first, it.second)
            notifyDataSetChanged()
        }.map { it.first }

    /**
     * Binds an item to a view holder after checking if it's selected
     * @param position: position of item in data set
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item   = getItem(position)!!

        val selectedItem = stateHolder.getItem()
        // Selection is matched with areContentsTheSame rather than equals. No stored item means no
        // row is selected.
        bind(holder, item, if(selectedItem == null) false else diffCallback.areContentsTheSame(item, selectedItem))
        // The position captured at bind time is stored with the item as its location.
        attachOnClick(holder, View.OnClickListener { pagerItemClickedSubject.onNext(Pair(item, position)) })
    }

    /**
     * Emits the clicked item
     */
    fun onPagerItemClicked() = pagerItemClickedObservable

    /**
     * Returns currently selection item
     * @return item of type [T]
     */
    fun getSelectedItem(): T? = stateHolder.getItem()

    /**
     * Adds click listener to holder [RecyclerView.ViewHolder]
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
