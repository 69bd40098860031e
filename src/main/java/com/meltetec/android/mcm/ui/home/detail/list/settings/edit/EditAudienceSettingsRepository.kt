/*
 * Gives the audience settings screen its three web service calls: load one audience, update it,
 * and delete it. The load asks only for the fields derived from the Audience class.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.AudienceRequest
import com.meltetec.android.mcm.util.KotlinPartialResponseHelper
import io.reactivex.Observable
import javax.inject.Inject
import retrofit2.Response

class EditAudienceSettingsRepository @Inject constructor(
    private val webService: ApiV3WebService
) {

  /**
   * Each updated Audience the service returns is wrapped in a new UiItem, so edit state starts
   * again from the saved values.
   */
  fun updateListSettings(listId: String, request: AudienceRequest): Observable<EditAudienceSettingsUiItem> =
      webService.updateAudience(listId, request).map(::EditAudienceSettingsUiItem)

  fun getList(id: String): Observable<Audience> =
      webService.getAudience(id, KotlinPartialResponseHelper.fieldsQueryValue(Audience::class.java))

  fun deleteList(listId: String): Observable<Response<Void>> =
      webService.deleteList(listId)

}
