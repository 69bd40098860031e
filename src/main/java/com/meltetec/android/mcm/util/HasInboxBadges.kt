package com.meltetec.android.mcm.util

/**
 * Implemented by classes that show inbox badges and can refresh them.
 */
interface HasInboxBadges {
    fun refreshInboxBadges()
}
