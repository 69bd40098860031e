/*
 * Static helpers that assign the injected Gson and current account straight onto
 * ContentStudioFragment's fields; DaggerContentStudioComponent calls them on each injection.
 */
package com.meltetec.android.mcm.ui.neweditor;

import com.google.gson.Gson;
import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.MembersInjector;

public abstract class ContentStudioFragment_MembersInjector implements MembersInjector<ContentStudioFragment> {
  public ContentStudioFragment_MembersInjector() { }

  public static void injectGson(ContentStudioFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectCurrentAccount(ContentStudioFragment instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }
}
