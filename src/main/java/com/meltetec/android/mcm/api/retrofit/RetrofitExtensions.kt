/*
 * Turns Retrofit failures into readable errors: a RetrofitException.Http body is parsed with Gson
 * into GenericErrorResponse, whose messages can be joined into one string; responses get a short
 * status line.
 */
package com.meltetec.android.mcm.api.retrofit

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.meltetec.android.mcm.AutoValueGsonTypeAdapterFactory
import com.meltetec.android.mcm.api.value.GenericErrorResponse
import com.meltetec.android.mcm.util.RetrofitException
import retrofit2.Response
import timber.log.Timber

fun Throwable.asGenericErrorResponse(): GenericErrorResponse? {
  // Any other throwable, or a missing body, gives null.
  return if (this is RetrofitException.Http) {
    val bodyString = errorBodyString
    if (bodyString != null) {
      try {
        AutoValueGsonTypeAdapterFactory.create().let {
          GsonBuilder().registerTypeAdapterFactory(it).create()
        }.let {
          it.fromJson(bodyString, GenericErrorResponse::class.java)
        }
      } catch (err: JsonSyntaxException) {
        Timber.e(err)
        null
      }
    } else null
  } else null
}

// standard HTTP format summary text: "HTTP 200 OK"
fun Response<*>.summary(): String {
  return message().let {
    return@let if (it == null || it.length == 0)
      "HTTP " + this.code()
    else
      "HTTP " + this.code() + " " + it
  }
}

fun Throwable.errorStringFromErrors(): String? {
  // Errors without a message are dropped; two messages become "a\nb".
  return asGenericErrorResponse()?.errors?.mapNotNull {
    it.message
  }?.joinToString("\n") { it }
}
