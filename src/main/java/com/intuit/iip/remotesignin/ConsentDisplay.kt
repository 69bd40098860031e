/*
 * Gson-bound pair of a consent template name and the TemplateParameters that fill it.
 */
package com.intuit.iip.remotesignin

import com.google.gson.annotations.SerializedName

data class ConsentDisplay(
    @SerializedName("templateName") private val templateName: String,
    @SerializedName("templateParameters") val templateParameters: TemplateParameters
)
