/*
 * Fetches one e-commerce store's details through the Rx web service, passing a fields query value
 * derived by PartialResponseHelper from the StoreDetailResponse class.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.StoreDetailResponse
import com.meltetec.android.mcm.util.PartialResponseHelper

import io.reactivex.Observable

import javax.inject.Inject

class EcommerceStoreRepository @Inject constructor(
  private val webService: ApiV3WebService
) {
  fun getStoreDetails(storeId: String): Observable<StoreDetailResponse> =
    webService.storeDetail(
      storeId,
      PartialResponseHelper.fieldsQueryValue(StoreDetailResponse::class.java)
    )
}
