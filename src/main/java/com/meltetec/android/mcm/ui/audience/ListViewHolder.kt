/*
 * Binds a ListUiItem into a list row and reports taps on the row as that row's Audience through an
 * optional subject. The click listener reads the lateinit uiItem, so onBind must run before any
 * tap can be handled. Each call to onBind replaces the item, so a recycled row reports whatever it
 * last showed.
 */
package com.meltetec.android.mcm.ui.audience

import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.databinding.ViewListItemBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject

class ListViewHolder(
        val binding:ViewListItemBinding,
        val onClickPublishSubject: PublishSubject<Audience>?): RecyclerView.ViewHolder(binding.root) {

    private lateinit var uiItem: ListUiItem

    init {
        binding.root.setOnClickListener {
            // When the subject is null, taps do nothing.
            onClickPublishSubject?.onNext(uiItem.list)
        }
    }


    fun onBind(item: ListUiItem) {
        uiItem = item
        val resources = itemView.resources

        binding.name.text = item.name()
        // The all_audiences entry still gets its count and stats filled in, but both views are
        // hidden below.
        val isAll = item.list.id == "all_audiences"

        binding.subscribers.text = item.subscribersAppendedString(resources)
        val statsList = ArrayList<Pair<String, String>>()
        statsList.add(Pair(item.percentOpensString(), resources.getString(R.string.opens)))
        statsList.add(Pair(item.percentClicksString(), resources.getString(R.string.clicks)))

        binding.stats.setContent(statsList)

        binding.subscribers.visibleElseGone(!isAll)
        binding.stats.visibleElseGone(!isAll)
        // The selection check mark shows only on the item flagged as selected.
        binding.selectedImageView.visibleElseGone(item.isSelected)

    }
}
