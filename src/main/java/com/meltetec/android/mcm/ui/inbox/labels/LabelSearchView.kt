/*
 * A search panel for thread labels. Each edit of the input is pushed out through
 * searchLabelsSubject so a caller can run the search. The caller then hands results back through
 * setSearchResults, which hides labels already held locally and decides whether the create cell is
 * enabled. Taps on the create cell, the close button and the result rows are also emitted through
 * subjects, so the view holds no search logic itself. The create cell's text, visibility and
 * enabled state are rewritten on every edit. They may then be disabled again once results for that
 * text arrive.
 */
package com.meltetec.android.mcm.ui.inbox.labels

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R as McmR
import com.meltetec.android.mcm.api.value.inbox.InboxThread.ThreadLabel
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.ui.inbox.R as InboxR
import com.meltetec.android.mcm.ui.inbox.databinding.ViewLabelSearchBinding
import com.meltetec.android.mcm.util.EmojiFilter
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.cells.basiccells.OneLineCell
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject

class LabelSearchView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  val binding: ViewLabelSearchBinding =
      ViewLabelSearchBinding
          .inflate(LayoutInflater.from(context), this)

  /**
   * PublishSubject does not replay, so a subscriber attached after an event misses it. Callers
   * should subscribe right after the view is built.
   */
  private val createLabelSubject: PublishSubject<String> = PublishSubject.create()
  private val searchLabelsSubject = PublishSubject.create<String>()
  private val closeSearchSubject = PublishSubject.create<Irrelevant>()
  private val labelSelectedSubject = PublishSubject.create<ThreadLabel>()

  init {
    binding.createLabelCellVLS.setOnClickListener {
      // Emits the trimmed input, so "  Work " is sent as "Work". setCreateEnabled(false) turns off
      // clicks when that name already exists.
      createLabelSubject.onNext(trimmedSearchInputString())
    }

    binding.closeButtonVLS.setOnClickListener {
      closeSearchSubject.onNext(Irrelevant.INSTANCE)
    }

    // Assigning the array replaces any filters declared in the layout, leaving only the emoji
    // filter.
    binding.searchInputVLS.filters = arrayOf<InputFilter>(EmojiFilter())

    binding.searchInputVLS.addTextChangedListener(
        object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
          override fun afterTextChanged(s: Editable?) {
            // Passes the whole edited text, untrimmed, to the private onTextChanged below. The
            // qualified this is needed because the anonymous TextWatcher has its own
            // onTextChanged.
            this@LabelSearchView.onTextChanged(s.toString())
          }
        })

    binding.searchResultsVLS.layoutManager = LinearLayoutManager(context)
  }

  fun onLabelCreate(): PublishSubject<String> = createLabelSubject

  fun onSearchLabels(): PublishSubject<String> = searchLabelsSubject

  fun onClose(): PublishSubject<Irrelevant> = closeSearchSubject

  fun onLabelSelected(): PublishSubject<ThreadLabel> = labelSelectedSubject

  fun selectSearchQueryInput() {
    binding.searchInputVLS.apply {
      requestFocus()
    }
  }

  fun clearSearchQueryInput() {
    binding.searchInputVLS.apply {
      // Setting empty text fires the watcher, which hides the create cell and results and emits an
      // empty query to onSearchLabels subscribers.
      setText("")
    }
  }

  /**
   * While loading, the results list is hidden. Turning progress off does not show the list again;
   * setSearchResults does that.
   */
  fun setProgress(progress: Boolean) {
    binding.progressBarVLS.visibleElseGone(progress)
    if (progress) {
      binding.searchResultsVLS.visibleElseGone(false)
    }
  }

  fun setSearchResults(
    searchResults: List<ThreadLabel>,
    localLabels: List<ThreadLabel>
  ) {

    // Runs first, so the create cell reflects both lists even when every result is filtered out
    // below.
    checkLabelAlreadyCreated(searchResults, localLabels)

    // Drops any result equal to a local label, so results [A, B, C] with local [B] show [A, C].
    val searchResultsMinusSelectedLabels = arrayListOf<ThreadLabel>()
    searchResults.forEach { label ->
      if (!localLabels.contains(label)) {
        searchResultsMinusSelectedLabels.add(label)
      }
    }

    val areSearchResultsEmpty = searchResultsMinusSelectedLabels.isEmpty()
    binding.searchResultsVLS.visibleElseGone(!areSearchResultsEmpty)

    // On an empty filtered list only the list is hidden and the adapter keeps its old rows until
    // the next non-empty result.
    if (!areSearchResultsEmpty) {
      // The adapter is created once from the first non-empty result and reused after that.
      if (binding.searchResultsVLS.adapter == null) {
        binding.searchResultsVLS.adapter =
            LabelAdapter(searchResultsMinusSelectedLabels, labelSelectedSubject)
      } else {
        (binding.searchResultsVLS.adapter as LabelAdapter).let {
          it.setLabels(searchResultsMinusSelectedLabels)
        }
      }
    }
  }

  /**
   * Rebuilds the left icon on each call so its tint follows the state. Disabling also turns off
   * clicks, so no create event fires for a duplicate name.
   */
  private fun setCreateEnabled(enabled: Boolean) {
    val colorRes = if (enabled) R.color.primary_action_color else R.color.disabled
    val textStyleRes = if (enabled) R.style.primary_action_text else R.style.cell_placeholder
    val icon = IconAccessory(context).setContent(
        R.id.icon_accessory,
        McmR.drawable.ic_cc_added,
        colorRes
    )

    binding.createLabelCellVLS.apply {
      setLeftAccessory(icon)
      textStyle = textStyleRes
      isClickable = enabled
      isEnabled = enabled
    }
  }

  /**
   * Shared by the create event and the duplicate check, so both compare against the same trimmed
   * text.
   */
  fun trimmedSearchInputString() = binding.searchInputVLS.text.toString().trim()

  private fun onTextChanged(text: String) {
    // Re-enables create on every edit; checkLabelAlreadyCreated may disable it again when results
    // arrive.
    setCreateEnabled(true)
    // The cell shows the raw, untrimmed input, while the emitted create name is trimmed.
    binding.createLabelCellVLS.setContent(context.getString(
      InboxR.string.label_search_create_labels,
      text
    ))
    // Blank covers whitespace only, so "   " hides the create cell and the results but is still
    // emitted as a query below.
    if (text.isBlank()) {
      binding.createLabelCellVLS.visibleElseGone(false)
      binding.searchResultsVLS.visibleElseGone(false)
    } else {
      binding.createLabelCellVLS.visibleElseGone(true)
    }

    searchLabelsSubject.onNext(text)
  }

  /**
   * Shows each label as a one-line cell and sends the bound label to the shared subject when its
   * row is tapped.
   */
  class LabelAdapter(
    private var labels: List<ThreadLabel>,
    private val labelSelectedSubject: PublishSubject<ThreadLabel>
  ) : RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {

    override fun getItemCount() = labels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
      return LabelViewHolder(OneLineCell(parent.context), labelSelectedSubject)
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
      holder.bind(labels[position])
    }

    /**
     * Keeps the passed list itself and redraws every row, since no diff is computed.
     */
    fun setLabels(labels: List<ThreadLabel>) {
      this.labels = labels

      notifyDataSetChanged()
    }

    class LabelViewHolder(
      val oneLineCell: OneLineCell,
      private val labelSelectedSubject: PublishSubject<ThreadLabel>
    ) : RecyclerView.ViewHolder(oneLineCell) {

      fun bind(label: ThreadLabel) {
        oneLineCell.apply {
          text = label.name
          textStyle = R.style.Subheading_Primary
          // A new listener is set on each bind, so a recycled cell reports the label it was last
          // bound to.
          setOnClickListener {
            labelSelectedSubject.onNext(label)
          }
        }
      }
    }
  }

  /**
   * Compares the trimmed input with each trimmed label name, ignoring case, so the input "work"
   * matches a result named " Work " and disables create. The first match ends the scan. Create is
   * re-enabled only when neither list matches.
   */
  fun checkLabelAlreadyCreated(searchResults: List<ThreadLabel>, localLabels: List<ThreadLabel>) {
    val searchText = trimmedSearchInputString()
    searchResults.forEach { label ->
      if (label.name.trim().equals(searchText, true)) {
        setCreateEnabled(false)
        return
      }
    }
    localLabels.forEach { label ->
      if (label.name.trim().equals(searchText, true)) {
        setCreateEnabled(false)
        return
      }
    }
    setCreateEnabled(true)
  }
}
