/*
 * Uploads files or selected device contacts through a two-step resumable upload, and passes the
 * other import calls straight to the API service. Each upload first sends an empty POST with the
 * header "x-goog-resumable: start" to the given URL and reads the session URL from the Location
 * header. It then sends a PUT with the real body to that session URL. Both requests run on
 * OkHttp's async queue through FirebasePerfOkHttpClient and are bridged into the calling
 * coroutine. The injected builder is the only shared state, and each upload builds a fresh client
 * from it.
 */
package com.meltetec.android.mcm.data

import android.content.ContentResolver
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.meltetec.android.mcm.ContactsContentUriRequestBody
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.FileColumnPairing
import com.meltetec.android.mcm.api.value.GetExampleDataResponse
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.api.value.UpdateColumnMappingRequest
import com.meltetec.android.mcm.api.value.fileimport.ContentUriRequestBody
import com.meltetec.android.mcm.api.value.fileimport.CreateFileImportRequest
import com.meltetec.android.mcm.api.value.fileimport.CreateFileImportResponse
import com.meltetec.android.mcm.api.value.fileimport.ImportFileType
import com.meltetec.android.mcm.util.ContinuationCallback
import io.reactivex.Observable
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import retrofit2.HttpException
import timber.log.Timber

class ImportRepository @Inject constructor(
    private val webService: ApiV3KotlinWebService,
    private val okHttpBuilder: OkHttpClient.Builder,
    private val localContactRepository: LocalContactRepository
) {

    /**
     * Uploads a file to the indicated URL
     *
     * @param fileUri Uri for the location of the file to upload
     * @param fileUploadUrl the URL to upload the file to
     * @param fileType the file type to be uploaded
     * @param contentResolver a content resolver to use for accessing the file
     *
     * @return Response
     */
    suspend fun uploadFile(
        fileUri: Uri,
        fileUploadUrl: String,
        fileType: String,
        contentResolver: ContentResolver
    ): Response {
        // Builds a new client on every call, so the two requests below share one client, but
        // separate uploads do not.
        val client = okHttpBuilder.build()

        Timber.d("Requesting file upload location from gcp")
        // Starts the resumable session: the body is empty with a null media type, and the
        // Content-Type header announces the type of the file that will follow in the PUT.
        val call = client.newCall(
            Request.Builder()
                .url(fileUploadUrl)
                .header("Content-Type", fileType)
                .header("x-goog-resumable", "start")
                .post("".toRequestBody(null))
                .build()
        )

        // Suspends until the enqueued call completes. The same ContinuationCallback is also
        // registered as the cancellation handler, so cancelling the coroutine reaches this
        // in-flight call.
        val response = suspendCancellableCoroutine<Response> { cont ->
            val callback = ContinuationCallback(call, cont)
            FirebasePerfOkHttpClient.enqueue(call, callback)
            cont.invokeOnCancellation(callback)
        }

        // The response is closed before throwing so its connection is released, and the message
        // carries the HTTP status code.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("unable to fetch file upload location, ${response.code} ${response.body}")
        }

        // A successful response without a Location header leaves this null, and the location!!
        // below then throws NullPointerException.
        val location = response.header("Location")
        response.close()
        Timber.d("File upload location acquired ")

        Timber.d("Starting import")

        // The PUT body is built from the Uri and resolver rather than from bytes already in
        // memory.
        val body = ContentUriRequestBody(
            contentResolver = contentResolver,
            contentUri = fileUri
        )

        val importCall = client.newCall(
            Request.Builder()
                .url(location!!)
                .header("Content-Type", fileType)
                .put(body)
                .build()
        )

        // Returns the PUT response without checking its status, so the caller must check
        // isSuccessful and close the Response.
        return suspendCancellableCoroutine<Response> { cont ->
            val callback = ContinuationCallback(importCall, cont)
            FirebasePerfOkHttpClient.enqueue(importCall, callback)
            cont.invokeOnCancellation(callback)
        }
    }

    /**
     * Uploads local contacts to the indicated URL
     *
     * @param ids a list of local device contact ids
     * @param fileUploadUrl the URL to upload the file to
     * @param fileTypeString the file type to be uploaded
     * @param contentResolver a content resolver to use for accessing the contacts
     *
     * @return Response
     */
    suspend fun uploadFile(
        ids: List<String>,
        fileUploadUrl: String,
        fileTypeString: String,
        contentResolver: ContentResolver
    ): Response {
        // Same two-step flow as the Uri overload, but the PUT body is built from the given contact
        // ids and the local contact repository.
        val client = okHttpBuilder.build()

        val call = client.newCall(
            Request.Builder()
                .url(fileUploadUrl)
                .header("Content-Type", fileTypeString)
                .header("x-goog-resumable", "start")
                .post("".toRequestBody(null))
                .build()
        )

        val response = suspendCancellableCoroutine<Response> { cont ->
            val callback = ContinuationCallback(call, cont)
            FirebasePerfOkHttpClient.enqueue(call, callback)
            cont.invokeOnCancellation(callback)
        }

        if (!response.isSuccessful) {
            response.close()
            throw IOException("unable to fetch file upload location, ${response.code} ${response.body}")
        }

        val location = response.header("Location")
        response.close()
        Timber.d("File upload location acquired ")

        Timber.d("Starting import")

        val body = ContactsContentUriRequestBody(
            contentResolver = contentResolver,
            localContactRepository = localContactRepository,
            contactIds = ids,
            fileTypeString = fileTypeString
        )

        val importCall = client.newCall(
            Request.Builder()
                .url(location!!)
                .header("Content-Type", fileTypeString)
                .put(body)
                .build()
        )

        return suspendCancellableCoroutine<Response> { cont ->
            val callback = ContinuationCallback(importCall, cont)
            FirebasePerfOkHttpClient.enqueue(importCall, callback)
            cont.invokeOnCancellation(callback)
        }
    }

    fun getExampleData(listId: String, importId: String): Observable<GetExampleDataResponse> {
        return webService.getImportExampleData(listId, importId)
    }

    fun getColumnMapping(listId: String, importId: String): Observable<List<FileColumnPairing>> {
        // Unwraps the response object so callers see only the list of column pairings.
        return webService.getImportColumnMapping(listId, importId).map { it.mapping }
    }

    fun updateColumnMapping(
        listId: String,
        importId: String,
        newMapping: List<FileColumnPairing>
    ): Observable<retrofit2.Response<Void>> {
        val request = UpdateColumnMappingRequest(newMapping)
        return webService.updateImportColumnMapping(listId, importId, request)
    }

    fun startImport(listId: String, importId: String): Observable<retrofit2.Response<Void>> {
        return webService.startImport(listId, importId)
    }

    /**
     * Returns the raw response, so a non-2xx status is left for the caller to detect.
     */
    suspend fun preprocessImport(listId: String, importId: String): retrofit2.Response<Void> {
        return webService.preprocessImport(listId, importId)
    }

    suspend fun startImportCoroutine(listId: String, importId: String) {
        val response = webService.startImportCoroutine(listId, importId)
        // Unlike preprocessImport, any non-2xx status becomes an HttpException, so success is
        // signalled simply by returning.
        if(!response.isSuccessful) throw HttpException(response)
    }

    suspend fun createImport(
        listId: String,
        updateExistingContacts: Boolean,
        tags: List<Tag>,
        interests: Map<String, Boolean>,
        fileType: ImportFileType,
        fileName: String,
        fileSize: Long?,
        clientFeatureName: String
    ): CreateFileImportResponse {
        // Arguments are passed by position, so this order must match the CreateFileImportRequest
        // constructor. Tags are reduced to their names.
        val request = CreateFileImportRequest(
            updateExistingContacts,
            tags.map { it.name },
            interests,
            fileType,
            fileName,
            fileSize,
            clientFeatureName
        )
        return webService.createImport(listId, request)
    }
}
