/*
 * Turns body-less Retrofit responses into a success value, or throws HttpException for a failed
 * response. Inside map, the throw becomes an onError signal carrying that exception. It also adds
 * += for CompositeDisposable.
 */
package com.meltetec.android.mcm.util

import com.meltetec.android.mcm.mvvm.Resource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import retrofit2.Response

/**
 * isSuccessful covers codes 200 to 299. For example, 204 yields success(true), while 400 throws.
 */
fun responseToBooleanResource(response: Response<Void>): Resource<Boolean> {
	return if (response.isSuccessful) {
		Resource.success(true)
	} else {
		throw HttpException(response)
	}
}

fun Observable<Response<Void>>.mapResponseToBooleanResource(): Observable<Resource<Boolean>> {
	return map { responseToBooleanResource(it) }
}

fun responseToBoolean(response: Response<Void>): Boolean {
	return if (response.isSuccessful) {
		true
	} else {
		throw HttpException(response)
	}
}

fun Observable<Response<Void>>.mapResponseToBoolean(): Observable<Boolean> {
	return map { responseToBoolean(it) }
}

/**
 * resourceGenerator runs only on success, so nothing is built for a failed response.
 */
fun <T> responseToResource(response: Response<Void>, resourceGenerator: () -> Resource<T>): Resource<T> {
	return if (response.isSuccessful) {
		return resourceGenerator()
	} else {
		throw HttpException(response)
	}
}

fun <T> Observable<Response<Void>>.mapResponseToResource(resourceGenerator: () -> Resource<T>): Observable<Resource<T>> {
	return map { responseToResource(it, resourceGenerator) }
}

/**
 * Lets callers write composite += disposable.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
	this.add(disposable)
}
