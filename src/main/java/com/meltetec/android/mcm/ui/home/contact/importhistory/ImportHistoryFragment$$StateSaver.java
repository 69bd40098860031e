/*
 * Copies the fragment's three saved values into a Bundle and back through one shared
 * InjectionHelper, keyed by the constant strings below. save and restore use the same keys, so
 * changing one key on only one side would lose that value on restore.
 */
package com.meltetec.android.mcm.ui.home.contact.importhistory;

import android.os.Bundle;
import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import java.util.HashMap;

public class ImportHistoryFragment$$StateSaver<T extends ImportHistoryFragment> extends Injector.Object<T> {
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final InjectionHelper HELPER = new InjectionHelper("com.meltetec.android.mcm.ui.home.contact.importhistory.ImportHistoryFragment$$StateSaver", BUNDLERS);
  private static final String FIELD_HASSCHEDULEDHIGHLIGHT = "HasScheduledHighlight";
  private static final String FIELD_IMPORTID = "importId";
  private static final String FIELD_LISTID = "listId";

  @Override
  public void save(T target, Bundle state) {
    // The highlight flag goes through the getter and setter, while importId and listId are read
    // and written directly as fields.
    HELPER.putBoolean(state, FIELD_HASSCHEDULEDHIGHLIGHT, target.getHasScheduledHighlight());
    HELPER.putString(state, FIELD_IMPORTID, target.importId);
    HELPER.putString(state, FIELD_LISTID, target.listId);
  }

  @Override
  public void restore(T target, Bundle state) {
    target.setHasScheduledHighlight(HELPER.getBoolean(state, FIELD_HASSCHEDULEDHIGHLIGHT));
    target.importId = HELPER.getString(state, FIELD_IMPORTID);
    target.listId = HELPER.getString(state, FIELD_LISTID);
  }
}
