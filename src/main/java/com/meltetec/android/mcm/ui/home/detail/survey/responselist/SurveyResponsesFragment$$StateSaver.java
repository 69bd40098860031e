/*
 * Saves the fragment's currentFilter into a Bundle as a Serializable under the key "currentFilter"
 * and reads it back, so the chosen filter survives recreation.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.responselist;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.meltetec.android.mcm.ui.home.detail.survey.filter.ContactFamiliarityFilter;

import java.util.HashMap;

public class SurveyResponsesFragment$$StateSaver<T extends SurveyResponsesFragment> extends Injector.Object<T> {
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final InjectionHelper HELPER = new InjectionHelper("com.meltetec.android.mcm.ui.home.detail.survey.responselist.SurveyResponsesFragment$$StateSaver", BUNDLERS);

  public SurveyResponsesFragment$$StateSaver() {
  }

  @Override
  public void save(T target, Bundle state) {
    // The key must match the one read in restore.
    HELPER.putSerializable(state, "currentFilter", target.currentFilter);
  }

  @Override
  public void restore(T target, Bundle state) {
    // The cast relies on save having stored a ContactFamiliarityFilter under this key.
    target.currentFilter = (ContactFamiliarityFilter) HELPER.getSerializable(state, "currentFilter");
  }
}
