/*
 * Wraps a FeatureFlagCell as a RecyclerView row and forwards each bind's flag, value text,
 * optional value choices and the shared toggle and edit subjects unchanged to the cell.
 */
package com.meltetec.android.mcm.ui.settings.featureflags

import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.flags.FeatureFlag
import io.reactivex.subjects.PublishSubject

class FeatureFlagsViewHolder(private val featureFlagCell: FeatureFlagCell) : RecyclerView.ViewHolder(featureFlagCell) {
	fun bind(featureFlag: FeatureFlag<*>, value: String, allPossibleValues: List<String>?, toggle: PublishSubject<Pair<FeatureFlag<*>, String>>, edit: PublishSubject<FeatureFlag<*>>) {
		featureFlagCell.bind(featureFlag, value, allPossibleValues, toggle, edit)
	}
}
