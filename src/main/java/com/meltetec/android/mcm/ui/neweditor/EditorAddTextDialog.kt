/*
 * A dialog fragment that lets the user enter or edit a link, with a tappable preview label. Its
 * link and type fields are bound from the fragment arguments in onCreate, and onCreateDialog then
 * reads them to fill the form. As the user types, setupPreview restyles the preview. Tapping the
 * preview sends the current text, passed through makeUrl, on previewLinkSubject. OK sends the text
 * on onSaveSubject and then dismisses, and every dismissal sends onDismissSubject. The subjects
 * are PublishSubjects and do not replay, so callers must subscribe before the user can act.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding.widget.RxTextView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.util.BaseDialogFragment
import com.meltetec.android.mcm.util.extensions.makeUrl
import io.reactivex.subjects.PublishSubject

class EditorAddTextDialog : BaseDialogFragment() {

    @Argument("All\$Paths")
    @ParcelableArgument
    lateinit var link: String

    @Argument("All\$Paths")
    @ParcelableArgument
    lateinit var type: String

    val onSaveSubject: PublishSubject<String> = PublishSubject.create()
    val previewLinkSubject: PublishSubject<String> = PublishSubject.create()
    val onDismissSubject: PublishSubject<Irrelevant> = PublishSubject.create()

    lateinit var preview: TextView
    lateinit var editText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // link and type are lateinit and onCreateDialog reads them, so this binding has to run
        // first; reading them unset throws UninitializedPropertyAccessException.
        EditorAddTextDialog_Arguments.bind(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_editor_add_link, null)

        val title: TextView = contentView.findViewById(R.id.title_ALD)
        val description: TextView = contentView.findViewById(R.id.description_ALD)
        preview = contentView.findViewById(R.id.linkPreview_ALD)
        editText = contentView.findViewById(R.id.editText_ALD)

        preview.setOnClickListener { previewLinkSubject.onNext(editText.text.toString().makeUrl()) }
        title.text = getString(R.string.add_link)
        description.text = getString(R.string.add_link_message, type)
        editText.setText(link)
        // This must come after setOnClickListener, because setting a listener makes the view
        // clickable; this call restores the right state for the initial link.
        setupPreview(link)

        // On OK, blank text such as "   " is saved unchanged, while non-blank text goes through
        // makeUrl first; Cancel only dismisses, which still reaches onDismiss.
        val dialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setView(contentView)
                .setPositiveButton(R.string.ok) { _, _ ->
                    save(if (editText.text.isBlank()) editText.text.toString() else editText.text.toString().makeUrl())
                }
                .setNegativeButton(R.string.cancel) { dialog1: DialogInterface, _: Int -> dialog1.dismiss() }
                .create()

        // Each edit re-runs setupPreview, so clearing the field turns off preview taps straight
        // away.
        RxTextView.textChangeEvents(editText).subscribe { setupPreview(it.text().toString()) }

        editText.requestFocus()
        // The window exists once create() has run; with focus already on editText, this opens the
        // keyboard when the dialog shows.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    override fun showError(errorCode: Int) {}

    override fun onDismiss(dialog: DialogInterface) {
        // This runs for OK (through save), Cancel and any other dismissal, so subscribers cannot
        // tell from this event how the dialog closed.
        onDismissSubject.onNext(Irrelevant.INSTANCE)
        super.onDismiss(dialog)
    }

    fun save(url: String) {
        // Emitting before dismiss means subscribers get the saved value before the
        // onDismissSubject event.
        onSaveSubject.onNext(url)
        dismiss()
    }

    fun setupPreview(text: String) {
        // Blank means empty or whitespace only: the muted style is used and clicks are off, so
        // previewLinkSubject never fires for blank text.
        if (text.isBlank()) {
            preview.setTextAppearance(context, R.style.cell_detail)
            preview.isClickable = false
        } else {
            preview.setTextAppearance(context, R.style.Caption2_Action)
            preview.isClickable = true
        }
    }
}
