package com.meltetec.android.mcm.util

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.meltetec.android.mcm.AutoValueGsonTypeAdapterFactory
import retrofit2.Response
import timber.log.Timber

/**
 * The message falls back to the cause's message, so a subclass built with only an exception still
 * reports text.
 */
sealed class RetrofitException private constructor(
	message: String?,
	exception: Throwable?
) : RuntimeException(message ?: exception?.message, exception) {
	/** True for an HTTP 404 answer; the other kinds never got one. */
	fun is404() = this is Http && isResourceNotFound()

	/**
	 * The error body of an HTTP answer read as [type]; null for the other kinds, without a body, or
	 * when the body is not valid JSON (logged, not thrown).
	 */
	fun <T> getErrorBodyAs(type: Class<T>): T? {
		val body = (this as? Http)?.errorBodyString ?: return null
		return try {
			GsonBuilder().registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create()).create().fromJson(body, type)
		} catch (ex: JsonSyntaxException) {
			Timber.e(ex)
			null
		}
	}

	class Unexpected @JvmOverloads constructor(message: String? = null, exception: Throwable? = null) :
		RetrofitException(message, exception)

	class Network @JvmOverloads constructor(message: String? = null, exception: Throwable? = null) :
		RetrofitException(message, exception)

	class Timeout @JvmOverloads constructor(message: String? = null, exception: Throwable? = null) :
		RetrofitException(message, exception)

	class Http @JvmOverloads constructor(message: String? = null, response: Response<*>? = null) : RetrofitException(message, null) {
		val url: String? = response?.raw()?.request?.url?.toString()
		/**
		 * It is -1 when there is no response, so none of the status checks below match.
		 */
		val code: Int = response?.code() ?: -1
		val errorBodyString: String? = response?.errorBody()?.peek()

		/**
		 * Returns null when there is no error body or it is not valid JSON; a syntax error is
		 * logged, not thrown.
		 */
		inline fun <reified T> deserializeErrorBody(): T? {
			if (errorBodyString != null) {
				try {
					val gson = GsonBuilder().registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create()).create()
					return gson.fromJson(errorBodyString, T::class.java)
				} catch (ex: JsonSyntaxException) {
					Timber.e(ex)
				}

			}

			return null
		}

		fun isUnableToCompleteRequest() = code == 400

		// TODO we'll need a better way to distinguish account-under-maintenance from other 403 error envelopes
		fun isAccountUnderMaintenance() = code == 403

		fun isResourceNotFound() = code == 404

		companion object {

			/**
			 * This is a mutable global, so replacing it changes the message for every caller that
			 * reads it.
			 */
			@JvmField
			var genericMessageFactory: (Response<*>?) -> String = { response ->
				"${response?.code()} ${response?.message()}\nrequest: ${response?.raw()?.request
					?.summary()}"
			}
		}
	}
}
