package com.meltetec.android.mcm.util

import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.ObservableOperator
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Replaces the stack trace of errors passing through the chain with the trace captured where this
 * operator was created, to provide a trace that better reflects the true error cause.
 *
 * This class is generic enough to use anywhere we might encounter an API call.
 *
 * @param <T> The data type the chain will be returning
 */
class ObservableOperatorTraceOnError<T : Any> : ObservableOperator<T, T> {

    /**
     * Captured once, when the operator is built, so errors show the code that set up the chain
     * rather than the Rx thread where they surface.
     */
    private val trace: MutableList<StackTraceElement> = Throwable().stackTrace.toMutableList()
    private val clientPagerTraceElement: StackTraceElement?

    /**
     * Convenience constructor for RxActivity and Fragments which are already paging Fragments
     *
     * @param clientPagerFragment the calling ViewPager Fragment Class
     */
    constructor(clientPagerFragment: Class<out Fragment>) {
        // This element is put first in every rewritten trace, so crash reports name the hosting
        // Fragment.
        clientPagerTraceElement = createClientPagerTraceElement(clientPagerFragment)
    }

    /**
     * Empty constructor necessary for RxActivity and Fragments which are not the pager clients
     */
    constructor() {
        clientPagerTraceElement = null
    }

    /**
     * Any traces coming from this class, Retrofit, or Rx are excluded from stack traces used for
     * crash reporting
     */
    private fun sanitizeTraceForCrashReporting(unfriendlyTrace: MutableList<StackTraceElement>): Array<StackTraceElement> {
        // Matches exact class names only, so nested or anonymous classes (names containing '$')
        // are kept.
        unfriendlyTrace.removeAll {
            it.className == ObservableOperatorTraceOnError::class.java.name || it.className == RetrofitObservableTransformer::class.java.name || it.className == Observable::class.java.name
        }
        if (clientPagerTraceElement != null) {
            unfriendlyTrace.add(0, clientPagerTraceElement)
        }
        return unfriendlyTrace.toTypedArray()
    }

    /**
     * Returns a pass-through observer; only onError behaves differently from the child.
     */
    override fun apply(child: Observer<in T>): Observer<in T> {
        val upstream = object : Observer<T> {
            override fun onComplete() {
                child.onComplete()
            }

            override fun onSubscribe(d: Disposable) {
                child.onSubscribe(d)
            }

            override fun onNext(t: T) {
                child.onNext(t)
            }

            override fun onError(throwable: Throwable) {
                // The original throwable is passed on, not wrapped; only its stack trace is
                // replaced.
                throwable.stackTrace = sanitizeTraceForCrashReporting(trace.toMutableList())

                child.onError(throwable)
            }
        }
        return upstream
    }

    /**
     * This provides a fake throwable in logs and crash reporting that includes the ViewPager parent
     * Fragment to better identify where the call stack/trace originated.
     */
    private fun createClientPagerTraceElement(targetClass: Class<out Fragment>): StackTraceElement {
        // There is no real source line, so the maximum int stands in as the line number.
        return StackTraceElement(targetClass.name, "fakeMethodName", targetClass.simpleName + ".java", Integer.MAX_VALUE)
    }

}
