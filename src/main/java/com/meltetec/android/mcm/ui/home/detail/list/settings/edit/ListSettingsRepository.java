/*
 * Turns three web service calls on one audience into RxJava Observables: fetch a list's settings,
 * update them, or delete the list. Only the update result is changed here, into a
 * ListSettingsUiItem; the other two results pass through untouched.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import com.google.gson.JsonObject;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.AudienceRequest;
import com.meltetec.android.mcm.api.value.Audience;
import com.meltetec.android.mcm.util.KotlinPartialResponseHelper;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ListSettingsRepository {

  public ApiV3WebService webService;

  @Inject
  public ListSettingsRepository(ApiV3WebService webService) {
    this.webService = webService;
  }

  public Observable<ListSettingsUiItem> updateListSettings(String listId, AudienceRequest bodyMap) {
    // The update response is turned into a new ListSettingsUiItem, so its original values are
    // taken from what the server returned rather than from the request.
    return webService.updateAudience(listId, bodyMap).map(ListSettingsUiItem::new);
  }

  public Observable<Audience> getList(String listId) {
    // Passes a fields query value derived from the Audience class along with the id.
    return webService.getAudience(listId, KotlinPartialResponseHelper.Companion.fieldsQueryValue(Audience.class));
  }

  public Observable<JsonObject> deleteList(String listId) {
    return webService.deleteList(listId);
  }
}
