/*
 * Copies five fields of a CampaignsFragment into a Bundle and reads them back. The fragment's save
 * and restore calls to the Evernote StateSaver library reach save and restore here. Each field is
 * stored under a fixed string key equal to its name, so a key must match between save and restore
 * or the value comes back unset. The enum-like values and the outreach travel as Serializable, and
 * the refresh flag travels as a boolean.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.meltetec.android.mcm.api.value.OutreachType;
import com.meltetec.android.mcm.ui.home.master.campaigns.filter.CampaignStatusFilter;
import com.meltetec.android.mcm.ui.home.master.campaigns.filter.CampaignTypeFilter;

import java.util.HashMap;

/**
 * Generated class to save and restore the state of {@link com.meltetec.android.mcm.ui.home.master.campaigns.CampaignsFragment}
 */
public class CampaignsFragment$$StateSaver<T extends CampaignsFragment> extends Injector.Object<T> {
    /**
     * Nothing in the shown code adds to this map, so every field here goes through the helper's
     * plain put/get calls.
     */
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.meltetec.android.mcm.ui.home.master.campaigns.CampaignsFragment$$StateSaver",
            BUNDLERS);

    @Override
    public void save(T target, Bundle state) {
        InjectionHelper helper = HELPER;
        // Keys are the field names, and restore must read with exactly the same strings.
        helper.putSerializable(state, "outreach", target.outreach);
        helper.putSerializable(state, "outreachTypeBeingActedOn", target.outreachTypeBeingActedOn);
        helper.putBoolean(state, "refreshPageAfterResult", target.refreshPageAfterResult);
        helper.putSerializable(state, "statusFilter", target.statusFilter);
        helper.putSerializable(state, "typeFilter", target.typeFilter);
    }

    @Override
    public void restore(T target, Bundle state) {
        InjectionHelper helper = HELPER;
        // The casts rely on save having written a value of that type under the same key.
        target.outreach = (Outreach) helper.getSerializable(state, "outreach");
        target.outreachTypeBeingActedOn = (OutreachType) helper.getSerializable(state, "outreachTypeBeingActedOn");
        target.refreshPageAfterResult = helper.getBoolean(state, "refreshPageAfterResult");
        target.statusFilter = (CampaignStatusFilter) helper.getSerializable(state, "statusFilter");
        target.typeFilter = (CampaignTypeFilter) helper.getSerializable(state, "typeFilter");
    }
}
