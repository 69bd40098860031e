package com.meltetec.android.mcm.util

/**
 * This interface should be implemented to indicate that some Model holds information for a url to a physical image
 * and can provide that via a function in a standardized way.
 */
interface ImageUrlProvider {
    /**
     * Get the given url of the image
     *
     * @return a non-null string form of the url
     */
    fun imageUrl(): String
}
