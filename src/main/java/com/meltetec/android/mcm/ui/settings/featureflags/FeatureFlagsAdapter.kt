/*
 * Lists feature flags in a RecyclerView with one FeatureFlagCell per row. Each bind reads the
 * flag's current value from FlagManager as display text. Every cell gets the same two subjects, so
 * all rows feed one toggle stream and one edit stream, which callers get from
 * onFeatureFlagToggle() and onFeatureFlagEdit().
 */
package com.meltetec.android.mcm.ui.settings.featureflags

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.flags.FeatureFlag
import com.meltetec.android.mcm.flags.FlagManager

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class FeatureFlagsAdapter @Inject constructor(private val flagManager: FlagManager) :
    RecyclerView.Adapter<FeatureFlagsViewHolder>() {
    private var featureFlags: List<FeatureFlag<*>> = ArrayList()

    fun setData(featureFlags: List<FeatureFlag<*>>) {
        this.featureFlags = featureFlags
        // Keeps the caller's list by reference and redraws every row.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureFlagsViewHolder {
        val cell = FeatureFlagCell(parent.context)
        return FeatureFlagsViewHolder(cell)
    }

    override fun onBindViewHolder(holder: FeatureFlagsViewHolder, position: Int) {
        val flag = featureFlags[position]
        // Values are read at bind time, so a changed value in FlagManager shows only after that
        // row binds again.
        val value = getValue(flag)
        val allPossibleValues = flag.allPossibleValues?.map { it.toString() }

        holder.bind(flag, value, allPossibleValues, onFeatureFlagToggle, onFeatureFlagEdit)
    }

    override fun getItemCount(): Int {
        return featureFlags.size
    }

    fun getValue(featureFlag: FeatureFlag<*>): String {
        return when (featureFlag.type) {
            // The unchecked casts trust flag.type, so a flag whose type does not match its value
            // type fails in the FlagManager getter.
            FeatureFlag.Type.BOOLEAN -> flagManager.getBoolean(featureFlag as FeatureFlag<Boolean>)
                .toString()
            FeatureFlag.Type.STRING -> {
                val string = flagManager.getString(featureFlag as FeatureFlag<String>)
                // Blank or empty strings get a visible label: "" becomes "Empty", which is not
                // blank, and "  " becomes "Blank".
                string.ifEmpty { "Empty" }.ifBlank { "Blank" }
            }
            FeatureFlag.Type.INTEGER -> flagManager.getInt(featureFlag as FeatureFlag<Int>)
                .toString()
            FeatureFlag.Type.OBJECT -> flagManager.getObject(featureFlag as FeatureFlag<Any>)
                .toString()
            FeatureFlag.Type.OBJECT_DROPDOWN -> flagManager.getObject(featureFlag as FeatureFlag<Any>)
                .toString()
        }
    }

    /**
     * Created once per adapter and shared by all cells; these are RxJava 2 subjects, unlike the
     * dialog's RxJava 1 subject.
     */
    private val onFeatureFlagToggle = PublishSubject.create<Pair<FeatureFlag<*>, String>>()
    private val onFeatureFlagEdit = PublishSubject.create<FeatureFlag<*>>()

    fun onFeatureFlagToggle() = onFeatureFlagToggle
    fun onFeatureFlagEdit() = onFeatureFlagEdit
}
