/*
 * Adds no members; every behavior comes unchanged from BaseSettingsFragment.
 */
package com.meltetec.android.mcm.ui.settings;

public class SettingsFragment extends BaseSettingsFragment {
}
