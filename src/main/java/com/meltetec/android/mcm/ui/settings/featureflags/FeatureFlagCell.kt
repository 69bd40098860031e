/*
 * Renders one feature flag row: its title, description, source, a type icon, and one value control
 * chosen by type. The control is a text button for string, object and int flags, a switch for
 * booleans, or a spinner for dropdowns. bind() sets the flag, the subjects, the possible values
 * and then the value, and the value setter draws the control. Button clicks publish the flag to
 * the edit subject, while switch changes and spinner picks publish the flag with its string value
 * to the toggle subject. The listeners are set once in init, so rebinding a recycled cell only
 * swaps the fields they read.
 */
package com.meltetec.android.mcm.ui.settings.featureflags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxCompoundButton
import com.meltetec.android.mcm.flags.FeatureFlag
import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.ui.settings.databinding.CellFeatureFlagBinding

import io.reactivex.subjects.PublishSubject

class FeatureFlagCell(context: Context) : ConstraintLayout(context, null, 0) {
    private var featureFlag: FeatureFlag<*>? = null
    /**
     * Spinner positions index into this list, so it must be set before value.
     */
    var allPossibleValues: List<String>? = null
    private var togglePublishSubject: PublishSubject<Pair<FeatureFlag<*>, String>>? = null
    private var editPublishSubject: PublishSubject<FeatureFlag<*>>? = null
    private val binding: CellFeatureFlagBinding

    /**
     * displayValue runs before the field is assigned, so while it draws, the field still holds the
     * previous value.
     */
    var value: String? = null
        set(v) {
            displayValue(v)
            field = v
        }

    init {
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = resources.getDimension(com.meltetec.android.uicomponents.R.dimen.SixteenDp).toInt()
        setPadding(padding, padding, padding, padding)
        val inflater = LayoutInflater.from(context)

        binding = CellFeatureFlagBinding.inflate(inflater, this)

        // Relies on bind() having set both the edit subject and the flag; the !! throws otherwise.
        RxView.clicks(binding.featureFlagViewStringButton).subscribe {
            editPublishSubject!!.onNext(featureFlag!!)
        }

        // Events arriving before bind() are dropped by the null checks. When displayValue changes
        // isChecked on a rebound cell, the change also arrives here and publishes the newly bound
        // flag with its value.
        RxCompoundButton.checkedChanges(binding.featureFlagSwitch).subscribe {
            if (togglePublishSubject != null && featureFlag != null)
                togglePublishSubject!!.onNext(Pair(featureFlag!!, it.toString()))
        }

        binding.featureFlagSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // Selections set by displayValue can also arrive here, not only user picks. A position
            // outside allPossibleValues publishes nothing.
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                val newSelectedVal = allPossibleValues?.getOrNull(position) ?: return

                if (featureFlag != null)
                    togglePublishSubject?.onNext(Pair(featureFlag!!, newSelectedVal))
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    /**
     * A null flag clears the field but leaves the previous flag's texts and icon on screen.
     */
    private fun setFeatureFlag(flag: FeatureFlag<*>?) {
        featureFlag = flag

        if (flag != null) {
            binding.featureFlagTitle.text = FeatureFlag.readableFlagName(flag)
            binding.featureFlagDescription.text = flag.description
            binding.featureFlagSource.text = flag.source.name
            // The when covers every Type, so adding a type needs a case here; dropdown flags reuse
            // the string icon.
            binding.featureFlagTypeImage.setImageResource(
                when (flag.type) {
                    FeatureFlag.Type.STRING -> R.drawable.string_icon
                    FeatureFlag.Type.OBJECT -> R.drawable.object_icon
                    FeatureFlag.Type.BOOLEAN -> R.drawable.boolean_icon
                    FeatureFlag.Type.INTEGER -> R.drawable.integer_icon
                    FeatureFlag.Type.OBJECT_DROPDOWN -> R.drawable.string_icon
                }
            )
        }
    }

    /**
     * Hides every control and then shows at most one, and a null value leaves all of them hidden.
     * featureFlag must already be set, which bind() does first.
     */
    fun displayValue(value: String?) {
        markAllValuesGone()

        if (value == null) {
            markAllValuesGone()
            return
        }

        when (featureFlag!!.type) {
            FeatureFlag.Type.STRING, FeatureFlag.Type.OBJECT, FeatureFlag.Type.INTEGER -> {
                binding.featureFlagViewStringButton.visibility = View.VISIBLE
                binding.featureFlagViewStringButton.text = value
            }
            FeatureFlag.Type.OBJECT_DROPDOWN -> {
                binding.featureFlagSpinner.visibility = View.VISIBLE
                // Builds a new adapter on each call; when allPossibleValues is null, the spinner
                // is empty.
                val valuesArray = allPossibleValues?.toTypedArray() ?: emptyArray()
                val adapter = ArrayAdapter(
                    context,
                    android.R.layout.simple_spinner_item,
                    valuesArray
                )
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.featureFlagSpinner.adapter = adapter
                // The ?: 0 applies only when the list is null. A value missing from the list gives
                // indexOf -1.
                binding.featureFlagSpinner.setSelection(allPossibleValues?.indexOf(value) ?: 0)
            }
            FeatureFlag.Type.BOOLEAN -> {
                // toBoolean() is true only for "true", ignoring case; any other text, such as "1",
                // unchecks the switch.
                binding.featureFlagSwitch.isChecked = value.toBoolean()
                binding.featureFlagSwitch.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The order matters: the flag comes first because displayValue reads it, and the possible
     * values come before value so the spinner can find the selection.
     */
    fun bind(
        featureFlag: FeatureFlag<*>,
        value: String,
        allPossibleValues: List<String>?,
        toggleSubject: PublishSubject<Pair<FeatureFlag<*>, String>>,
        editSubject: PublishSubject<FeatureFlag<*>>
    ) {
        this.setFeatureFlag(featureFlag)
        this.togglePublishSubject = toggleSubject
        this.editPublishSubject = editSubject
        this.allPossibleValues = allPossibleValues
        this.value = value
    }

    fun markAllValuesGone() {
        binding.featureFlagViewStringButton.visibility = View.GONE
        binding.featureFlagSwitch.visibility = View.GONE
        binding.featureFlagSpinner.visibility = View.GONE
    }
}
