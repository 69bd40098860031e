/*
 * Wraps a Kotlin function as an RxJava Action1, discarding the function's result.
 */
package com.meltetec.android.mcm.ui.home.contact.list.search

import rx.functions.Action1

class SubscriberSearchAction1 constructor(@JvmField val function: Function1<Any?, Any?>) : Action1<Any> {

  override fun call(p1: Any?) {
    function(p1)
  }
}
