package com.meltetec.android.mcm.util

import androidx.fragment.app.Fragment
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RetrofitObservableTransformer<T : Any>(
		@JvmField val lifecycleTransformer: LifecycleTransformer<T>? = null,
		@JvmField val clientPagerFragment: Class<out Fragment>? = null
) : ObservableTransformer<T, T> {

	/**
	 * A transformer which calls downstream only if there was no error and automatically
	 * unsubscribe when <T>it receives the corresponding lifecycle one of the events in lifecycleTransformer
	 */
	override fun apply(upstream: Observable<T>): ObservableSource<T> {
		// Errors are traced first. Subscription then runs on the io scheduler and results are
		// delivered on the main thread.
		val traceWrapper = when (clientPagerFragment) {
			null -> upstream.lift(ObservableOperatorTraceOnError())
			else -> upstream.lift(ObservableOperatorTraceOnError(clientPagerFragment))
		}.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())

		// The lifecycle binding is applied last so that it ends the whole chain. Without a
		// transformer the stream is returned unbound.
		return lifecycleTransformer?.run {
			traceWrapper.compose(this)
		} ?: traceWrapper
	}
}
