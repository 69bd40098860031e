/*
 * Writes the fragment's currentTemplateType into a Bundle under the key "currentTemplateType" on
 * save, and reads it back with a cast on restore. The fragment calls save from onSaveInstanceState
 * and restore from onCreate through StateSaver. The shown code never puts anything into BUNDLERS.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.meltetec.android.mcm.model.TemplateType;

import java.util.HashMap;

/** Generated code for storing/restoring the instance state of {@link com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplateSelectorFragment}. */
public class TemplateSelectorFragment$$StateSaver<T extends com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplateSelectorFragment> extends Injector.Object<T> {
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final InjectionHelper HELPER = new InjectionHelper("com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplateSelectorFragment$$StateSaver", BUNDLERS);

  @Override
  public void save(T target, Bundle state) {
    HELPER.putSerializable(state, "currentTemplateType", target.currentTemplateType);
  }

  @Override
  public void restore(T target, Bundle state) {
    // The cast assumes the stored value is a TemplateType. In onCreate, the fragment replaces this
    // restored value with the one from preferences right after restoring.
    target.currentTemplateType = (TemplateType) HELPER.getSerializable(state, "currentTemplateType");
  }
}
