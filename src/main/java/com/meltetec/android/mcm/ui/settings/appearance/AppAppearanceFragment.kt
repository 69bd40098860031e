/*
 * Lets the user choose light, dark or system-following night mode with a radio group, stores the
 * choice as an int in the default SharedPreferences, and applies it app-wide through
 * AppCompatDelegate. onCreateView inflates the binding, and onViewCreated sets up the toolbar. It
 * then checks the radio button that matches the stored mode, or the current configuration's night
 * state when nothing is stored, and only after that attaches the change listener. onDestroyView
 * clears the binding, so binding is usable only between those two callbacks.
 */
package com.meltetec.android.mcm.ui.settings.appearance

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.ui.settings.databinding.FragmentAppAppearanceBinding
import com.meltetec.android.mcm.util.ToolbarSetupUtils

class AppAppearanceFragment : Fragment() {

    private var _binding: FragmentAppAppearanceBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * Lazy because requireContext() throws when the fragment is not attached; the first access
     * happens in onViewCreated.
     */
    val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    /**
     * Each branch stores the mode and then applies it. apply() writes in the background, and
     * setDefaultNightMode can recreate running activities, so the saved value is read again in
     * onViewCreated.
     */
    fun onCheckedChangedListener(
        radioGroup: RadioGroup,
        checkedId: Int
    ) {
        when (checkedId) {
            binding.rbLight.id -> {
                val editor = sharedPreferences.edit()
                editor.putInt(APP_APPEARANCE_MODE, AppCompatDelegate.MODE_NIGHT_NO)
                editor.apply()
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            binding.rbDark.id -> {
                val editor = sharedPreferences.edit()
                editor.putInt(APP_APPEARANCE_MODE, AppCompatDelegate.MODE_NIGHT_YES)
                editor.apply()
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

            binding.rbSystem.id -> {
                val editor = sharedPreferences.edit()
                editor.putInt(APP_APPEARANCE_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                editor.apply()
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }

            else -> {
                // Any other id lands here and is saved as light, including -1, which RadioGroup
                // passes when its selection is cleared.
                val editor = sharedPreferences.edit()
                editor.putInt(APP_APPEARANCE_MODE, AppCompatDelegate.MODE_NIGHT_NO)
                editor.apply()
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAppAppearanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarSetupUtils.setupToolbar(
            fragment = this,
            toolbar = binding.toolbar,
            title = getString(R.string.app_appearance),
            setUpButton = true
        )

        // A stored value wins over the configuration, and the getInt default is never used because
        // contains() was checked. Stored values of MODE_NIGHT_UNSPECIFIED or unknown values show
        // as light.
        if (sharedPreferences.contains(APP_APPEARANCE_MODE)) {
            val appearanceMode = sharedPreferences.getInt(APP_APPEARANCE_MODE, activeNightModeFlag())
            when (appearanceMode) {
                AppCompatDelegate.MODE_NIGHT_NO -> binding.rbLight.isChecked = true
                AppCompatDelegate.MODE_NIGHT_YES -> binding.rbDark.isChecked = true
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> binding.rbSystem.isChecked = true
                AppCompatDelegate.MODE_NIGHT_UNSPECIFIED -> binding.rbLight.isChecked = true
                else -> binding.rbLight.isChecked = true
            }
        } else {
            // With nothing stored, the button shows what the device is displaying right now, so
            // rbSystem is never checked here. For example, a device in dark mode checks rbDark.
            when (activeNightModeFlag()) {
                AppCompatDelegate.MODE_NIGHT_NO -> binding.rbLight.isChecked = true
                AppCompatDelegate.MODE_NIGHT_YES -> binding.rbDark.isChecked = true
                else -> binding.rbLight.isChecked = true
            }
        }

        // Attached after the initial check so that restoring the selection does not fire the
        // listener and write or apply a mode again.
        binding.toggleGroup.setOnCheckedChangeListener { group, checkedId ->
            onCheckedChangedListener(group, checkedId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Keeps only the night bits of uiMode and maps them to AppCompatDelegate constants, so the
     * result compares directly with stored values; undefined becomes MODE_NIGHT_NO.
     */
    fun activeNightModeFlag() = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
        Configuration.UI_MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
        Configuration.UI_MODE_NIGHT_UNDEFINED -> AppCompatDelegate.MODE_NIGHT_NO
        else -> AppCompatDelegate.MODE_NIGHT_NO
    }

    companion object {
        private const val APP_APPEARANCE_MODE = "app_appearance_mode"
    }
}
