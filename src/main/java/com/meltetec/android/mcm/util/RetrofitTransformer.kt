package com.meltetec.android.mcm.util

import androidx.fragment.app.Fragment
import com.trello.rxlifecycle.LifecycleTransformer
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * RxJava 1 counterpart of RetrofitObservableTransformer. The constructors allow either lifecycle
 * binding or a traced fragment class, never both.
 */
class RetrofitTransformer<T> : Observable.Transformer<T, T> {
	@JvmField
	val lifecycleTransformer: LifecycleTransformer<T>?

	@JvmField
	val clientPagerFragment: Class<out Fragment>?

	/**
	 * A transformer which calls downstream only if there was no error and automatically
	 * unsubscribe when <T>it receives the corresponding lifecycle one of the events in lifecycleTransformer
	 */
	constructor() {
		lifecycleTransformer = null
		clientPagerFragment = null
	}

	constructor(lifecycleTransformer: LifecycleTransformer<T>) {
		this.lifecycleTransformer = lifecycleTransformer
		this.clientPagerFragment = null
	}

	constructor(clientPagerFragment: Class<out Fragment>) {
		this.lifecycleTransformer = null
		this.clientPagerFragment = clientPagerFragment
	}

	override fun call(sourceObservable: Observable<T>): Observable<T> {
		// Errors are traced before switching threads. Work subscribes on io and emits on the main
		// thread.
		val traceWrapper = when (clientPagerFragment) {
			null -> sourceObservable.lift(OperatorTraceOnError())
			else -> sourceObservable.lift(OperatorTraceOnError(clientPagerFragment))
		}.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())

		// With no lifecycle transformer, the stream is returned without automatic unsubscription.
		return lifecycleTransformer?.run {
			traceWrapper.compose(this)
		} ?: traceWrapper
	}
}
