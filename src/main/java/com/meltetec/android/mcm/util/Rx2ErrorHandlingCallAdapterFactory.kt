/*
 * Wraps Retrofit's stock RxJava 2 call adapter so that any error a call emits reaches subscribers
 * as a RetrofitException subtype. get asks the stock factory for an adapter and wraps it. adapt
 * lets the stock adapter build the reactive type, then adds an error mapping through
 * asRetrofitException. The message factory builds the message for HTTP errors only.
 */
package com.meltetec.android.mcm.util

import com.meltetec.android.mcm.util.RetrofitException.Http
import com.meltetec.android.mcm.util.RetrofitException.Network
import com.meltetec.android.mcm.util.RetrofitException.Timeout
import com.meltetec.android.mcm.util.RetrofitException.Unexpected
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class Rx2ErrorHandlingCallAdapterFactory(@JvmField val messageFactory: (Response<*>?) -> String) : CallAdapter.Factory() {
	@JvmField
	val original: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

	/**
	 * Returns null when the stock factory declines the return type, so Retrofit moves on to the
	 * next registered factory.
	 */
	override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
		val wrapped = original.get(returnType, annotations, retrofit)

		return when (wrapped) {
			is CallAdapter<*, *> -> RxCallAdapterWrapper<Any>(wrapped as CallAdapter<Any, *>, messageFactory)

			else -> null
		}
	}

	class RxCallAdapterWrapper<R>(
			@JvmField val wrapped: CallAdapter<R, *>,
			@JvmField val messageFactory: (Response<*>?) -> String
	) : CallAdapter<R, Any> {
		override fun responseType() = wrapped.responseType()

		/**
		 * The stock adapter returns one of five RxJava 2 types, chosen by the declared return
		 * type; each gets the same error mapping. Completable needs no cast because it is not
		 * generic.
		 */
		override fun adapt(call: Call<R>): Any {
			val obs = wrapped.adapt(call)

			@Suppress("UNCHECKED_CAST")
			return when (obs) {
				is Flowable<*> -> (obs as Flowable<Any>).onErrorResumeNext(Function { Flowable.error(it.asRetrofitException()) })
				is Single<*> -> (obs as Single<Any>).onErrorResumeNext({ Single.error(it.asRetrofitException()) })
				is Maybe<*> -> (obs as Maybe<Any>).onErrorResumeNext(Function { Maybe.error(it.asRetrofitException()) })
				is Completable -> obs.onErrorResumeNext(Function { Completable.error(it.asRetrofitException()) })
				is Observable<*> -> (obs as Observable<Any>).onErrorResumeNext(Function { Observable.error(it.asRetrofitException()) })
				else -> obs
			}!!
		}

		/**
		 * SocketTimeoutException extends IOException, so the timeout check must come first or
		 * socket timeouts would become Network. Example: a ConnectException becomes Network, and a
		 * 404 HttpException becomes Http with code 404.
		 */
		fun Throwable.asRetrofitException(): RetrofitException {
			return when (this) {
				is TimeoutException, is SocketTimeoutException -> {
					Timeout(exception = this)
				}
				is HttpException -> {
					// When response() is null, Http gets code -1 and a null url and body, and
					// messageFactory receives null.
					val httpResponse = response()
					Http(messageFactory(httpResponse), httpResponse)
				}
				is IOException -> Network(exception = this)
				else -> Unexpected(exception = this)
			}
		}
	}

}
