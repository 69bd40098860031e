/*
 * Streams selected device contacts to the server as CSV. It writes a fixed header row, then each
 * contact's row from the repository in list order, skipping ids for which no row comes back.
 */
package com.meltetec.android.mcm.api.value.fileimport

import android.content.ContentResolver
import com.meltetec.android.mcm.data.LocalContactRepository
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ContactsContentUriRequestBody(
    private val contentResolver: ContentResolver,
    private val localContactRepository: LocalContactRepository,
    private val contactIds: List<String>
) : RequestBody() {

    override fun contentType(): MediaType? {
        return ImportFileType.CSV.serverValue.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        sink.writeUtf8("Email Address, First Name, Last Name, Phone, Address\n")
        // runBlocking lets the suspending repository call run inside OkHttp's blocking writeTo,
        // holding the writing thread until every row is written.
        runBlocking {
            contactIds.forEach {
                val contactCsvString = localContactRepository.getContactCSVString(contentResolver, it)
                contactCsvString?.let {
                    sink.writeUtf8(it)
                }
            }
        }
    }

    override fun contentLength(): Long {
        // -1 tells OkHttp the length is unknown, since rows are produced while writing.
        return -1
    }
}
