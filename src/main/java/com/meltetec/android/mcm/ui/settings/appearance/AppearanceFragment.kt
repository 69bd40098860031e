/*
 * A settings screen where the user picks light, dark or follow-system theming with three radio
 * buttons. It sets up the toolbar and checks the button that matches AppCompatDelegate's current
 * default night mode. Then it adds a listener that writes the picked mode back as the app-wide
 * default.
 */
package com.meltetec.android.mcm.ui.settings.appearance

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate

import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.ui.settings.databinding.FragmentAppearanceBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding

class AppearanceFragment : BaseFragment() {

    private val binding by viewBinding(FragmentAppearanceBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbar,
            getString(R.string.app_appearance),
            true
        )

        // The chosen default night mode is read, not the resolved configuration. A follow-system
        // choice therefore checks System, as does an unspecified mode.
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> binding.rbDark.isChecked = true
            AppCompatDelegate.MODE_NIGHT_NO -> binding.rbLight.isChecked = true
            else -> binding.rbSystem.isChecked = true
        }

        // The listener is added after the first button is checked, so that pre-selection does not
        // call setDefaultNightMode again.
        binding.toggleGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.rbLight.id -> {
                    // setDefaultNightMode applies to the whole app and may recreate running
                    // activities, this one included.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                binding.rbDark.id -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                // FOLLOW_SYSTEM lets the device setting decide; an id that matches none of the
                // three buttons leaves the mode unchanged.
                binding.rbSystem.id -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }
        }
    }
}
