/*
 * Shows a dialog for editing one text metadata field of a campaign or automation email, checks the
 * input as the user types, and saves it through EditMetadataViewModel. The factory methods store
 * every input in the fragment arguments, and onCreateDialog reads them back to build the view and
 * wire the Save and Cancel buttons. A Save with changed text logs an analytics event, then asks
 * the view model to save. The SnackbarResourceView from saveResourceView shows progress, and when
 * data arrives it pushes the result into saveSubject and dismisses the dialog. Callers receive
 * that result by subscribing to savedMetadata().
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.metadata

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.annotations.SerializedName
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.MetadataType
import com.meltetec.android.mcm.util.BaseDialogFragment
import com.meltetec.android.mcm.util.LocalizedLanguages
import com.meltetec.android.mcm.util.extensions.titlecaseAll
import com.meltetec.android.mcm.util.hasEmojis
import com.meltetec.android.uicomponents.validator.Validator
import java.util.Locale
import rx.Observable
import rx.subjects.PublishSubject

class EditMetadataDialog<T> : BaseDialogFragment() {

    private lateinit var viewModel: EditMetadataViewModel<T>

    /**
     * A PublishSubject does not replay, so a subscriber must attach before the save finishes or it
     * misses the result.
     */
    private val saveSubject: PublishSubject<T> = PublishSubject.create()

    private lateinit var metaDataText: EditText
    private lateinit var btnSave: Button
    private lateinit var btnCancel: Button
    private lateinit var metaDataContainer: ViewGroup
    private lateinit var metaDataProgress: View
    private lateinit var metaDataHint: TextInputLayout

    /**
     * Reads the type from the arguments on every call, so it works only after a factory method has
     * set them.
     */
    private fun metadataType(): MetadataType =
        requireArguments().getSerializable(ARG_METADATA_TYPE) as MetadataType

    /**
     * The id, outreach type and status are force-unwrapped and are always put by
     * newInstanceDefaults. The workflow id is present only for dialogs built by
     * newInstanceAutomation and is null otherwise. The text is sent untrimmed, even though
     * validation trims it.
     */
    private fun saveMetadata(args: Bundle, type: MetadataType) {
        val analyticsId = args.getString(ARG_ID)!!
        val outreachType = args.getString(ARG_OUTREACH_TYPE)!!
        val status = args.getString(ARG_STATUS)!!
        // Analytics uses the enum constant's serialized name when it has one
        val key = type.declaringJavaClass.getField(type.name).let { enumField ->
            enumField.getAnnotation(SerializedName::class.java)?.value ?: type.name
        }
        Analytics.outreachMetadataEdited(analyticsId, outreachType, status, key)

        // The unchecked cast relies on the class given to newInstance matching T.
        viewModel.saveCampaignMetadata(
            args.getString(ARG_ID)!!,
            args.getString(ARG_WORKFLOW_ID),
            type,
            metaDataText.text.toString(),
            args.getSerializable(ARG_METADATA_RESPONSE_CLASS) as Class<T>
        )
    }

    fun saveResourceView(): SnackbarResourceView<T> = object :
        SnackbarResourceView<T>() {
        override fun snackbarAnchor(): ViewGroup = metaDataContainer

        // The save button is hidden while a save runs, so it cannot be pressed again. INVISIBLE
        // rather than GONE keeps its space, so the layout does not shift.
        override fun showProgress(show: Boolean) {
            if (show) {
                metaDataProgress.visibility = View.VISIBLE
                btnSave.visibility = View.INVISIBLE
            } else {
                metaDataProgress.visibility = View.INVISIBLE
                btnSave.visibility = View.VISIBLE
            }
        }

        // The result is emitted before dismiss, so subscribers get it while the dialog still
        // exists.
        override fun showData(data: T) {
            saveSubject.onNext(data)
            this@EditMetadataDialog.dismiss()
        }
    }

    /**
     * The dialog from super is discarded; an AlertDialog built around the inflated layout is
     * returned instead.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        viewModel = ViewModelFactory.createAndAttachToFragment(
            this,
            EditMetadataViewModel(requireContext())
        )

        val inflater = LayoutInflater.from(context)
        // The root is null because the layout has no parent yet; the AlertDialog attaches it
        // through setView.
        @SuppressLint("InflateParams") val layout =
            inflater.inflate(R.layout.dialog_edit_metadata, null)
        metaDataText = layout.findViewById(R.id.edit_metadata_text) as EditText
        btnSave = layout.findViewById(R.id.edit_metadata_save_button) as Button
        btnCancel = layout.findViewById(R.id.edit_metadata_cancel_button) as Button
        metaDataContainer = layout.findViewById(R.id.edit_metadata_container) as ViewGroup
        metaDataProgress = layout.findViewById(R.id.edit_metadata_save_progress)
        metaDataHint = layout.findViewById(R.id.edit_metadata_hint) as TextInputLayout

        val args = requireArguments()
        // This lowercased, localized type name fills both the title and the error text. The title
        // is then title-cased, except for the locales in lowercaseTitlesLocales.
        val metadataType = getString(metadataType().nameResId).lowercase(Locale.getDefault())
        val dialog = AlertDialog.Builder(requireActivity())
            .setView(layout)
            .setTitle(
                getString(R.string.edit_metadata_title, metadataType)
                    .titlecaseAll(
                        Locale.getDefault(),
                        LocalizedLanguages.lowercaseTitlesLocales
                    )
            )
            .create()

        // Asks for the soft keyboard to open with the dialog. The window is non-null once create()
        // has run.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        metaDataText.setText(args.getString(ARG_DEFAULT))
        metaDataText.requestFocus()

        // Only the seven-argument newInstance stores an input type; otherwise the layout's own
        // input type stays.
        if (args.containsKey(ARG_INPUT_TYPE)) {
            metaDataText.inputType = args.getInt(ARG_INPUT_TYPE)
        }

        // Places the cursor after the prefilled text so typing appends.
        metaDataText.setSelection(metaDataText.text.length)
        // Runs before the user types, so Save is already disabled when the prefilled text is
        // invalid.
        setupValidation(metadataType)

        // Text equal to the original closes the dialog without a request. The comparison uses the
        // untrimmed text.
        RxView.clicks(btnSave).subscribe {
            if (metaDataText.text.toString() == args.getString(ARG_DEFAULT)) {
                dismiss()
            } else {
                saveMetadata(args, metadataType())
            }
        }
        RxView.clicks(btnCancel).subscribe { dismiss() }

        return dialog
    }

    /**
     * The first check uses the raw text; later checks trim characters at or below a space, the
     * same set that Java's String.trim removes.
     */
    private fun setupValidation(metadataType: String?) {
        validate(metaDataText.text.toString(), metadataType)
        RxTextView.textChanges(metaDataText)
            .map { it.toString().trim { char -> char <= ' ' } }
            .subscribe { text ->
                validate(text, metadataType)
            }
    }

    /**
     * The cases are checked in order: blank and required, then emoji where not allowed, else
     * valid. For example, blank PREVIEW_TEXT passes because it is not required, while a
     * CAMPAIGN_NAME containing an emoji gets the emoji message. Every branch overwrites the first
     * errorMessage value.
     */
    private fun validate(
        text: String,
        metadataType: String?
    ) {
        var errorMessage: String? = getString(R.string.edit_metadata_error, metadataType)
        val errorEmojis = getString(R.string.edit_metadata_no_emojis)
        var error = true

        if (!Validator.textPresentRule
            .apply(text) && isTextRequired()
        ) {
            errorMessage = getString(R.string.edit_metadata_error, metadataType)
        } else if (!isEmojiEnabled() && text.hasEmojis()) {
            errorMessage = errorEmojis
        } else {
            errorMessage = null
            error = false
        }

        metaDataHint.error = errorMessage
        btnSave.isEnabled = !error
        // Half alpha makes the disabled Save button look disabled.
        btnSave.alpha = if (error) 0.5f else 1.0f
    }

    /**
     * Shows resource-based errors as a long toast through the String overload.
     */
    override fun showError(messageResId: Int) {
        showError(getString(messageResId))
    }

    fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Every type except CAMPAIGN_NAME may contain emoji.
     */
    private fun isEmojiEnabled(): Boolean {
        return metadataType() != MetadataType.CAMPAIGN_NAME
    }

    /**
     * Only PREVIEW_TEXT may be left blank.
     */
    private fun isTextRequired(): Boolean {
        return metadataType() != MetadataType.PREVIEW_TEXT
    }

    fun savedMetadata(): Observable<T> {
        return saveSubject
    }

    companion object {
        /**
         * Uses TYPE_CLASS_TEXT as the default input type.
         */
        @Suppress("LongParameterList")
        fun <T> newInstance(
            id: String,
            defaultValue: String?,
            type: MetadataType,
            clazz: Class<T>,
            status: String,
            outreachType: String
        ): EditMetadataDialog<T> = newInstance(
            id,
            defaultValue,
            type,
            clazz,
            InputType.TYPE_CLASS_TEXT,
            status,
            outreachType
        )

        @Suppress("LongParameterList")
        fun <T> newInstance(
            id: String,
            defaultValue: String?,
            type: MetadataType,
            clazz: Class<T>,
            inputType: Int,
            status: String,
            outreachType: String
        ): EditMetadataDialog<T> =
            newInstanceDefaults(
                id,
                defaultValue,
                type,
                clazz,
                status,
                outreachType
            ).apply {
                // The arguments were just set by newInstanceDefaults, so the safe call always
                // stores the value.
                arguments?.putInt(ARG_INPUT_TYPE, inputType)
            }

        /**
         * Adds the workflow id that routes the save to the automation email. It stores no input
         * type, so the layout's own input type is used.
         */
        @Suppress("LongParameterList")
        fun <T> newInstanceAutomation(
            id: String,
            workflowId: String,
            defaultValue: String?,
            type: MetadataType,
            clazz: Class<T>,
            status: String,
            outreachType: String
        ): EditMetadataDialog<T> =
            newInstanceDefaults(
                id,
                defaultValue,
                type,
                clazz,
                status,
                outreachType
            ).apply {
                arguments?.putString(ARG_WORKFLOW_ID, workflowId)
            }

        /**
         * Stores all the keys that saveMetadata force-unwraps, plus the type, the response class
         * and the original text.
         */
        @Suppress("LongParameterList")
        private fun <T> newInstanceDefaults(
            id: String,
            defaultValue: String?,
            type: MetadataType,
            clazz: Class<T>,
            status: String,
            outreachType: String
        ): EditMetadataDialog<T> {
            val fragment = EditMetadataDialog<T>()
            val args = Bundle().apply {
                putString(ARG_ID, id)
                putSerializable(ARG_METADATA_TYPE, type)
                putSerializable(ARG_METADATA_RESPONSE_CLASS, clazz)
                putString(ARG_DEFAULT, defaultValue)
                putString(ARG_STATUS, status)
                putString(ARG_OUTREACH_TYPE, outreachType)
            }
            fragment.arguments = args
            return fragment
        }

        private const val ARG_ID = "EditMetadataDialog.Arg.Id"
        private const val ARG_WORKFLOW_ID = "EditMetadataDialog.Arg.WorkflowId"
        private const val ARG_STATUS = "EditMetadataDialog.Arg.Status"
        private const val ARG_OUTREACH_TYPE = "EditMetadataDialog.Arg.OutreachType"
        private const val ARG_METADATA_TYPE = "EditMetadataDialog.Arg.IntType"
        private const val ARG_METADATA_RESPONSE_CLASS = "EditMetadataDialog.Arg.MetadataResponseClass"
        private const val ARG_DEFAULT = "EditMetadataDialog.Arg.Default"
        private const val ARG_INPUT_TYPE = "EditMetadataDialog.Arg.InputType"
    }
}
