/*
 * Shows an alert dialog with two text fields, one for a button's text and one for a URL, prefilled
 * from two bound arguments. When the user saves, it emits both field contents as a pair. The
 * arguments are bound in onCreate before onCreateDialog reads them. Callers subscribe to onSave to
 * receive the pair, which is sent just before the dialog dismisses itself.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.styling

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ui.home.detail.landingpage.R
import com.meltetec.android.mcm.util.BaseDialogFragment
import kotlin.Pair
import rx.subjects.PublishSubject

class LandingPageButtonStyleDialog : BaseDialogFragment() {

    private lateinit var buttonText: EditText
    private lateinit var urlText: EditText
    private val textSubject = PublishSubject.create<Pair<String, String>>()

    @Argument
    lateinit var buttonString: String

    @Argument
    lateinit var urlString: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the two @Argument properties; it has to run before onCreateDialog reads them, or
        // reading an unset lateinit property throws.
        LandingPageButtonStyleDialog_Arguments.bind(this)
    }

    /**
     * Errors are ignored by this dialog.
     */
    override fun showError(messageResId: Int) {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_two_edit_texts, null)
        buttonText = view.findViewById(R.id.buttonTextLPBSD)
        urlText = view.findViewById(R.id.urlTextLPBSD)

        val dialog = AlertDialog.Builder(context, com.meltetec.android.mcm.R.style.AlertDialogTheme)
            .setView(view)
            .setTitle(R.string.landing_page_button_dialog_title)
            .setPositiveButton(com.meltetec.android.mcm.R.string.save) { _, _ ->
                save()
            }
            .setNegativeButton(com.meltetec.android.mcm.R.string.cancel) { d, _ -> d.dismiss() }
            .create()

        // Only non-blank values are copied, so a blank or whitespace-only argument leaves its
        // field empty.
        if (buttonString.isNotBlank()) {
            buttonText.setText(buttonString)
        }
        if (urlString.isNotBlank()) {
            urlText.setText(urlString)
        }
        buttonText.requestFocus()
        // Opens the soft keyboard together with the dialog so the focused button-text field can be
        // typed into at once.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    fun save() {
        val button = buttonText.text.toString()
        val url = urlText.text.toString()
        // Sends the untrimmed texts as first = button, second = url; a PublishSubject does not
        // replay, so subscribers must attach before this.
        textSubject.onNext(Pair(button, url))
        dismiss()
    }

    fun onSave(): PublishSubject<Pair<String, String>> {
        return textSubject
    }
}
