/*
 * Calls file-manager endpoints on the data center of a specific account rather than a fixed host.
 * apiBaseUrl is a format template filled with the account's data center. A new Retrofit service is
 * built against that URL on every call, and the full endpoint URL and the "apikey <key>" auth
 * string are passed to it explicitly.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.ContentStudioFolder
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.UploadFileRequest
import com.meltetec.android.mcm.api.value.UploadFileResponse
import com.meltetec.android.mcm.model.AccountApiCredentials
import com.meltetec.android.mcm.ui.upload.FileToUpload

import io.reactivex.Observable

import javax.inject.Inject

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

// TODO refactor ApiV3WebService to ApiV3KotlinWebService.  ApiV3WebService has Rx call types, use Coroutines
class DynamicShardFileManagerRepository @Inject constructor(
  private val apiBaseUrl: String,
  private val client: OkHttpClient,
  private val retrofitBuilder: Retrofit.Builder
) {
  fun uploadFile(
    file: FileToUpload,
    apiCredentials: AccountApiCredentials
  ): Observable<UploadFileResponse> {
    // String.format puts the data center into the template. For example, a template "%s-base" with
    // data center "us5" gives "us5-base" and the endpoint "us5-base/3.0/file-manager/files".
    val dynamicBaseUrl = String.format(apiBaseUrl, apiCredentials.dataCenter)
    val endpointUrl = "$dynamicBaseUrl/3.0/file-manager/files"
    val webService = buildWebService(dynamicBaseUrl)

    return webService.uploadFile(
      endpointUrl,
      buildAuthHeader(apiCredentials.apiKey),
      UploadFileRequest(
        file.name,
        file.encodedFileData!!, // !! Throw if null we can't upload
        file.folderId
      )
    )
  }

  /**
   * The response wrapper is unwrapped so subscribers receive only its folders list.
   */
  fun getFoldersForAccount(account: MCMAccount): Observable<List<ContentStudioFolder>> {
    val dynamicBaseUrl = String.format(apiBaseUrl, account.datacenter())
    val endpointUrl = "$dynamicBaseUrl/3.0/file-manager/folders"

    return buildWebService(dynamicBaseUrl)
      .getFoldersForAccount(
        endpointUrl,
        buildAuthHeader(account.apikey())
      )
      .map { it.folders }
  }

  /**
   * Base URL, both RxJava 1 and RxJava 2 call adapters, and the OkHttp client are set on the
   * injected builder itself before building. This lets the service's methods return either
   * Observable type.
   */
  private fun buildWebService(baseUrl: String): ApiV3WebService {
    return retrofitBuilder
      .baseUrl(baseUrl)
      .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .client(client)
      .build()
      .create(ApiV3WebService::class.java)
  }

  /**
   * For example, key "abc" yields "apikey abc".
   */
  private fun buildAuthHeader(apiKey: String): String = "apikey $apiKey"
}
