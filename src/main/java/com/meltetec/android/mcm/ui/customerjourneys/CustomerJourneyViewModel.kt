package com.meltetec.android.mcm.ui.customerjourneys

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.meltetec.android.mcm.AutoValueGsonTypeAdapterFactory
import com.meltetec.android.mcm.api.value.GenericErrorResponse
import com.meltetec.android.mcm.util.RetrofitException
import timber.log.Timber

/**
 * True only for an HTTP RetrofitException that isUnableToCompleteRequest and whose error detail
 * contains the invalid-workflow phrase. Any other throwable gives false.
 */
fun Throwable.isInvalidJourneyError(): Boolean {
  (this as? RetrofitException.Http)?.let {
    val genericErrorResp: GenericErrorResponse? = it.errorBodyString?.let { errorBodyStr ->
      try {
        GsonBuilder()
          .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
          .create()
          .fromJson(errorBodyStr, GenericErrorResponse::class.java)
      } catch (ex: JsonSyntaxException) {
        Timber.e(ex)
        null
      }
    }
    return it.isUnableToCompleteRequest() && genericErrorResp?.detail?.contains("workflow is currently invalid") == true
  }
  return false
}
