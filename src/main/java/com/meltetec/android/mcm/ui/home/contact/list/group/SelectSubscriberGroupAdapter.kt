/*
 * Lists interest categories as section headers, each followed by its interests as checkable rows.
 * Items are untyped. Each one must be a PagerListUiItem whose itemLayout() gives the view type,
 * and that layout id then picks the holder in onCreateViewHolder. Interest rows share one
 * PublishSubject for emitting (interest, checked) pairs. Their starting checked state comes from
 * whether groupSelection contains the row's raw interest at bind time.
 */
package com.meltetec.android.mcm.ui.home.contact.list.group

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.android.mcm.pager.InterestCategoryUiItem
import com.meltetec.android.mcm.pager.InterestCategoryViewHolder
import com.meltetec.android.mcm.pager.InterestUiItem
import com.meltetec.android.mcm.pager.external.PagerListUiItem
import com.meltetec.android.mcm.ui.customview.component.CheckListItemView
import io.reactivex.subjects.PublishSubject
import kotlin.Pair

class SelectSubscriberGroupAdapter(
    private val context: Context,
    private val interestPublishSubject: PublishSubject<Pair<InterestUiItem, Boolean>>,
    private val groupSelection: NewGroupSelection
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Replaced only as a whole by setData. It is empty until then, so the list shows no rows.
   */
  private var data = emptyList<Any>()

  fun setData(value: List<Any>) {
    data = value
    // Every row is rebound with no diffing, so checked states are re-read from groupSelection.
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(context)
    return when (viewType) {
      R.layout.view_interest_category_section -> {
        val view = inflater.inflate(viewType, parent, false)
        // The header holder is initialized once, right after creation and before any bind.
        InterestCategoryViewHolder(view).also { it.inititialize() }
      }

      R.layout.layout_view_interest_selection -> {
        // For interest rows the layout id only serves as a type key. The view is built in code,
        // not inflated.
        val view = CheckListItemView(context)
        NewInterestViewHolder(view, context)
      }
      else -> throw IllegalArgumentException("Unsupported viewType.")
    }
  }

  override fun getItemViewType(position: Int): Int {
    val item = data[position]
    // An item that is not a PagerListUiItem fails here with a ClassCastException, before any
    // holder is created.
    return (item as PagerListUiItem<*>).itemLayout()
  }

  override fun getItemCount() = data.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = data[position]
    // Items of any other class are left unbound. The holder casts assume that getItemViewType
    // mapped each class to the matching layout.
    when (item) {
      is InterestCategoryUiItem -> (holder as InterestCategoryViewHolder).bind(item)
      is InterestUiItem -> (holder as NewInterestViewHolder).bind(
          item,
          interestPublishSubject,
          groupSelection.contains(item.rawItem())
      )
    }
  }
}
