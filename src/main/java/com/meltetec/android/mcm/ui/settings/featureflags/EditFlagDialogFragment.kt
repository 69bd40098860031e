/*
 * Shows a dialog that edits a String, Object or Int feature flag as free text. The caller must
 * call bind() with the flag and its current text before the view is created, and must subscribe to
 * onSavePublisher. The save button emits the flag with the typed text, without parsing or
 * dismissing the dialog. Across recreation only the flag's primaryKey is saved, and onCreate
 * resolves it again from FeatureFlags.flags.
 */
package com.meltetec.android.mcm.ui.settings.featureflags

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.meltetec.android.mcm.flags.FeatureFlag
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.util.throwIllegalArgumentExceptionOnDebug
import com.meltetec.android.uicomponents.buttons.MCButton

import rx.subjects.PublishSubject

class EditFlagDialogFragment : DialogFragment() {

    /**
     * An RxJava 1 subject, so subscribers see only saves made after they subscribe. A recreated
     * dialog is a new instance with a new subject and needs a new subscription.
     */
    val onSavePublisher = PublishSubject.create<Pair<FeatureFlag<*>, String>>()

    private var featureFlag: FeatureFlag<*>? = null
    private var currentVal: String? = null
    private lateinit var titleText: TextView
    private lateinit var editText: EditText
    private lateinit var saveButton: MCButton

    override fun onCreate(savedInstanceState: Bundle?) {
        // first{} throws NoSuchElementException when no registered flag has the saved key.
        super.onCreate(savedInstanceState)
        // A recreated dialog gets no bind(), so its flag is found again by the key saved below.
        savedInstanceState?.getString(FLAG_KEY)?.let { key -> featureFlag = FeatureFlags.flags.first { it.primaryKey == key } }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when bind() never ran, and onCreate then skips the lookup.
        outState.putString(FLAG_KEY, featureFlag?.primaryKey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_flag_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleText = view.findViewById(R.id.title_text_EFDF)
        editText = view.findViewById(R.id.edit_text_EFDF)
        saveButton = view.findViewById(R.id.save_button_EFDF)

        // bind() must run before the view is created, or flag!! throws. A recreated dialog has its
        // flag from saved state and its text from the restored edit field.
        val flag = featureFlag
        titleText.text = FeatureFlag.readableFlagName(flag!!)
        editText.setText(currentVal)

        saveButton.setOnClickListener {
            // Reads featureFlag when clicked and sends the raw text, so an INTEGER flag still
            // arrives as a string.
            onSavePublisher.onNext(Pair(featureFlag!!, editText.text.toString()))
        }

        // Picks the keyboard from the flag type. BOOLEAN and OBJECT_DROPDOWN flags go to
        // throwIllegalArgumentExceptionOnDebug instead of getting an input type.
        when (flag.type) {
            FeatureFlag.Type.OBJECT -> editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            FeatureFlag.Type.STRING -> editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            FeatureFlag.Type.INTEGER -> editText.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            else -> throwIllegalArgumentExceptionOnDebug("Can't edit a non String, Object or Int Flag")
        }
    }

    /**
     * Only stores the values and touches no views, so a call after onViewCreated shows nothing
     * until the view is created again.
     */
    fun bind(featureFlag: FeatureFlag<*>, currentVal: String) {
        this.featureFlag = featureFlag
        this.currentVal = currentVal
    }

    companion object {
        private const val FLAG_KEY = "flag_key"
    }
}
