/*
 * Shows a filterable list of feature flags and lets the user toggle or edit their override values.
 * The view model is injected in onCreate and passed through the factory before any view callback
 * uses it. onViewCreated fills the list through updateFlags and runs it again on every edit of the
 * filter field. Toggle events from the adapter go straight to the view model. Edit events open a
 * dialog found or added under EDIT_VALUE_DIALOG_TAG, and that dialog's save stream writes the
 * value and redraws the rows.
 */
package com.meltetec.android.mcm.ui.settings.featureflags

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.settings.R as SettingsR
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.settings.databinding.FragmentFeatureFlagsBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import timber.log.Timber
import javax.inject.Inject

class FeatureFlagsFragment : BaseFragment() {
	companion object {
		const val EDIT_VALUE_DIALOG_TAG = "EDIT_VALUE_DIALOG_TAG"
	}

	@Inject
	lateinit var adapter: FeatureFlagsAdapter

	@Inject
	lateinit var viewModel: FeatureFlagsViewModel

	private val binding by viewBinding(FragmentFeatureFlagsBinding::inflate)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection must run first, because createAndAttachToFragment is handed the injected
		// viewModel instance.
		FeatureFlagsComponent.INITIALIZER(this).inject(this)
		viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
	}

	@SuppressLint("CheckResult")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		ToolbarSetupUtils.setupToolbar(this, binding.toolbarFF, getString(SettingsR.string.feature_flags), viewModel.isLoggedIn())
		binding.sectionDescriptionNFF.text = requireContext().getText(SettingsR.string.global_flag_description)
		// Uses whatever text the filter field already holds, so an empty field lists every visible
		// flag.
		updateFlags(binding.flagFilter.text.toString())

		// If user is NOT logged in, then alert them the Mailchimp flags are not here
		binding.mailchimpFlagsDisclaimer.isGone = viewModel.isLoggedIn()

		binding.flagFilter.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				// Each change queries the view model again with the full field text and replaces
				// the adapter data.
				updateFlags(s.toString())
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
		})

		val layoutManager = LinearLayoutManager(context)
		val itemDecoration = DividerItemDecoration(context, layoutManager.orientation)
		// If the drawable resolves to null, the decoration keeps its default divider.
		ResourcesCompat.getDrawable(resources, R.drawable.divider_drawable, null)?.let {
			itemDecoration.setDrawable(it)
		}
		binding.featureFlagsListNFF.layoutManager = layoutManager
		binding.featureFlagsListNFF.addItemDecoration(itemDecoration)

		binding.featureFlagsListNFF.adapter = adapter
		// A dialog already registered under the tag gets its save stream subscribed here, so its
		// saves still reach the view model.
		getDialogOrNull()?.let { attachToDialog(it) }
		// CheckListener
		adapter.onFeatureFlagToggle()
			.subscribe { (flag, value) ->
				viewModel.setFeatureFlag(flag, value)
			}

		// ValueListener
		adapter.onFeatureFlagEdit()
			.subscribe(
				{ flag ->
					val editDialog = getDialogOrNull() ?: EditFlagDialogFragment()
						.apply { show(childFragmentManager, EDIT_VALUE_DIALOG_TAG) }
					// The reused or newly shown dialog receives the flag and its current value as
					// text, then its save stream is subscribed.
					editDialog.bind(flag, viewModel.getFeatureFlagValueAsString(flag))
					attachToDialog(editDialog)
				},
				{
					Timber.e(it)
				})

		// Only redraws the existing rows with their current values; the list is not filtered
		// again.
		RxView.clicks(binding.clearOverridesButtonNFF).subscribe {
			viewModel.clearOverrides()
			binding.featureFlagsListNFF.adapter?.notifyDataSetChanged()
		}
	}

	/**
	 * An empty result hides the list and shows the errant-state view, and any other result does
	 * the reverse. The adapter is given the list in both cases, even when it is empty.
	 */
	private fun updateFlags(filter: String) {
		val flags = viewModel.getFeatureFlags(filter)
		if (flags.any()) {
			binding.errantStateViewNFF.isGone = true
			binding.featureFlagsListNFF.isVisible = true
		} else {
			binding.featureFlagsListNFF.isGone = true
			binding.errantStateViewNFF.isVisible = true
		}
		adapter.setData(flags)
	}

	/**
	 * Returns null when no fragment has the tag or it is not an EditFlagDialogFragment.
	 */
	private fun getDialogOrNull() = childFragmentManager
		.findFragmentByTag(EDIT_VALUE_DIALOG_TAG) as? EditFlagDialogFragment

	/**
	 * When setFeatureFlag returns false, the dialog stays open and a toast names the flag type and
	 * rejected value. Rows are redrawn in both cases.
	 */
	private fun attachToDialog(dialog: EditFlagDialogFragment) {
		// ValueListener
		dialog
			.onSavePublisher
			.subscribe { (flag, value) ->
				if (viewModel.setFeatureFlag(flag, value)) {
					dialog.dismiss()
				} else {
					Toast.makeText(context, "Invalid value for type ${flag.type}: $value", Toast.LENGTH_SHORT)
						.show()
				}
				adapter.notifyDataSetChanged()
			}
	}
}
