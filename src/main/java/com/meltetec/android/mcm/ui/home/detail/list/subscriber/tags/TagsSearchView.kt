/*
 * Provides a tag search panel that turns user actions into Rx streams for its host. Each edit of
 * the text runs onTextChanged, which re-enables and relabels the create row, shows or hides it,
 * and emits the raw text on the search stream. The host answers with setSearchResults. That call
 * first runs checkTagAlreadyCreated to disable creating when the name already exists, then drops
 * local tags from the results and fills or hides the list. The create row emits the trimmed text,
 * a result row emits its Tag, and the close button emits a signal.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.databinding.ViewTagsSearchBinding
import com.meltetec.android.mcm.util.EmojiFilter
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.cells.basiccells.OneLineCell
import io.reactivex.subjects.PublishSubject

class TagsSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val createTagPublishSubject = PublishSubject.create<String>()
    private val searchTagPublishSubject = PublishSubject.create<String>()
    private val closeSearchPublishSubject = PublishSubject.create<Irrelevant>()
    private val tagSelectedPublishSubject = PublishSubject.create<Tag>()
    private val createTagDisabledPublishSubject = PublishSubject.create<Irrelevant>()

    /**
     * Passing this as the parent places the inflated views directly inside this layout, so the
     * binding's views are this view's children.
     */
    val binding = ViewTagsSearchBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The text is read and trimmed at click time, so typing "  sale " and tapping create emits
        // "sale".
        RxView.clicks(binding.createTagOneLineCell).subscribe { createTagPublishSubject.onNext(trimmedEditTextString()) }
        RxView.clicks(binding.closeButton).subscribe { closeSearchPublishSubject.onNext(Irrelevant.INSTANCE) }
        // Assigning the array replaces any filters the layout gave the edit text, leaving only the
        // emoji filter.
        binding.editText.filters = arrayOf<InputFilter>(EmojiFilter())
        // RxBinding emits the current text on subscribe, so this runs once during init with "" and
        // hides the create row and list before anything is shown.
        RxTextView.textChangeEvents(binding.editText).subscribe { onTextChanged(it.text().toString()) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun onTagCreate(): PublishSubject<String> = createTagPublishSubject
    fun onSearchTags(): PublishSubject<String> = searchTagPublishSubject
    fun onClose(): PublishSubject<Irrelevant> = closeSearchPublishSubject
    fun onTagSelected(): PublishSubject<Tag> = tagSelectedPublishSubject
    fun onCreateDisabled(): PublishSubject<Irrelevant> = createTagDisabledPublishSubject

    fun selectEditText() {
        binding.editText.requestFocus()
    }

    fun clearEditText() {
        binding.editText.setText("")
    }

    /**
     * Example: results [A, B] with local [B] show only A, while results [B] with local [B] hide
     * the list. Matching uses Tag equality, not names.
     */
    fun setSearchResults(searchResultTags: List<Tag>, localTags: List<Tag>) {
        // Runs on the unfiltered lists so a name that exists only locally still disables creating.
        checkTagAlreadyCreated(searchResultTags, localTags)
        // Tags already present locally are not offered again
        val cleanedSearchResults = searchResultTags.mapNotNull { searchResultTag ->
            if (localTags.contains(searchResultTag)) null else searchResultTag
        }
        if (cleanedSearchResults.isNotEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
            // The adapter is built on the first non-empty result and reused afterwards, so later
            // results only swap its list.
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = TagAdapter(cleanedSearchResults, context, tagSelectedPublishSubject)
            } else {
                (binding.recyclerView.adapter as TagAdapter).setTags(cleanedSearchResults)
            }
        } else {
            binding.recyclerView.visibility = View.GONE
        }
    }

    /**
     * Turning progress off does not show the list again; the next setSearchResults decides that.
     */
    fun setProgress(progress: Boolean) {
        binding.progressBar.visibility = if (progress) View.VISIBLE else View.GONE
        if (progress) binding.recyclerView.visibility = View.GONE
    }

    /**
     * Besides restyling the row, disabling emits on the create-disabled stream on every call, even
     * if the row was already disabled.
     */
    private fun setCreateEnabled(enabled: Boolean) {
        val colour = if (enabled) {
            R.color.primary_action_color
        } else {
            createTagDisabledPublishSubject.onNext(Irrelevant.INSTANCE)
            R.color.disabled
        }

        val textStyle = if (enabled) R.style.primary_action_text else R.style.cell_placeholder

        val leftAccessory = IconAccessory(context)
            .setContent(R.id.icon_accessory, com.meltetec.android.mcm.R.drawable.ic_cc_added, colour)
        binding.createTagOneLineCell.setLeftAccessory(leftAccessory)
        binding.createTagOneLineCell.textStyle = textStyle
        binding.createTagOneLineCell.isClickable = enabled
        binding.createTagOneLineCell.isEnabled = enabled
    }

    fun trimmedEditTextString(): String {
        return binding.editText.text.toString().trim()
    }

    /**
     * Creating is re-enabled on every keystroke and stays enabled until the next setSearchResults
     * re-checks the name. The label shows the untrimmed text, and blank text still emits on the
     * search stream.
     */
    fun onTextChanged(text: String) {
        setCreateEnabled(true)
        binding.createTagOneLineCell.setContent(resources.getString(R.string.tag_search_create_tags, text))
        if (text.isBlank()) {
            binding.createTagOneLineCell.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.createTagOneLineCell.visibility = View.VISIBLE
        }
        searchTagPublishSubject.onNext(text)
    }

    // Creation is disabled when a tag with the entered name already exists
    fun checkTagAlreadyCreated(searchResultTags: List<Tag>, localTags: List<Tag>) {
        // Both sides are trimmed and compared ignoring case, so typing " Sale" matches a tag named
        // "sale ".
        val trimmedEditText = trimmedEditTextString()
        searchResultTags.forEach { tag ->
            if (tag.name.trim().equals(trimmedEditText, ignoreCase = true)) {
                setCreateEnabled(false)
                // forEach is inline, so this return leaves checkTagAlreadyCreated itself, and the
                // first match disables creating once.
                return
            }
        }
        localTags.forEach { tag ->
            if (tag.name.trim().equals(trimmedEditText, ignoreCase = true)) {
                setCreateEnabled(false)
                return
            }
        }
        // Reached only when neither list has a matching name.
        setCreateEnabled(true)
    }

    class TagAdapter(private var tags: List<Tag>,
                        private val context: Context,
                        private val tagSelectedPublishSubject: PublishSubject<Tag>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = tags.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return TagViewHolder(OneLineCell(context), tagSelectedPublishSubject)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as TagViewHolder).bind(tags[position])
        }

        /**
         * Replaces the whole list and redraws every row, with no per-item change events.
         */
        fun setTags(tags: List<Tag>) {
            this.tags = tags
            notifyDataSetChanged()
        }

        class TagViewHolder(private val oneLineCell: OneLineCell,
                            private val tagSelectedPublishSubject: PublishSubject<Tag>
        ) :
            RecyclerView.ViewHolder(oneLineCell) {
            fun bind(tag: Tag) {
                oneLineCell.text = tag.name
                oneLineCell.textStyle = R.style.Subheading_Primary
                // Setting the listener on each bind makes a recycled cell emit the tag it
                // currently shows.
                oneLineCell.setOnClickListener { tagSelectedPublishSubject.onNext(tag) }
            }
        }
    }
}
