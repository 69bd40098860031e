/*
 * Shows an interest category as a form field whose text lists the names of the checked interests,
 * and opens a checkbox dialog to change them. bind loads the interests and their starting state
 * from defaults, then reattaches to a dialog already in the fragment manager under the category id
 * tag. The dialog pushes (interest, checked) pairs through a PublishSubject, and the view's
 * onOptionSelected handler stores each pair in interestsChecked and redraws the text. Cancel
 * re-emits the state captured when the dialog opened, and interestCategoryValue reports the map
 * keyed by interest id.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.formviews

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxCompoundButton
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R as McmR
import com.meltetec.android.mcm.api.value.Interest
import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base.InterestCategoryView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base.PopupFormView
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.util.BaseDialogFragment
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

class CheckBoxInterestCategoryView(context: Context) : PopupFormView(context), InterestCategoryView {
  private lateinit var clearButton: ImageView
  private lateinit var name: String
  private lateinit var dialogTag: String
  /**
   * Current checked state per interest; its keys are only added in bind, so toggles and clears
   * change values but never the key set.
   */
  private val interestsChecked = HashMap<Interest, Boolean>()
  private val interests = ArrayList<Interest>()
  private var subscription: Subscription? = null

  /**
   * A null pair comes from the clear button and means uncheck everything; a non-null pair sets one
   * interest.
   */
  private val onOptionSelected: (Pair<Interest, Boolean>?) -> Unit = {
    if (it != null) {
      interestsChecked[it.first] = it.second
    } else {
      // Keys are kept and set to false rather than removed, so interestCategoryValue still reports
      // every interest, each with false.
      interestsChecked.keys.forEach { interest ->
        interestsChecked[interest] = false
      }
    }
    displayCheckedInterests()
  }

  init {
    clearButton = findViewById(R.id.clearButton)
  }

  override fun layoutRes(): Int {
    return R.layout.view_choice_subscriber_form
  }

  /**
   * Must run before onFieldClicked or id, which read the lateinit name and dialogTag set here.
   */
  override fun bind(interestCategory: InterestCategory, defaults: Map<String, Boolean>?) {
    setListener()

    name = interestCategory.title

    interestCategory.subresources?.interests?.interests?.apply {
      interests.addAll(this)
    }

    interests.forEach { checkbox ->
      val checked = defaults != null && defaults.containsKey(checkbox.id) && defaults.getValue(checkbox.id)
      interestsChecked[checkbox] = checked
    }

    displayCheckedInterests()

    inputLayout.hint = name
    dialogTag = interestCategory.id

    // Runs after dialogTag is set, because the lookup of an open dialog uses that tag.
    handleResubscription()
  }

  override fun id(): String {
    return dialogTag
  }

  override fun onFieldClicked() {
    // The currently checked interests go to the dialog as originalChoices, which its Cancel button
    // restores.
    val checked = interestsChecked.keys.filterTo(ArrayList()) { interestsChecked.getValue(it) }
    val dialog = CheckBoxInterestCategoryView_CheckboxDialog_Arguments.newInstance(name, interests, checked)
    dialog.show((context as AppCompatActivity).supportFragmentManager, dialogTag)
    dialog.onOptionSelected().subscribe(onOptionSelected)
  }

  override fun interestCategoryValue(): Map<String, Boolean> {
    val interestMap = HashMap<String, Boolean>()
    interestsChecked.keys.forEach { interest ->
      val check = interestsChecked[interest]!!
      interestMap[interest.id] = check
    }
    return interestMap
  }

  override fun primaryValidatorItem(): Observable<Boolean> {
    return Observable.just(true)
  }

  override fun secondaryValidatorItem(): Observable<Boolean> {
    return Observable.just(true)
  }

  /* Checkbox Dialog */
  class CheckboxDialog : BaseDialogFragment() {
    /**
     * These fields are filled from the fragment arguments by the bind call in onCreateDialog.
     */
    @Argument lateinit var name: String
    @Argument lateinit var choices: ArrayList<Interest>
    @Argument lateinit var originalChoices: ArrayList<Interest>

    /**
     * Hot subject: only subscribers present when a pair is emitted receive it.
     */
    private val onOptionSelected = PublishSubject.create<Pair<Interest, Boolean>>()
    lateinit var recyclerView: RecyclerView

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      super.onCreateDialog(savedInstanceState)
      CheckBoxInterestCategoryView_CheckboxDialog_Arguments.bind(this)

      val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_add_subscriber_single_choice, null)
      recyclerView = dialogView.findViewById(R.id.dialog_single_choice_recycler)
      recyclerView.layoutManager = LinearLayoutManager(context)

      val adapter = CheckboxAdapter(choices, onOptionSelected, originalChoices)
      recyclerView.adapter = adapter

      return AlertDialog.Builder(requireActivity())
          .setTitle(name)
          .setView(dialogView)
          .setPositiveButton(McmR.string.add_subscriber_option_save) { _, _ ->
          }
          .setNegativeButton(McmR.string.cancel) { _, _ ->
            createReversionPairs(choices, originalChoices).forEach { checkbox ->
              onOptionSelected.onNext(checkbox)
            }
          }
          .create()
    }

    /**
     * For choices [A, B] and originalChoices [A] this gives (A, true) and (B, false).
     */
    private fun createReversionPairs(choices: List<Interest>, originalChoices: List<Interest>) : List<Pair<Interest, Boolean>> {
      return choices.map { choice -> Pair(choice, originalChoices.contains(choice)) }
    }

    fun onOptionSelected(): Observable<Pair<Interest, Boolean>> {
      return onOptionSelected
    }

    private class CheckboxAdapter(private val dataSet: List<Interest>
                                  , val onOptionSelected: PublishSubject<Pair<Interest, Boolean>>
                                  , precheckedChoices: List<Interest>) :
        RecyclerView.Adapter<CheckboxAdapter.CheckboxItemViewHolder>() {

      private val checkedMap = HashMap<Interest, Boolean>()

      /**
       * Seeds the shown state of each row from precheckedChoices.
       */
      init {
        dataSet.forEach { interest ->
          checkedMap[interest] = precheckedChoices.contains(interest)
        }
        notifyDataSetChanged()
      }

      class CheckboxItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val choiceText: CheckBox = itemView.findViewById(R.id.add_subscriber_checkbox_item_text)
        private var checkboxSubscription: Subscription? = null

        fun bind(choice: Interest, onOptionSelected: PublishSubject<Pair<Interest, Boolean>>, preChecked: Boolean) {
          choiceText.text = choice.name

          // Drops the subscription from a previous bind, so a recycled holder stops reporting for
          // its old interest and setting isChecked below does not emit for it.
          checkboxSubscription?.let {
            if (!it.isUnsubscribed) {
              it.unsubscribe()
            }
          }
          choiceText.isChecked = preChecked
          // checkedChanges emits the current state on subscribe; skip(1) drops it so binding a row
          // does not count as a user change.
          checkboxSubscription = RxCompoundButton.checkedChanges(choiceText).skip(1).subscribe {
            onOptionSelected.onNext(Pair(choice, it))
          }
        }
      }

      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckboxItemViewHolder {
        val viewRecycle = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_add_subscriber_checkbox_item, parent, false)
        return CheckboxItemViewHolder(viewRecycle)
      }

      override fun onBindViewHolder(holder: CheckboxItemViewHolder, position: Int) {
        val choice = dataSet[position]
        // The non-null assertion holds because checkedMap has an entry for every dataSet item.
        holder.bind(choice, onOptionSelected, checkedMap[choice]!!)
      }

      override fun getItemCount() = dataSet.size
    }


    override fun showError(messageResId: Int) {
    }
  }

  /* Utils */
  private fun handleResubscription() {
    // After the activity is recreated the dialog can still be showing under the same tag, so this
    // view subscribes to it to keep getting its pairs.
    val fragment = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag(dialogTag)
    if (fragment != null && fragment is CheckboxDialog) {
      checkSubscription()
      subscription = fragment.onOptionSelected().subscribe(onOptionSelected)
    }

    // A click on clear passes null, which unchecks all interests.
    RxView.clicks(clearButton).subscribe {
      onOptionSelected(null)
    }
  }

  private fun displayCheckedInterests() {
    val checkedInterests = interestsChecked.keys.filter { interestsChecked.getValue(it) }
    val interestNames = checkedInterests.map { it.name }
    editText.setText(interestNames.joinToString())

    // The clear button is shown only while at least one interest is checked.
    clearButton.visibility = if(interestNames.isEmpty()) View.GONE else View.VISIBLE
  }

  private fun checkSubscription() {
    subscription?.apply {
      if (!isUnsubscribed) {
        unsubscribe()
      }
    }
  }
}
