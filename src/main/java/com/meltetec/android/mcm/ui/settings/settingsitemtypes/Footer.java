package com.meltetec.android.mcm.ui.settings.settingsitemtypes;

/**
 * A footer row holding the id of the drawable resource that SettingsFooterViewHolder displays.
 */
public class Footer extends BaseSettingsItem {

    public int drawable;

    public Footer(int drawable) {
        this.drawable = drawable;
    }

    public int getFooter() {
        return drawable;
    }

    @Override
    public BaseSettingsItem.Type type() {
        // Always reports FOOTER, which tells this row apart from other BaseSettingsItem kinds.
        return BaseSettingsItem.Type.FOOTER;
    }
}
