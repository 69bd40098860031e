/*
 * Gets the shared EventViewModel and subscribes activities and fragments to one or more
 * EventLiveDataManager sources. Each subscription calls observe with the receiver as owner, the
 * receiver's runtime class name and a callback. It then passes whatever observe returns straight
 * to the handler, so the handler runs once at subscribe time and again for each later value given
 * to the callback. Multi-source forms send every update into one handler, filling only the slot of
 * the source that fired and null in the others.
 */
package com.meltetec.android.mcm.data.events

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.meltetec.android.mcm.ui.BaseActivity

/**
 * The ViewModel is scoped to this activity, and ViewModelProvider hands back the stored instance
 * for that owner on every read. Fragments hosted here get the same instance through the Fragment
 * form below.
 */
val BaseActivity.eventViewModel: EventViewModel
    get() = ViewModelProvider(this)[EventViewModel::class.java]

/**
 * The callback drops null values, so the handler only ever gets a non-null A.
 */
inline fun <A> BaseActivity.subscribeToEvents(eventLiveData: EventLiveDataManager<A>, crossinline handler: (A) -> Unit) {
    // Because the function is inline, the return here leaves subscribeToEvents itself: a null from
    // observe means the handler is not called at subscribe time.
    eventLiveData.observe(this, javaClass.name, { it?.run(handler) }, false).also { handler(it ?: return) }
}

/**
 * Each source gets its own callback that places its value in its own slot, so an update of B
 * arrives as handler(null, b, null).
 */
inline fun <A, B, C> BaseActivity.subscribeToEvents(
    eventLiveData1: EventLiveDataManager<A>,
    eventLiveData2: EventLiveDataManager<B>,
    eventLiveData3: EventLiveDataManager<C>,
    crossinline handler: (A?, B?, C?) -> Unit
) {

    // Unlike the single-source form, this first call happens even when every observe returns null,
    // so the handler must accept all-null arguments.
    handler(
        eventLiveData1.observe(this, javaClass.name, { it?.run { handler(it, null, null) } }, false),
        eventLiveData2.observe(this, javaClass.name, { it?.run { handler(null, it, null) } }, false),
        eventLiveData3.observe(this, javaClass.name, { it?.run { handler(null, null, it) } }, false)
    )
}

/**
 * requireActivity throws if the fragment is not attached, so read this only while attached.
 */
val Fragment.eventViewModel: EventViewModel
    get() = ViewModelProvider(requireActivity())[EventViewModel::class.java]

/**
 * Same null rules as the activity form.
 */
inline fun <A> Fragment.subscribeToEvents(eventLiveData: EventLiveDataManager<A>, crossinline handler: (A) -> Unit) {
    eventLiveData.observe(this, javaClass.name, { it?.run(handler) }, false).also { handler(it ?: return) }
}

inline fun <A, B> Fragment.subscribeToEvents(
    eventLiveData1: EventLiveDataManager<A>,
    eventLiveData2: EventLiveDataManager<B>,
    crossinline handler: (A?, B?) -> Unit
) {

    // Only this first call can pass both values non-null together. Later callback calls fill only
    // one slot.
    handler(
        eventLiveData1.observe(this, javaClass.name, { it?.run { handler(it, null) } }, false),
        eventLiveData2.observe(this, javaClass.name, { it?.run { handler(null, it) } }, false)
    )
}

inline fun <A, B, C> Fragment.subscribeToEvents(
    eventLiveData1: EventLiveDataManager<A>,
    eventLiveData2: EventLiveDataManager<B>,
    eventLiveData3: EventLiveDataManager<C>,
    crossinline handler: (A?, B?, C?) -> Unit
) {

    handler(
        eventLiveData1.observe(this, javaClass.name, { it?.run { handler(it, null, null) } }, false),
        eventLiveData2.observe(this, javaClass.name, { it?.run { handler(null, it, null) } }, false),
        eventLiveData3.observe(this, javaClass.name, { it?.run { handler(null, null, it) } }, false)
    )
}

inline fun <A, B, C, D> Fragment.subscribeToEvents(
    eventLiveData1: EventLiveDataManager<A>,
    eventLiveData2: EventLiveDataManager<B>,
    eventLiveData3: EventLiveDataManager<C>,
    eventLiveData4: EventLiveDataManager<D>,
    crossinline handler: (A?, B?, C?, D?) -> Unit
) {

    handler(
        eventLiveData1.observe(this, javaClass.name, { it?.run { handler(it, null, null, null) } }, false),
        eventLiveData2.observe(this, javaClass.name, { it?.run { handler(null, it, null, null) } }, false),
        eventLiveData3.observe(this, javaClass.name, { it?.run { handler(null, null, it, null) } }, false),
        eventLiveData4.observe(this, javaClass.name, { it?.run { handler(null, null, null, it) } }, false)
    )
}

inline fun <A, B, C, D, E> Fragment.subscribeToEvents(
    eventLiveData1: EventLiveDataManager<A>,
    eventLiveData2: EventLiveDataManager<B>,
    eventLiveData3: EventLiveDataManager<C>,
    eventLiveData4: EventLiveDataManager<D>,
    eventLiveData5: EventLiveDataManager<E>,
    crossinline handler: (A?, B?, C?, D?, E?) -> Unit
) {

    handler(
        eventLiveData1.observe(this, javaClass.name, { it?.run { handler(it, null, null, null, null) } }, false),
        eventLiveData2.observe(this, javaClass.name, { it?.run { handler(null, it, null, null, null) } }, false),
        eventLiveData3.observe(this, javaClass.name, { it?.run { handler(null, null, it, null, null) } }, false),
        eventLiveData4.observe(this, javaClass.name, { it?.run { handler(null, null, null, it, null) } }, false),
        eventLiveData5.observe(this, javaClass.name, { it?.run { handler(null, null, null, null, it) } }, false)
    )
}

// Function and receiver-first forms of the above, for the callers written that way.

@JvmName("eventViewModelOf")
fun Fragment.getEventViewModel(): EventViewModel = eventViewModel

/**
 * These JVM names keep the static forms from clashing with extensions on the same receiver type,
 * which compile to the same signature.
 */
@JvmName("eventViewModelOfFragment")
fun getEventViewModel(fragment: Fragment): EventViewModel = fragment.eventViewModel

@JvmName("eventViewModelOfActivity")
fun getEventViewModel(activity: BaseActivity): EventViewModel = activity.eventViewModel

/**
 * These forward unchanged, so the null-skipping and immediate-call rules above apply as they
 * stand.
 */
@JvmName("subscribeToEventsOfFragment1")
inline fun <A> subscribeToEvents(
    fragment: Fragment,
    eventLiveData: EventLiveDataManager<A>,
    crossinline handler: (A) -> Unit
) = fragment.subscribeToEvents(eventLiveData, handler)

@JvmName("subscribeToEventsOfFragment2")
inline fun <A, B> subscribeToEvents(
    fragment: Fragment,
    eventLiveData1: EventLiveDataManager<A>,
    eventLiveData2: EventLiveDataManager<B>,
    crossinline handler: (A?, B?) -> Unit
) = fragment.subscribeToEvents(eventLiveData1, eventLiveData2, handler)

@JvmName("subscribeToEventsOfFragment3")
inline fun <A, B, C> subscribeToEvents(
    fragment: Fragment,
    eventLiveData1: EventLiveDataManager<A>,
    eventLiveData2: EventLiveDataManager<B>,
    eventLiveData3: EventLiveDataManager<C>,
    crossinline handler: (A?, B?, C?) -> Unit
) = fragment.subscribeToEvents(eventLiveData1, eventLiveData2, eventLiveData3, handler)

/**
 * Takes five sources and forwards to the five-source fragment extension.
 */
@JvmName("subscribeToEventsOfFragment4")
inline fun <A, B, C, D, E> subscribeToEvents(
    fragment: Fragment,
    eventLiveData1: EventLiveDataManager<A>,
    eventLiveData2: EventLiveDataManager<B>,
    eventLiveData3: EventLiveDataManager<C>,
    eventLiveData4: EventLiveDataManager<D>,
    eventLiveData5: EventLiveDataManager<E>,
    crossinline handler: (A?, B?, C?, D?, E?) -> Unit
) = fragment.subscribeToEvents(eventLiveData1, eventLiveData2, eventLiveData3, eventLiveData4, eventLiveData5, handler)

@JvmName("subscribeToEventsOfActivity5")
inline fun <A> subscribeToEvents(
    activity: BaseActivity,
    eventLiveData: EventLiveDataManager<A>,
    crossinline handler: (A) -> Unit
) = activity.subscribeToEvents(eventLiveData, handler)

@JvmName("subscribeToEventsOfActivity6")
inline fun <A, B, C> subscribeToEvents(
    activity: BaseActivity,
    eventLiveData1: EventLiveDataManager<A>,
    eventLiveData2: EventLiveDataManager<B>,
    eventLiveData3: EventLiveDataManager<C>,
    crossinline handler: (A?, B?, C?) -> Unit
) = activity.subscribeToEvents(eventLiveData1, eventLiveData2, eventLiveData3, handler)
