/*
 * Gives the feature-flag screen a sorted, filtered list of flags and reads and writes their values
 * through FlagManager. Login state is read once at construction and decides whether
 * MAILCHIMP-sourced flags are listed. Values travel as strings: reads are converted according to
 * the flag type, and writes go to overrideFlagValue, which reports whether the value was accepted.
 */
package com.meltetec.android.mcm.ui.settings.featureflags

import com.google.gson.Gson
import com.meltetec.android.mcm.data.CurrentAccountRepository
import com.meltetec.android.mcm.flags.FeatureFlag
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.mvvm.BaseViewModel
import java.util.Comparator
import javax.inject.Inject

class FeatureFlagsViewModel @Inject constructor(
	private val flagManager: FlagManager,
	private val gson: Gson,
	private val currentAccountRetreiver: CurrentAccountRepository,
) : BaseViewModel<FeatureFlagsFragment>() {
	companion object {
		/**
		 * Nulls sort first, then keys compare case-insensitively, so "beta" comes before "Gamma".
		 */
		private val ALPHABETICAL_COMPARATOR = Comparator<FeatureFlag<*>?>{ o1, o2 ->
			if (o1 == null && o2 == null) return@Comparator 0
			if (o1 == null) return@Comparator -1
			if (o2 == null) return@Comparator 1
			o1.primaryKey.compareTo(o2.primaryKey, ignoreCase = true)
		}
	}

	/**
	 * Computed once, so a later change of account is not reflected by this instance.
	 */
	private val loggedIn: Boolean = !currentAccountRetreiver.isLoggedOutAccount(currentAccountRetreiver.getCurrentAccount())

	fun isLoggedIn() = loggedIn

	fun getFeatureFlags(filter: String): List<FeatureFlag<*>> {
		val flags = FeatureFlags
			.flags
			.filter {
				// Logged-out users don't see Mailchimp-managed flags
				loggedIn || it.source != FeatureFlag.Source.MAILCHIMP
			}
			.sortedWith(ALPHABETICAL_COMPARATOR)
		// Both sides drop case, underscores and spaces, so "Dark Mode" matches key "DARK_MODE". A
		// blank filter returns every listed flag.
		return if (filter.isNotBlank()) {
			flags.filter {
				it.primaryKey.lowercase().replace("_", "").replace(" ", "")
					.contains(filter.lowercase().replace("_", "").replace(" ", ""))
			}
		} else {
			flags
		}
	}

	/**
	 * The cast lets the raw string reach overrideFlagValue. Its boolean result decides whether the
	 * fragment's dialog dismisses.
	 */
	fun setFeatureFlag(featureFlag: FeatureFlag<*>, value: String): Boolean {
		@Suppress("UNCHECKED_CAST")
		return flagManager.overrideFlagValue(featureFlag as FeatureFlag<Any>, value)
	}

	fun getFeatureFlagValueAsString(featureFlag: FeatureFlag<*>): String {
		return when (featureFlag.type) {
			FeatureFlag.Type.BOOLEAN -> flagManager.getBoolean(featureFlag as FeatureFlag<Boolean>).toString()
			FeatureFlag.Type.STRING -> flagManager.getString(featureFlag as FeatureFlag<String>)
			FeatureFlag.Type.INTEGER -> flagManager.getInt(featureFlag as FeatureFlag<Int>).toString()
			// Object types are shown as gson JSON text.
			FeatureFlag.Type.OBJECT, FeatureFlag.Type.OBJECT_DROPDOWN -> gson.toJson(flagManager.getObject(featureFlag as FeatureFlag<Any>))
		}
	}

	fun clearOverrides() {
		flagManager.clearOverrides()
	}

	override fun attachLiveData(view: FeatureFlagsFragment) {}
}
