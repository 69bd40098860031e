/*
 * Saves the fragment's scheduledTime into a Bundle and reads it back under the key
 * "scheduledTime", stored as a Serializable DateTime. The fragment's onSaveInstanceState and
 * onCreate reach these methods through StateSaver, so the user's chosen time survives recreation.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

import org.joda.time.DateTime;

public class OldCampaignScheduleFragment$$StateSaver<T extends OldCampaignScheduleFragment> extends Injector.Object<T> {

    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.meltetec.android.mcm.ui.home.detail.campaign.schedule.OldCampaignScheduleFragment$$StateSaver", BUNDLERS);

    @Override
    public void save(T target, Bundle state) {
        HELPER.putSerializable(state, "scheduledTime", target.scheduledTime);
    }

    @Override
    public void restore(T target, Bundle state) {
        target.scheduledTime = (DateTime) HELPER.getSerializable(state, "scheduledTime");
    }

}
