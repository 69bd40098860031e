/*
 * An EditText that applies an asset typeface named by a styled attribute and reports text changes
 * when focus leaves the field. Typing and non-blank setText calls raise change flags, and autofill
 * raises a separate flag. When focus is lost with either change flag set, the listener gets the
 * latest text and the autofill flag. The typing and autofill flags clear on every focus change.
 */
package com.intuit.identity.custom.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.autofill.AutofillValue
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.intuit.identity.Logger
import com.intuit.iip.common.util.CommonUtil
import com.intuit.spc.authorization.R

class TypeFacedEditText : TextInputEditText {
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        // Font loading is skipped when the view renders inside a layout editor.
        if (!isInEditMode) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AuthTypefacedTextView)
            val typeFaceName = typedArray.getString(R.styleable.AuthTypefacedTextView_authtypeface)
            // The attributes are recycled as soon as the font name is read, because nothing else
            // from them is needed.
            typedArray.recycle()

            // A name made only of whitespace or control characters (anything <= ' ') is ignored,
            // so the default typeface stays.
            if (typeFaceName != null && typeFaceName.trim { it <= ' ' }
                    .isNotEmpty()) {
                try {
                    val tf = Typeface.createFromAsset(context.assets, typeFaceName)
                    typeface = tf
                } catch (e: Exception) {
                    Logger.getInstance().logError(
                        "There was an error attempting apply the font, " + typeFaceName + ", to the "
                                + TypeFacedEditText::class.java.name + ".  Is it in the right place?"
                    )
                    if (Logger.getInstance().isLoggingEnabled) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private var listener: OnFocusOutTextChangedListener? = null

    private var textChanged = false
    private var isTextChangedViaSetText = false
    /**
     * Holds the last text seen by onTextChanged, and this value, not a fresh read of the field, is
     * what the listener receives.
     */
    private var currentText: CharSequence? = null
    private var wasAutoFilled = false

    interface OnFocusOutTextChangedListener {
        fun onFocusOutTextChanged(
            view: EditText?,
            text: CharSequence?,
            wasAutoFilled: Boolean
        )
    }

    fun setOnFocusOutTextChangedListener(listener: OnFocusOutTextChangedListener?) {
        this.listener = listener
    }

    override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        // Example: type "abc" and leave the field, and the listener gets "abc". Focus in and out
        // again without typing, and nothing is reported.
        if (!focused && (textChanged || isTextChangedViaSetText)) {
            listener?.onFocusOutTextChanged(this, currentText, wasAutoFilled)

            // reset isTextChangedViaSetText after it is used
            isTextChangedViaSetText = false
        }


        // This runs on focus gain as well as loss, so typing done before focus arrives is
        // forgotten. Only the setText flag survives until a focus loss reports it.
        wasAutoFilled = false
        textChanged = wasAutoFilled
    }

    override fun autofill(value: AutofillValue) {
        super.autofill(value)
        // The flag is set after super, so the text change caused by autofill is already recorded
        // through onTextChanged.
        wasAutoFilled = true
    }

    override fun onTextChanged(
        text: CharSequence,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        currentText = text
        textChanged = true
    }

    public override fun setText(text: CharSequence?, type: TextView.BufferType) {
        // Null or blank text does not set this flag, although super.setText still reaches
        // onTextChanged.
        if (!text.isNullOrBlank()) {
            isTextChangedViaSetText = true
        }

        super.setText(text, type)
    }

    fun hasText(): Boolean {
        // Delegates to CommonUtil's notNullOrEmpty extension on the current text as a String.
        return with(CommonUtil) { text?.toString().notNullOrEmpty() }
    }
}
