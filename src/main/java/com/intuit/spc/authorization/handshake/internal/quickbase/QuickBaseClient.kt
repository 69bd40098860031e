package com.intuit.spc.authorization.handshake.internal.quickbase

import com.intuit.iip.common.util.XmlUtil.attribute
import com.intuit.iip.common.util.XmlUtil.document
import com.intuit.iip.common.util.XmlUtil.element
import com.intuit.iip.common.util.XmlUtil.get
import com.intuit.iip.common.util.XmlUtil.text
import com.intuit.iip.common.util.XmlUtil.toXmlDocument
import com.intuit.iip.common.util.XmlUtil.toXmlString
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.w3c.dom.Document
import org.w3c.dom.Element

/**
 * A QuickBase client used for communicating with the QuickBase API.
 *
 * @property appToken An application token.
 * @property okHttpClient The client to be used in executing requests.
 */
internal class QuickBaseClient(
    private val appToken: String,
    private val userToken: String,
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().build()
) {

    /**
     * Adds a record to the QuickBase table with the specified [tableId].
     *
     * @param tableId The id of the QuickBase table.
     * @param record The record containing all information to be saved.
     * @return An integer representing the record ID of the report.
     */
    fun addRecord(
        tableId: String,
        record: QuickBaseRecord
    ): Int {
        // Fields are appended after the credential elements inside qdbapi, in the record's
        // insertion order.
        val addRecordRequestDocument = authenticatedRequestDocument {
            record.fields.forEach { field ->
                element("field", field.value) {
                    attribute("fid", field.id)

                    // The element value of a file field is Base64 text. The filename attribute
                    // tells QuickBase how to name the upload.
                    if (field is QuickBaseFileField) {
                        attribute("filename", field.filename)
                    }
                }
            }
        }

        val requestEndpoint = "/db/$tableId"

        val quickBaseAction = "API_AddRecord"

        val addRecordResponseDocument = addRecordRequestDocument.let {
            sendQuickBasePostRequest(
                requestEndpoint,
                quickBaseAction,
                it
            )
        }

        // A missing rid throws QuickBaseError. Non-numeric rid text makes toInt throw
        // NumberFormatException instead.
        val recordId = addRecordResponseDocument.get("rid")
            .text
            ?.toInt() ?: throw QuickBaseError()

        return recordId
    }

    /**
     * Creates a document of the standard API request format within the
     * QuickBase API.
     *
     * @param body A closure used for specifying the body of the request.
     * @return The newly created [Document].
     */
    private fun authenticatedRequestDocument(
        body: (Element.() -> Unit)?
    ) = document {
        element("qdbapi") {
            element("apptoken", appToken)
            element("usertoken", userToken)
            element("msInUTC", "1")
            body?.invoke(this)
        }
    }

    /**
     * Sends a given [document] to the specified [endpoint] URI of the
     * QuickBase application.
     *
     * @param endpoint The URI of the request.
     * @param quickBaseAction The specific QuickBase action to perform.
     * @param document The document to be sent as the request body.
     * @return The parsed response body [Document].
     */
    private fun sendQuickBasePostRequest(
        endpoint: String,
        quickBaseAction: String,
        document: Document
    ): Document {
        // The endpoint is appended to the fixed host. The QUICKBASE-ACTION header selects the
        // operation, not the path.
        val request = Request.Builder()
            .url("https://records.example$endpoint")
            .method("POST", document.toXmlString().toByteArray().toRequestBody("application/xml".toMediaTypeOrNull()))
            .addHeader("QUICKBASE-ACTION", quickBaseAction)
            .build()

        // execute() blocks the calling thread. HTTP status is not inspected; failure is detected
        // only from errcode in the parsed XML.
        val response = okHttpClient.newCall(request).execute()
            .body!!
            .bytes()
            .toXmlDocument()
            ?: throw QuickBaseError(-1, "", "Failed to parse response content to XML document")

        // A missing or empty errcode counts as 0, meaning success.
        val errorCode = response.get("errcode")
            .text
            ?.toInt() ?: 0

        val errorText = response.get("errtext")
            .text ?: ""

        val errorDetail = response.get("errdetail")
            .text ?: ""

        // Absent errtext or errdetail are passed on as empty strings.
        if (errorCode != 0) {
            throw QuickBaseError(
                errorCode,
                errorText,
                errorDetail
            )
        }

        return response
    }
}
