/*
 * Shows an alert dialog where the user enters a web, email or phone link, and reports results
 * through three subjects: onSaveSubject gets the prefixed link on OK, previewLinkSubject gets it
 * on a preview tap, and onDismissSubject fires on dismissal. The link and type arguments are bound
 * in onCreate and read in onCreateDialog. The checked toggle sets linkType, which drives both the
 * keyboard mask and the prefix that buildInputAwareLinkToSave adds, so the saved link follows
 * whichever type is checked when OK is pressed.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.databinding.DialogEditorAddLinkBinding
import com.meltetec.android.mcm.util.BaseDialogFragment
import com.meltetec.android.mcm.util.extensions.makeUrl
import com.jakewharton.rxbinding.widget.RxTextView
import io.reactivex.subjects.PublishSubject
import android.content.DialogInterface

class EditorAddLinkDialog : BaseDialogFragment() {

  /**
   * Set in onCreateDialog and cleared in onDestroyView; the binding getter throws if read outside
   * that window.
   */
  private var _binding: DialogEditorAddLinkBinding? = null
  private val binding get() = _binding!!

  @ParcelableArgument @Argument("All\$Paths") lateinit var link: String
  @ParcelableArgument @Argument("All\$Paths") lateinit var type: String

  val onSaveSubject = PublishSubject.create<String>()
  val previewLinkSubject = PublishSubject.create<String>()
  val onDismissSubject = PublishSubject.create<Irrelevant>()

  private var linkType: EditorTextLinkType = EditorTextLinkType.WEB

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EditorAddLinkDialog_Arguments.bind(this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    _binding = DialogEditorAddLinkBinding.inflate(LayoutInflater.from(context)).apply {
      linkPreviewButtonALD.setOnClickListener {
        // Uses the same prefixing as save, so the preview gets the same link that OK would emit.
        val link = editTextALD.text.toString().buildInputAwareLinkToSave()
        previewLinkSubject.onNext(link)
      }
    }

    setUpLinkTypeButtonToggle()
    binding.titleALD.text = getString(R.string.add_link)
    binding.editTextALD.setText(link)

    setupPreview(link)

    val dialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
      .setView(binding.root)
      .setPositiveButton(R.string.ok) { _, _ ->
        save(binding.editTextALD.text.toString())
      }
      .setNegativeButton(R.string.cancel) { it, _ ->
        it.dismiss()
      }
    .create()

    // Keeps the preview button enabled only while the field holds non-blank text.
    RxTextView.textChangeEvents(binding.editTextALD).subscribe {
      setupPreview(it.text().toString())
    }

    binding.editTextALD.requestFocus()
    dialog.window!!.setSoftInputMode(SOFT_INPUT_STATE_VISIBLE)

    return dialog
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  /**
   * Fires after an OK as well, because save calls dismiss after emitting onSaveSubject, so
   * subscribers see the saved link before the dismissal.
   */
  override fun onDismiss(dialog: DialogInterface) {
    onDismissSubject.onNext(Irrelevant.INSTANCE)
    super.onDismiss(dialog)
  }

  override fun showError(messageResId: Int) {
  }

  private fun setUpLinkTypeButtonToggle() {
    // Chooses the starting type from the link prefix: mailto: gives EMAIL, tel: gives PHONE,
    // anything else gives WEB; an empty link sets WEB input but checks no button.
    when {
      link.isNotEmpty() -> {
        when {
          link.startsWith("mailto:") -> {
            setInputType(EditorTextLinkType.EMAIL)
            binding.emailTypeButton.isChecked = true
          }
          link.startsWith("tel:") -> {
            setInputType(EditorTextLinkType.PHONE)
            binding.phoneTypeButton.isChecked = true
          }
          else -> {
            setInputType(EditorTextLinkType.WEB)
            binding.webTypeButton.isChecked = true
          }
        }
      }
      else -> {
        setInputType(EditorTextLinkType.WEB)
      }
    }

    // This listener is added after the initial isChecked calls, so those calls do not reach it,
    // which is why setInputType is called directly above; uncheck events are ignored.
    binding.linkTypeButtonGroupALD.addOnButtonCheckedListener { group, checkedId, isChecked ->
      if (isChecked) {
        when (checkedId) {
          R.id.emailTypeButton -> setInputType(EditorTextLinkType.EMAIL)
          R.id.phoneTypeButton -> setInputType(EditorTextLinkType.PHONE)
          R.id.webTypeButton -> setInputType(EditorTextLinkType.WEB)
        }
      }
    }
  }

  /**
   * this.type is the fragment's type argument, not the parameter, and goes lowercased into the
   * description message.
   */
  private fun setInputType(type: EditorTextLinkType) {
    linkType = type
    val mask = when (type) {
      EditorTextLinkType.EMAIL -> {
        binding.descriptionALD.text = getString(R.string.add_link_message_email, this.type.lowercase())
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
      }
      EditorTextLinkType.WEB -> {
        binding.descriptionALD.text = getString(R.string.add_link_message_web, this.type.lowercase())
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
      }
      EditorTextLinkType.PHONE -> {
        binding.descriptionALD.text = getString(R.string.add_link_message_phone, this.type.lowercase())
        InputType.TYPE_CLASS_PHONE
      }
    }
    binding.editTextALD.inputType = mask
  }

  private fun String.buildInputAwareLinkToSave(): String {
    return when {
      isBlank() -> ""
      else -> {
        when (linkType) {
          EditorTextLinkType.WEB -> makeUrl()
          EditorTextLinkType.EMAIL -> {
            if (!startsWith("mailto:")) {
              "mailto:$this"
            } else this
          }
          EditorTextLinkType.PHONE -> {
            if (!startsWith("tel:")) "tel:$this"
            else this
          }
        }
      }
    }
  }

  private fun save(link: String) {
    val url = link.buildInputAwareLinkToSave()

    onSaveSubject.onNext(url)
    dismiss()
  }

  private fun setupPreview(link: String) {
    binding.linkPreviewButtonALD.isEnabled = link.isNotBlank()
  }
}
