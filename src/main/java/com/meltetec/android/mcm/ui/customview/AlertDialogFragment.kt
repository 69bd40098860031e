/*
 * Builds a platform AlertDialog from a serializable Builder stored as a fragment argument, and
 * reports button taps, list item taps and dismissal through RxJava subjects. The caller configures
 * a Builder, calls build, shows the fragment and subscribes to the observables. When the dialog is
 * created, the argument is bound into builder and each non-null builder field is copied onto an
 * AlertDialog.Builder. The click listeners only forward events into the subjects. Because
 * PublishSubject does not replay, a subscriber only sees events that happen after it subscribes.
 */
package com.meltetec.android.mcm.ui.customview

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.annotation.StringRes

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.util.BaseDialogFragment

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.io.Serializable

/**
 * Shows an alert dialog configured through [Builder].
 * Button and item clicks and the dismissal are exposed as observables.
 */
class AlertDialogFragment : BaseDialogFragment() {
  /**
   * Holds the dialog configuration as plain nullable fields, and a null field means that part is
   * left out of the dialog. It is Serializable so it can be passed as a fragment argument.
   */
  class Builder : Serializable {
    var titleResId: Int? = null
    var title: String? = null
      private set
    var messageResId: Int? = null
    var message: String? = null
      private set
    var positiveButtonResId: Int? = null
      private set
    var positiveButtonMessage: String? = null
      private set
    var negativeButtonResId: Int? = null
    var neutralButtonResId: Int? = null
      private set
    var itemsResId: Int? = null
    var itemsStringArray: Array<String>? = null

    fun setTitleResId(titleResId: Int): Builder {
      this.titleResId = titleResId
      return this
    }

    fun setTitle(title: String): Builder {
      this.title = title
      return this
    }

    fun setMessageResId(messageResId: Int): Builder {
      this.messageResId = messageResId
      return this
    }

    fun setMessage(message: String) = apply { this.message = message }

    /**
     * A null leaves the dialog without a positive button.
     */
    fun setPositiveButtonResId(positiveButtonResId: Int?): Builder {
      this.positiveButtonResId = positiveButtonResId
      return this
    }

    fun setPositiveButtonMessage(positiveButtonMessage: String): Builder {
      this.positiveButtonMessage = positiveButtonMessage
      return this
    }

    fun setNegativeButtonResId(negativeButtonResId: Int): Builder {
      this.negativeButtonResId = negativeButtonResId
      return this
    }

    fun setNeutralButtonResId(neutralButtonResId: Int) = apply { this.neutralButtonResId = neutralButtonResId }

    fun setItemsResId(itemsResId: Int): Builder {
      this.itemsResId = itemsResId
      return this
    }

    fun setItemsStringArray(itemsStringArray: Array<String>) = apply { this.itemsStringArray = itemsStringArray }

    /**
     * Hands this Builder to AlertDialogFragment_Arguments.newInstance, which creates the fragment
     * that carries it as its argument.
     */
    fun build(): AlertDialogFragment {
      return AlertDialogFragment_Arguments.newInstance(this)
    }
  }

  /**
   * This property is only set once AlertDialogFragment_Arguments.bind runs in onCreateDialog.
   * Reading it any earlier throws Kotlin's uninitialized lateinit exception.
   */
  @Argument lateinit var builder: Builder

  /**
   * Each subject backs one of the public observables at the bottom of the class, and each is fed
   * only by its matching listener or by onDismiss.
   */
  private val positivePublishSubject = PublishSubject.create<Irrelevant>()
  private val negativePublishSubject = PublishSubject.create<Irrelevant>()
  private val neutralPublishSubject = PublishSubject.create<Irrelevant>()
  private val itemPublishSubject = PublishSubject.create<Int>()
  private val dismissPublishSubject = PublishSubject.create<Irrelevant>()

  private val onPositiveClickedListener = DialogInterface.OnClickListener { _, _ -> positivePublishSubject.onNext(Irrelevant.INSTANCE) }

  private val onNegativeClickedListener = DialogInterface.OnClickListener { _, _ -> negativePublishSubject.onNext(Irrelevant.INSTANCE) }

  private val onNeutralClickedListener = DialogInterface.OnClickListener { _, _ -> neutralPublishSubject.onNext(Irrelevant.INSTANCE) }

  /**
   * The which argument is the zero-based position of the tapped item, so tapping the third entry
   * emits 2.
   */
  private val onItemClickedListener = DialogInterface.OnClickListener { _, which -> itemPublishSubject.onNext(which) }

  /**
   * The dismiss event is emitted before the superclass handles the dismissal, so subscribers hear
   * about it first.
   */
  override fun onDismiss(dialog: DialogInterface) {
    dismissPublishSubject.onNext(Irrelevant.INSTANCE)
    super.onDismiss(dialog)
  }

  override fun showError(@StringRes messageResId: Int) {
    // empty
  }

  @SuppressLint("AlertDialog")
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // This must run before any access to builder below, because it fills the lateinit argument.
    AlertDialogFragment_Arguments.bind(this)
    val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)

    // On the platform builder a later setTitle call replaces an earlier one, so a string title
    // wins over a title resource when both are set. The same holds for the message, the positive
    // button and the items below.
    if (builder.titleResId != null) {
      dialogBuilder.setTitle(builder.titleResId!!)
    }
    if (builder.title != null) {
      dialogBuilder.setTitle(builder.title)
    }
    if (builder.messageResId != null) {
      dialogBuilder.setMessage(builder.messageResId!!)
    }
    if (builder.message != null) {
      dialogBuilder.setMessage(builder.message)
    }
    // The positive button is added only if a resource id or a text is given. When both are given,
    // the text set afterwards decides the label.
    if (builder.positiveButtonResId != null) {
      dialogBuilder.setPositiveButton(builder.positiveButtonResId!!, onPositiveClickedListener)
    }
    if (builder.positiveButtonMessage != null) {
      dialogBuilder.setPositiveButton(builder.positiveButtonMessage, onPositiveClickedListener)
    }
    if (builder.negativeButtonResId != null) {
      dialogBuilder.setNegativeButton(builder.negativeButtonResId!!, onNegativeClickedListener)
    }
    if (builder.itemsResId != null) {
      dialogBuilder.setItems(builder.itemsResId!!, onItemClickedListener)
    }
    if (builder.itemsStringArray != null) {
      dialogBuilder.setItems(builder.itemsStringArray, onItemClickedListener)
    }
    // The neutral button is optional and is added only when an id was set.
    builder.neutralButtonResId?.let {
      dialogBuilder.setNeutralButton(it, onNeutralClickedListener)
    }
    // This builds the dialog, shows it and returns it to the fragment.
    return dialogBuilder.show()
  }

  /**
   * These observables expose the subjects directly, and nothing in this class ever completes them.
   */
  fun positiveClicked(): Observable<Irrelevant> = positivePublishSubject

  fun negativeClicked(): Observable<Irrelevant> = negativePublishSubject

  fun neutralClicked(): Observable<Irrelevant> = neutralPublishSubject

  fun itemClicked(): Observable<Int> = itemPublishSubject

  fun dialogDismissed(): Observable<Irrelevant> = dismissPublishSubject
}
