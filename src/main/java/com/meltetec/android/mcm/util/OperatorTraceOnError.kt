package com.meltetec.android.mcm.util

import androidx.fragment.app.Fragment

import rx.Observable
import rx.Subscriber

/**
 * Replaces the stack trace of errors passing through the chain with the trace captured where this
 * operator was created, to provide a trace that better reflects the true error cause.
 *
 * This class is generic enough to use anywhere we might encounter an API call.
 *
 * @param <T> The data type the chain will be returning
 */
class OperatorTraceOnError<T> : Observable.Operator<T, T> {

    /**
     * Captured once, at construction, so errors point at the code that built the chain, not the
     * scheduler thread.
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
            it.className == OperatorTraceOnError::class.java.name || it.className == RetrofitTransformer::class.java.name || it.className == Observable::class.java.name
        }
        if (clientPagerTraceElement != null) {
            unfriendlyTrace.add(0, clientPagerTraceElement)
        }
        return unfriendlyTrace.toTypedArray()
    }

    override fun call(child: Subscriber<in T>): Subscriber<in T> {
        val parent = object : Subscriber<T>() {
            override fun onCompleted() {
                child.onCompleted()
            }

            override fun onError(throwable: Throwable) {
                // The same throwable is forwarded; only its stack trace is replaced.
                throwable.stackTrace = sanitizeTraceForCrashReporting(trace.toMutableList())

                child.onError(throwable)
            }

            override fun onNext(t: T) {
                child.onNext(t)
            }
        }
        // Ties the parent to the child's subscription, so unsubscribing downstream also
        // unsubscribes upstream.
        child.add(parent)
        return parent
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
