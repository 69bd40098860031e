/*
 * Shows a merge field or interest category as a text field whose value is picked from a list in a
 * popup dialog. The list is either a dropdown that closes on the first pick or radio buttons that
 * stay open until the user saves or cancels. Either bind method sets the name, choices, type and
 * dialog tag, then handleResubscription reconnects to a dialog the fragment manager already holds
 * under that tag. A pick travels from an item click through the dialog's PublishSubject to
 * onOptionSelected, which writes the text and shows the clear button. The text is then read back
 * as the merge field value or turned into a map of interests.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.formviews

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxCompoundButton
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R as McmR
import com.meltetec.android.mcm.api.value.Interest
import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse
import com.meltetec.android.mcm.api.value.MergeFieldType
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base.InterestCategoryView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base.MergeFieldView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base.PopupFormView
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.util.BaseDialogFragment

import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

/**
 * One of the form views in add/edit contact screen. This view is responsible for implementing how
 * to handle a drop down or radio choice in add/edit contact screen. Intuitively, merge field
 * and interest category have both drop down and radio types.
 * A dialog, represented by [SingleChoiceDialog] class, will be created to assist the option
 * selections.
 * Interest categories are always considered valid, while merge fields are validated against
 * their required flag.
 */
@SuppressLint("ViewConstructor")
class SingleChoiceFormView(context: Context) : PopupFormView(context),
        MergeFieldView,
        InterestCategoryView {

    /**
     * Enum object used to distinguish single choice types.
     */
    private object SingleChoiceType {
        /**
         * Plain Int constants, so the type can be stored in the dialog's Int argument and compared
         * in the adapter.
         */
        const val DROPDOWN = 0
        const val RADIO = 1
    }    

    /**
     * Set only by the interest category bind; interestCategoryValue needs it, so that method must
     * not be called on a view bound to a merge field.
     */
    private lateinit var interests: List<Interest>

    override fun layoutRes() = R.layout.view_choice_subscriber_form

    private lateinit var tag: String

    override fun tag() = tag

    /**
     * [SingleChoiceType]
     */
    private var type = SingleChoiceType.DROPDOWN

    private lateinit var name: String

    /**
     * If the form view is a single choice type, then [choices] is formed to represent the choice
     * list in the drop down menu.
     */
    private lateinit var choices: ArrayList<String>

    /**
     * Feeds primaryValidatorItem; merge fields derive it from their required flag, while interest
     * categories are always valid.
     */
    private lateinit var isValid: Observable<Boolean>

    /**
     * Fragment tag for the dialog: the merge field tag or the interest category id, so each field
     * finds only its own dialog after recreation.
     */
    private lateinit var dialogTag: String

    /**
     * The only live link from an open dialog to this view; it is replaced whenever a new dialog is
     * shown or found.
     */
    private var subscription: Subscription? = null

    /**
     * Looked up once at construction; it is hidden whenever the selected text is empty.
     */
    private val clearButton: ImageView = findViewById(R.id.clearButton)

    override fun mergeFieldValue(): Any? {
        // Returns the shown text, so a cleared field gives an empty string rather than null.
        return editText.text.toString()
    }

    override fun bind(mergeField: ListMergeFieldsResponse.MergeField) {
        setListener()
        bindMergeFieldDetails(mergeField)
        // handleValidation uses the required flag to build the validity stream that
        // primaryValidatorItem returns.
        isValid = handleValidation(mergeField.required())
        handleInputType()

        tag = mergeField.tag()
        type = when (mergeField.type()) {
            MergeFieldType.RADIO -> SingleChoiceType.RADIO
            else -> SingleChoiceType.DROPDOWN
        }
        name = mergeField.name()
        // A merge field without options gets an empty list, so the dialog opens with no items.
        choices = mergeField.options()?.choices() ?: ArrayList()
        dialogTag = tag
        // Must run last, because it looks up the dialog by dialogTag and onOptionSelected depends
        // on type.
        handleResubscription()
    }

    override fun id() = dialogTag

    override fun onFieldClicked() {
        val dialog = SingleChoiceFormView_SingleChoiceDialog_Arguments.newInstance(
                name,
                choices,
                type,
                editText.text.toString())

        // The view must be created with an AppCompatActivity context; any other context fails this
        // cast.
        val fm = (context as AppCompatActivity).supportFragmentManager
        dialog.show(fm, dialogTag)
        // Drops any earlier dialog subscription so only the newest dialog writes into this field.
        checkSubscription()
        subscription = dialog.onOptionSelected()
                .subscribe { onOptionSelected(it, dialog) }
    }

    override fun interestCategoryValue(): Map<String, Boolean> {
        return HashMap<String, Boolean>().apply {
            // Maps each interest id to whether its name equals the text, e.g. interests A (id1)
            // and B (id2) with text "B" give {id1=false, id2=true}; empty text gives all false.
            interests.forEach { put(it.id, it.name == editText.text.toString()) }
        }
    }

    override fun primaryValidatorItem() = isValid

    override fun secondaryValidatorItem() = Observable.just(true)

    override fun bind(interestCategory: InterestCategory, defaults: Map<String, Boolean>?) {
        setListener()
        val choiceList = arrayListOf<String>()
        var preCheckChoice: String? = null
        interests = interestCategory.subresources?.interests?.interests ?: listOf()
        interests.forEach {
            val name = it.name
            choiceList += name

            // If several interests default to true, the last one in the list wins.
            if (defaults?.containsKey(it.id) == true && defaults[it.id] == true) {
                preCheckChoice = name
            }
        }
        choices = choiceList

        name = interestCategory.title
        // type is set before the pre-check below, because onOptionSelected reads it.
        type = when (interestCategory.type) {
            InterestCategory.Type.Radio -> SingleChoiceType.RADIO
            else -> SingleChoiceType.DROPDOWN
        }
        isValid = Observable.just(true)
        inputLayout.hint = name
        // Passing a null dialog writes the default text without trying to dismiss anything.
        preCheckChoice?.let { onOptionSelected(it, null) }
        dialogTag = interestCategory.id
        handleResubscription()
    }

    private fun handleResubscription() {
        val fm = (context as AppCompatActivity).supportFragmentManager
        // A dialog shown before the activity was recreated is restored by the fragment manager
        // under the same tag, but its subscriber is gone, so it is wired back to this view here.
        val dialog = fm.findFragmentByTag(dialogTag)

        if (dialog != null && dialog is SingleChoiceDialog) {
            checkSubscription()
            subscription = dialog.onOptionSelected().subscribe {
                onOptionSelected(it, dialog)
            }
        }

        // Clearing reuses onOptionSelected with an empty string, which hides the clear button and
        // empties the text.
        RxView.clicks(clearButton).subscribe { onOptionSelected("", null) }
    }        

    /**
     * Dropdown picks close the dialog at once; radio picks leave it open so the user can keep
     * changing the choice before saving.
     */
    fun onOptionSelected(choice: String, dialog: DialogFragment?) {
        clearButton.visibility = if (TextUtils.isEmpty(choice)) View.GONE else View.VISIBLE
        editText.setText(choice)
        if (type == SingleChoiceType.DROPDOWN && dialog != null)
            dialog.dismiss()
    }        

    private fun checkSubscription() {
        // Unsubscribes only when a live subscription exists; null or finished subscriptions are
        // left as they are.
        if (subscription?.isUnsubscribed == false) {
            subscription?.unsubscribe()
        }
    }        

    /**
     * A DialogFragment to handle interactions between options. When an item is clicked, the
     *  chosen  result is stored and passed to [onOptionSelected], then rebinds to the
     *  [SingleChoiceFormView].
     */
    class SingleChoiceDialog : BaseDialogFragment() {

        @Argument
        lateinit var name: String

        @Argument
        lateinit var choices: ArrayList<String>

        @Argument
        @JvmField var type = SingleChoiceType.DROPDOWN

        @Argument
        lateinit var originalChoice: String

        lateinit var recyclerView: RecyclerView

        override fun showError(messageResId: Int) {

        }

        /**
         * Shared with the adapter and every item holder; a PublishSubject emits only to current
         * subscribers, so picks made while nothing is subscribed are lost.
         */
        private val onOptionSelected: PublishSubject<String> = PublishSubject.create()

        fun onOptionSelected(): Observable<String> = onOptionSelected

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            super.onCreateDialog(savedInstanceState)
            // Fills the @Argument fields above from the dialog's arguments; this must happen
            // before they are read below.
            SingleChoiceFormView_SingleChoiceDialog_Arguments.bind(this)

            val layoutInflater = LayoutInflater.from(activity)
            val contentView = layoutInflater.inflate(R.layout.dialog_add_subscriber_single_choice, null)

            recyclerView = contentView.findViewById(R.id.dialog_single_choice_recycler)
            recyclerView.layoutManager = LinearLayoutManager(context)
            val adapter = SingleChoiceAdapter(choices, onOptionSelected, type, originalChoice)
            recyclerView.adapter = adapter

            val alertBuilder = AlertDialog.Builder(requireActivity())
                    .setTitle(name)
                    .setView(contentView)
                    .setNegativeButton(McmR.string.cancel) { _, _ ->
                        onOptionSelected.onNext(originalChoice)
                    }

            // Radio choices stay open after a selection, so they get a save button to close
            if (type == SingleChoiceType.RADIO) {
                // The empty listener is enough, since AlertDialog buttons close the dialog and
                // each radio pick has already been written to the field.
                alertBuilder.setPositiveButton(McmR.string.add_subscriber_option_save, { _,_ -> })
            }

            return alertBuilder.create()
        }

        class SingleChoiceAdapter(private val dataSet: List<String>,
                                  private val onOptionSelected: PublishSubject<String>,
                                  private val type: Int,
                                  originalChoice: String): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            /**
             * Radio checked state keyed by choice text; duplicate choice strings share one entry
             * and are checked together.
             */
            private val checkedMap = HashMap<String, Boolean>()

            init {
                dataSet.forEach {
                    checkedMap[it] = it == originalChoice
                }

                notifyDataSetChanged()

                if (type == SingleChoiceType.RADIO) {
                    // Moves the single check to the emitted choice and rebinds every row, e.g.
                    // picking "B" after "A" sets A false and B true.
                    this.onOptionSelected.subscribe {
                        checkedMap.keys.forEach { checkedMap[it] = false }
                        checkedMap[it] = true
                        notifyDataSetChanged()
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return when (type) {
                    SingleChoiceType.DROPDOWN -> {
                        val contentView = LayoutInflater.from(parent.context)
                                .inflate(R.layout.view_add_subscriber_dropdown_item, parent, false)
                        DropdownItemViewHolder(contentView)
                    }
                    SingleChoiceType.RADIO -> {
                        val contentView = LayoutInflater.from(parent.context)
                                .inflate(R.layout.view_add_subscriber_radio_item, parent, false)
                        RadioItemViewHolder(contentView)
                    }
                    else -> {
                        val contentView = LayoutInflater.from(parent.context)
                                .inflate(R.layout.view_add_subscriber_dropdown_item, parent, false)
                        DropdownItemViewHolder(contentView)
                    }
                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                when (type) {
                    SingleChoiceType.DROPDOWN -> {
                        (holder as DropdownItemViewHolder).bind(dataSet[position], onOptionSelected)
                    }
                    SingleChoiceType.RADIO -> {
                        (holder as RadioItemViewHolder).bind(dataSet[position], onOptionSelected, checkedMap.getValue(dataSet[position]))
                    }
                }
            }

            override fun getItemCount() = dataSet.size

            class DropdownItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

                private var subscription: Subscription? = null

                private val choiceText: TextView = itemView.findViewById(R.id.add_subscriber_dropdown_item_text)

                fun bind(choice: String, onOptionSelected: PublishSubject<String>) {
                    choiceText.text = choice
                    // Holders are recycled, so the click subscription for the previous choice is
                    // dropped before a new one is made.
                    if (subscription?.isUnsubscribed == false) {
                        subscription?.unsubscribe()
                    }
                    subscription = RxView.clicks(choiceText).subscribe {
                        onOptionSelected.onNext(choice)
                    }
                }
            }

            class RadioItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

                private var subscription: Subscription? = null

                private val choiceText: RadioButton = itemView.findViewById(R.id.add_subscriber_radio_item_text)

                fun bind(choice: String,
                         onOptionSelected: PublishSubject<String>,
                         preChecked: Boolean) {
                    choiceText.text = choice
                    if (subscription?.isUnsubscribed == false) {
                        subscription?.unsubscribe()
                    }
                    // Set before subscribing, so restoring the checked state does not emit a
                    // selection.
                    choiceText.isChecked = preChecked

                    // skip(1) drops the current state that checkedChanges emits on subscription,
                    // and only a change to checked emits, because unchecking the old button must
                    // not emit its choice.
                    subscription = RxCompoundButton.checkedChanges(choiceText).skip(1).subscribe {
                        if (it) {
                            onOptionSelected.onNext(choice)
                        }
                    }
                }
            }
        }
    }
}
