package com.meltetec.android.mcm

/**
 * Marks a field that the screen's checked-in `*_Arguments.bind` fills from its argument bundle. The values
 * name the bundle factories ("Arbiter.Path") that carry the field; none means every factory.
 */
annotation class Argument(vararg val value: String = [])

/** An [Argument] stored in the bundle as a Parcelable rather than a Serializable. */
annotation class ParcelableArgument

/** Marks the field that receives the "Arbiter.Path" of the bundle, i.e. which factory built it. */
annotation class Path(vararg val value: String = [])

/** Marks an activity field read from the starting intent's extra of the same name. */
annotation class Extra
