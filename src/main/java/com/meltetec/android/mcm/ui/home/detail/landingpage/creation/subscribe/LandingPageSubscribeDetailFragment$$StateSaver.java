/*
 * Copies five fields of LandingPageSubscribeDetailFragment into a Bundle and back, each under a
 * fixed string key. save and restore must stay paired: each field is written and read under the
 * same key, with the same put/get type. The Audience field goes through the parcelable methods and
 * is cast back on restore.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.subscribe;

import android.os.Bundle;
import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.meltetec.android.mcm.api.value.Audience;
import java.util.HashMap;

public class LandingPageSubscribeDetailFragment$$StateSaver<T extends LandingPageSubscribeDetailFragment> extends Injector.Object<T> {
  private static final InjectionHelper HELPER;

  /**
   * Left empty, so the helper needs no custom bundlers for these fields.
   */
  private static final HashMap<String, Bundler<?>> BUNDLERS;

  static {
     BUNDLERS = new HashMap<>();
     HELPER = new InjectionHelper("com.meltetec.android.mcm.ui.home.detail.landingpage.creation.subscribe.LandingPageSubscribeDetailFragment$$StateSaver", BUNDLERS);
  }

  @Override
  public void save(T injectionTarget, Bundle state) {
    // Any key string changed here must also change in restore, or that field will not be read
    // back.
    HELPER.putString(state, "description", injectionTarget.description);
    HELPER.putBoolean(state, "firstNameEnabled", injectionTarget.firstNameEnabled);
    HELPER.putBoolean(state, "lastNameEnabled", injectionTarget.lastNameEnabled);
    HELPER.putParcelable(state, "selectedList", injectionTarget.selectedList);
    HELPER.putString(state, "title", injectionTarget.title);
  }

  @Override
  public void restore(T injectionTarget, Bundle state) {
    injectionTarget.description = HELPER.getString(state, "description");
    injectionTarget.firstNameEnabled = HELPER.getBoolean(state, "firstNameEnabled");
    injectionTarget.lastNameEnabled = HELPER.getBoolean(state, "lastNameEnabled");
    // The parcelable comes back untyped, so it is cast to Audience to match selectedList.
    injectionTarget.selectedList = (Audience) HELPER.getParcelable(state, "selectedList");
    injectionTarget.title = HELPER.getString(state, "title");
  }
}
