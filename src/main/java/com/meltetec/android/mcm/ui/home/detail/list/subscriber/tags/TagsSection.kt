/*
 * Supplies one section of a sectioned list: a header chosen by TagSectionType above one row per
 * TagCell. When a row's leftmost accessory is a CheckboxAccessory, binding makes the whole row
 * toggle that checkbox. Each change writes the new state into the TagCell and emits the tag with
 * it on tagCheckedChanged. setTagCells swaps the rows and checkbox visibility without notifying
 * the adapter, so the caller must refresh the list afterwards.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.uicomponents.cells.accessories.CheckboxAccessory
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class TagsSection(
    private val sectionType: TagSectionType,
    private var tags: List<TagCell>
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.view_subscriber_tag_item)
        .headerResourceId(R.layout.view_subscriber_tag_header)
        .build()
) {

    /**
     * Emits the tag paired with its new checked state.
     */
    private val tagCellCheckedChanged = PublishSubject.create<Pair<Tag, Boolean>>()
    private var showCheckboxes = true

    override fun getContentItemsTotal(): Int {
        return tags.size
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder? {
        // The library passes the inflated item layout here, and a null view throws.
        return TagItemViewHolder(view!!)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TagItemViewHolder).also {
            val tagCell = tags[position]
            it.bind(tagCell, showCheckboxes)

            val containerView = it.containerView
            val accessory = containerView.leftmostAccessory as? CheckboxAccessory
            if (accessory != null) {
                // A row tap flips the checkbox and so goes through the same change handler as a
                // direct checkbox tap.
                containerView.setOnClickListener { accessory.isChecked = !accessory.isChecked }
                accessory.onCheckedChanged().subscribe { tagChecked ->
                    tagCell.checked = tagChecked
                    // The TagCell is updated before the emission, so tagCells already reflects the
                    // change when subscribers run.
                    tagCellCheckedChanged.onNext(Pair(tagCell.tag, tagChecked))
                }
            }
        }
    }

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder? {
        return TagHeaderViewHolder(view!!)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as TagHeaderViewHolder).bind(sectionType)
    }

    val tagCells: List<TagCell> get() {
        return tags
    }

    fun setTagCells(tagCells: List<TagCell>, showCheckboxes: Boolean) {
        tags = tagCells
        this.showCheckboxes = showCheckboxes
    }

    fun tagCheckedChanged(): Observable<Pair<Tag, Boolean>> = tagCellCheckedChanged

    companion object {
        enum class TagSectionType(@StringRes val title: Int) {
            NEWLY_ADDED(R.string.tags_list_new_tags),
            ACTIVE_TAGS(R.string.tags_list_active_tags),
            CURRENT_TAGS(R.string.tags_list_current_tags),
            RECENT_TAGS(R.string.tags_list_recent_tags)
        }
    }
}
