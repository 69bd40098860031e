/*
 * Lists suggested actions using a single row type. Each item is bound with the isEcommUser flag
 * fixed at construction and with the shared itemClick subject, which is passed to every holder.
 */
package com.meltetec.android.mcm.ui.home.master.explore.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.SuggestedAction
import com.meltetec.android.mcm.databinding.ViewExploreSuggestedActionBinding
import io.reactivex.subjects.PublishSubject

class SuggestedActionExploreAdapter(
    private var items: List<SuggestedAction>,
    private val isEcommUser: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val itemClick: PublishSubject<SuggestedAction> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SuggestedActionExploreViewHolder(
            ViewExploreSuggestedActionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Every row is built as this one holder type, so the cast holds for every holder this adapter
     * creates.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SuggestedActionExploreViewHolder)
            .onBind(items[position], isEcommUser, itemClick)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateList(newItems: List<SuggestedAction>) {
        // Replaces the whole list and redraws every row; isEcommUser cannot change after
        // construction.
        items = newItems
        notifyDataSetChanged()
    }
}
