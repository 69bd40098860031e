/*
 * Translates rxlifecycle3 fragment lifecycle events into the same-named events of the older
 * rxlifecycle library. This lets RxJava 2 event streams drive code built on the old event type.
 */
package com.meltetec.android.mcm.util

import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.functions.Function

object RxJavaEventUtil {

	/**
	 * The when is an expression and must be exhaustive, so a new constant in the newer enum stops
	 * compilation here rather than mapping wrongly.
	 */
	fun mapFragmentEventToOldFragmentEvent(newEvent: FragmentEvent): com.trello.rxlifecycle.android.FragmentEvent {
		return when (newEvent) {
			FragmentEvent.ATTACH -> com.trello.rxlifecycle.android.FragmentEvent.ATTACH
			FragmentEvent.CREATE -> com.trello.rxlifecycle.android.FragmentEvent.CREATE
			FragmentEvent.CREATE_VIEW -> com.trello.rxlifecycle.android.FragmentEvent.CREATE_VIEW
			FragmentEvent.START -> com.trello.rxlifecycle.android.FragmentEvent.START
			FragmentEvent.RESUME -> com.trello.rxlifecycle.android.FragmentEvent.RESUME
			FragmentEvent.PAUSE -> com.trello.rxlifecycle.android.FragmentEvent.PAUSE
			FragmentEvent.STOP -> com.trello.rxlifecycle.android.FragmentEvent.STOP
			FragmentEvent.DESTROY_VIEW -> com.trello.rxlifecycle.android.FragmentEvent.DESTROY_VIEW
			FragmentEvent.DESTROY -> com.trello.rxlifecycle.android.FragmentEvent.DESTROY
			FragmentEvent.DETACH -> com.trello.rxlifecycle.android.FragmentEvent.DETACH
		}
	}

	/**
	 * Offers the same mapping as an RxJava 2 Function, ready for map on an event stream.
	 */
	val fragmentEventMapper = Function<FragmentEvent, com.trello.rxlifecycle.android.FragmentEvent> { mapFragmentEventToOldFragmentEvent(it) }
}
