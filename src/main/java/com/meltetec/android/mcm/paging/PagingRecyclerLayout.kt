/*
 * Wraps a vertical RecyclerView in a swipe-to-refresh container, together with an empty-state view
 * and an error-state view, and switches between the three. The init block inflates the binding and
 * reads the empty, error and snackbar XML attributes. It overwrites a state's content only when at
 * least one of that state's attributes was given. Callers then control what is visible through
 * showDataState, showEmptyState and showErrorState. Each of these toggles currentEmptyView, so a
 * view swapped in by setCustomEmptyState follows the same rules. Click handlers for the two state
 * buttons are held as Rx subscriptions, and each one is replaced on the next call.
 */
package com.meltetec.android.mcm.paging

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.databinding.LayoutPagingRecyclerBinding
import com.meltetec.android.mcm.ui.ObservableRecyclerView
import com.meltetec.android.mcm.ui.customview.ErrantStateView
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout
import com.meltetec.android.uicomponents.buttons.MCButton
import com.meltetec.android.uicomponents.utils.dpToPx
import rx.Subscription
import rx.functions.Action1

class PagingRecyclerLayout(
  context: Context,
  attrs: AttributeSet?
) : InsensitiveSwipeRefreshLayout(context, attrs) {

  /**
   * Shared by the recycler and by addDividerDecoration, which takes its orientation for the
   * divider; it is also exposed as layoutManager.
   */
  private val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

  private var binding: LayoutPagingRecyclerBinding
  /**
   * Whichever view currently plays the empty state: the built-in emptyViewVPR, until
   * setCustomEmptyState swaps in another view.
   */
  private var currentEmptyView: View

  /**
   * Live click subscriptions on the state buttons, kept so that the next setter call can
   * unsubscribe the old handler.
   */
  private var emptyStateSubscription: Subscription? = null
  private var errorStateSubscription: Subscription? = null

  /**
   * Read from XML attributes in init and left null when an attribute is absent; the delegate's
   * resource view returns them as snackbar texts.
   */
  var snackbarErrorText: String? = null
  var snackbarActionText: String? = null

  companion object {
    private val EMPTY_STATE_DEFAULT_BUTTON_TYPE: MCButton.ButtonType = MCButton.ButtonType.TEXT_PRIMARY
    private val ERROR_STATE_DEFAULT_BUTTON_TYPE: MCButton.ButtonType = EMPTY_STATE_DEFAULT_BUTTON_TYPE
  }

  init {
    // Inflates the layout into this view; every other view reference comes from this binding, so
    // it must run first.
    binding = LayoutPagingRecyclerBinding.inflate(LayoutInflater.from(context), this)

    binding.recyclerVPR.layoutManager = linearLayoutManager
    bind(binding.recyclerVPR)

    val styledAttributes =
      context.obtainStyledAttributes(attrs, R.styleable.PagingRecyclerLayout, 0, 0)

    val emptyDescription = styledAttributes.getString(R.styleable.PagingRecyclerLayout_empty_description)
    val emptyImageSrc = styledAttributes.getResourceId(R.styleable.PagingRecyclerLayout_empty_image_src, 0)
    val emptyHeader = styledAttributes.getString(R.styleable.PagingRecyclerLayout_empty_header)
    val emptyButton = styledAttributes.getString(R.styleable.PagingRecyclerLayout_empty_button)
    // Empty and error states each read their own button style attribute.
    val emptyButtonStyleOrdinal = styledAttributes.getInt(
      R.styleable.PagingRecyclerLayout_empty_button_style,
      EMPTY_STATE_DEFAULT_BUTTON_TYPE.ordinal
    )
    // The integer attribute is taken as an ordinal of MCButton.ButtonType; with no attribute set
    // it falls back to the default type's ordinal, so the check below sees no change.
    val emptyButtonStyle = MCButton.ButtonType.values()[emptyButtonStyleOrdinal]

    currentEmptyView = binding.emptyViewVPR

    // only override the default empty state when any of its attributes was set
    val isUsingCustomEmptyState =
        emptyDescription != null ||
        emptyImageSrc != 0 ||
        emptyHeader != null ||
        emptyButton != null ||
        emptyButtonStyle != EMPTY_STATE_DEFAULT_BUTTON_TYPE

    // For example, with only empty_header set, the header is passed on while the description,
    // image, button and style go as null, 0, null and the default style.
    if (isUsingCustomEmptyState) {
      updateEmptyState(
          emptyDescription,
          emptyImageSrc,
          emptyHeader,
          emptyButton,
          emptyButtonStyle
      )
    }

    val errorDescription = styledAttributes.getString(R.styleable.PagingRecyclerLayout_error_description)
    val errorHeader = styledAttributes.getString(R.styleable.PagingRecyclerLayout_error_header)
    val errorButton = styledAttributes.getString(R.styleable.PagingRecyclerLayout_error_button)
    val errorImageSrc = styledAttributes.getResourceId(R.styleable.PagingRecyclerLayout_error_image_src, 0)
    val errorButtonStyleOrdinal = styledAttributes.getInt(
      R.styleable.PagingRecyclerLayout_error_button_style,
      ERROR_STATE_DEFAULT_BUTTON_TYPE.ordinal
    )
    val errorButtonStyle = MCButton.ButtonType.values()[errorButtonStyleOrdinal]

    // only override the default error state when any of its attributes was set
    val isUsingCustomErrorState =
        errorDescription != null ||
        errorImageSrc != 0 ||
        errorHeader != null ||
        errorButton != null ||
        errorButtonStyle != ERROR_STATE_DEFAULT_BUTTON_TYPE

    if (isUsingCustomErrorState) {
      updateErrorState(
          errorDescription,
          errorImageSrc,
          errorHeader,
          errorButton,
          errorButtonStyle
      )
    }

    snackbarErrorText = styledAttributes.getString(R.styleable.PagingRecyclerLayout_snackbar_error_text)
    snackbarActionText = styledAttributes.getString(R.styleable.PagingRecyclerLayout_snackbar_action_text)

    // Frees the TypedArray; every attribute read must come before this call.
    styledAttributes.recycle()
  }

  // Note: do not modify the visibility of the paging recycler layout directly; instead use the
  // methods showDataState, showErrorState, and showEmptyState, since other visibilities depend
  // on those states.

  fun addCustomItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
    binding.recyclerVPR.addItemDecoration(itemDecoration)
  }

  fun addDividerDecoration() {
    // Draws R.drawable.divider_drawable between rows along the manager's vertical orientation.
    val divider = DividerItemDecoration(context, linearLayoutManager.orientation)
    divider.setDrawable(context.getDrawable(R.drawable.divider_drawable)!!)
    addCustomItemDecoration(divider)
  }

  fun addFabOffsetBottomPadding() {
    // leave room below the last item so a FAB doesn't cover it
    binding.recyclerVPR.setPadding(
      binding.recyclerVPR.getPaddingLeft(),
      binding.recyclerVPR.getPaddingTop(),
      binding.recyclerVPR.getPaddingRight(),
      96.dpToPx(context)
    )
    // Lets items draw into the padded area, so the last item can scroll up above the 96dp gap
    // instead of being clipped at the padding edge.
    binding.recyclerVPR.setClipToPadding(false)
  }

  /**
   * Declared after the init block, so binding is already assigned when this initializer runs;
   * Kotlin runs initializers and init blocks in text order.
   */
  val recyclerView: ObservableRecyclerView = binding.recyclerVPR

  val layoutManager: LinearLayoutManager = linearLayoutManager

  fun setAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?) {
    recyclerView.setAdapter(adapter)
  }

  @Suppress("MemberVisibilityCanBePrivate")
  fun updateErrantState(
    errantStateView: ErrantStateView?,
    description: String?,
    imageResId: Int,
    header: String?,
    buttonTitle: String?,
    buttonType: MCButton.ButtonType?
  ) {
      // A null view makes this a no-op; the arguments are passed in setContent's header-first
      // order.
      errantStateView?.setContent(header, description, imageResId, buttonTitle, buttonType)
  }

  /**
   * Targets the built-in emptyViewVPR, also after setCustomEmptyState has replaced the visible
   * empty view.
   */
  fun updateEmptyState(
    descriptionText: String? = null,
    imageResId: Int = 0,
    headerText: String? = null,
    buttonText: String? = null,
    buttonType: MCButton.ButtonType? = null
  ) {
    updateErrantState(binding.emptyViewVPR, descriptionText, imageResId, headerText, buttonText, buttonType)
  }

  fun updateErrorState(
    descriptionText: String?,
    imageResId: Int,
    headerText: String?,
    buttonText: String?,
    buttonType: MCButton.ButtonType?
  ) {
    updateErrantState(binding.errorViewVPR, descriptionText, imageResId, headerText, buttonText, buttonType)
  }

  /**
   * Unsubscribes any earlier handler, so a click runs only the newest action; a null action leaves
   * no subscription and hides the button, while a non-null one shows it.
   */
  fun setErrorStateButtonOnClick(buttonAction: ((Void?) -> Unit)?) {
    errorStateSubscription?.unsubscribe()
    errorStateSubscription = buttonAction?.let { action ->
      binding.errorViewVPR.onFooterClicked().subscribe(Action1 { action(it) })
    }
    if (buttonAction != null) {
      binding.errorViewVPR.setButtonVisible(true)
    } else {
      binding.errorViewVPR.setButtonVisible(false)
    }
  }

  /**
   * Same contract as setErrorStateButtonOnClick, applied to the built-in empty view.
   */
  fun setEmptyStateButtonOnClick(buttonAction: ((Void?) -> Unit)?) {
    emptyStateSubscription?.unsubscribe()
    emptyStateSubscription = buttonAction?.let { action ->
      binding.emptyViewVPR.onFooterClicked().subscribe(Action1 { action(it) })
    }
    if (buttonAction != null) {
      binding.emptyViewVPR.setButtonVisible(true)
    } else {
      binding.emptyViewVPR.setButtonVisible(false)
    }
  }
  
  /**
   * Each show method leaves exactly one of the three views visible; it uses currentEmptyView so
   * that a custom empty view is hidden and shown just like the built-in one.
   */
  fun showDataState() {
    binding.errorViewVPR.visibility = View.GONE
    currentEmptyView.visibility = View.GONE
    binding.recyclerVPR.visibility = View.VISIBLE
  }

  fun showEmptyState() {
    binding.errorViewVPR.visibility = View.GONE
    currentEmptyView.visibility = View.VISIBLE
    binding.recyclerVPR.visibility = View.GONE
  }

  fun showErrorState() {
    binding.errorViewVPR.visibility = View.VISIBLE
    currentEmptyView.visibility = View.GONE
    binding.recyclerVPR.visibility = View.GONE
  }

  fun setCustomEmptyState(customEmptyView: View) {
    // Carries over the current visibility, so swapping views does not change which state is on
    // screen.
    customEmptyView.visibility = currentEmptyView.visibility
    binding.errantStateContainerVPR.removeView(currentEmptyView)
    // A View can have only one parent, and addView throws if the child is still attached
    // elsewhere, so it is detached first.
    if (customEmptyView.getParent() != null) {
      (customEmptyView.getParent() as ViewGroup).removeView(customEmptyView)
    }
    binding.errantStateContainerVPR.addView(customEmptyView)
    currentEmptyView = customEmptyView
  }

  fun setEmptyDescription(@StringRes description: Int) {
    binding.emptyViewVPR.setDescription(description)
  }

  fun setEmptyHeader(@StringRes header: Int) {
    binding.emptyViewVPR.setHeader(header)
  }

  /**
   * Sets only the title of the built-in empty view's button; the error view's button is untouched.
   */
  fun setButtonText(@StringRes text: Int) {
    binding.emptyViewVPR.setButtonTitle(text)
  }
}
