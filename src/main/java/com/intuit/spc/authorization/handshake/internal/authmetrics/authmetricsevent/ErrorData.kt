/*
 * Builds the error section of a metrics event from an attribute map, an exception or both. Map
 * entries win, and the exception fills in description, file and line when the map lacks them.
 */
package com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent

import com.google.gson.annotations.SerializedName
import com.intuit.spc.authorization.analytics.MetricsAttributeName

import java.io.PrintWriter
import java.io.StringWriter

class ErrorData(eventAttributes: Map<String, String>? = null, exception: Exception? = null) {

    @SerializedName("domain")
    private val domain: String?

    @SerializedName("code")
    private val code: String?

    @SerializedName("description")
    private val description: String?

    @SerializedName("file")
    private val file: String?

    @SerializedName("line")
    private val line: Int?

    @SerializedName("custom")
    private val custom: Map<String, String>?

    @SerializedName("stackTrace")
    private var stackTrace : String? = null

    init {
        domain = eventAttributes?.get(MetricsAttributeName.ERROR_DOMAIN.value)
        code = eventAttributes?.get(MetricsAttributeName.ERROR_CODE.value)
        description = eventAttributes?.get(MetricsAttributeName.ERROR_DESCRIPTION.value) ?: exception?.message
        // File and line come from the top stack frame, where the exception was thrown.
        file = eventAttributes?.get(MetricsAttributeName.ERROR_FILE.value) ?: exception?.stackTrace?.get(0)?.fileName
        line = eventAttributes?.get(MetricsAttributeName.ERROR_LINE.value)?.toInt() ?: exception?.stackTrace?.get(0)?.lineNumber
        // The whole attribute map is also kept as custom, so domain, code and the rest appear
        // twice in the output.
        custom = eventAttributes
        exception?.let { exceptionNotNull ->
            val stackTraceString = StringWriter()
            // printStackTrace writes the full trace, causes included, into the StringWriter;
            // without an exception stackTrace stays null.
            exceptionNotNull.printStackTrace(PrintWriter(stackTraceString)).also {
                this.stackTrace = stackTraceString.toString()
            }
        }
    }
}
