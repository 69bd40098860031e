/*
 * Streams a CSV upload body for OkHttp: one fixed header row, then one repository-built chunk per
 * contact id in list order, with contacts that yield null left out.
 */
package com.meltetec.android.mcm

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
  private val contactIds: List<String>,
  private val fileTypeString: String
) : RequestBody() {

  override fun contentType(): MediaType? {
    // Text that doesn't parse as a media type yields null.
    return fileTypeString.toMediaTypeOrNull()
  }

  override fun writeTo(sink: BufferedSink) {
    sink.writeUtf8("Email Address, First Name, Last Name, Phone, Address\n")

    // runBlocking holds the writing thread until every contact is fetched, and no separator is
    // added between chunks, so each one must end its own line.
    runBlocking {
      contactIds.forEach { contactId ->
        localContactRepository.getContactCSVString(contentResolver, contactId)?.let {
          sink.writeUtf8(it)
        }
      }
    }
  }

  override fun contentLength(): Long {
    // Return -1 for unknown content length
    return -1
  }
}
