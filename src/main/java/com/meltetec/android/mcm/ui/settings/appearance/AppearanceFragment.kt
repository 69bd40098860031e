package com.meltetec.android.mcm.ui.settings.appearance

import android.content.res.Configuration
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

        // Only the night bits of uiMode are compared. A follow-system choice is already resolved
        // to yes or no, so it shows here as Light or Dark. Only an undefined mode checks System.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> binding.rbDark.isChecked = true
            Configuration.UI_MODE_NIGHT_NO -> binding.rbLight.isChecked = true
            else -> binding.rbSystem.isChecked = true
        }

        // The listener is attached after the preselection, so setting the initial check does not
        // call setDefaultNightMode.
        binding.toggleGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.rbLight.id -> {
                    // setDefaultNightMode applies app-wide, to every activity, not just this
                    // screen.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                binding.rbDark.id -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                binding.rbSystem.id -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }
        }
    }
}
