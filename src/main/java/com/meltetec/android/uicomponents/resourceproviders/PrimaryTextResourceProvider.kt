package com.meltetec.android.uicomponents.resourceproviders

import java.io.Serializable

/**
 * Specifies the resource id for the string literal that represents the primary text
 * of a TwoLineCell cell element.
 */

interface PrimaryTextResourceProvider : Serializable {

    /**
     * Provides the id of a string resource to be used as the
     * primary text for the TwoLineCell.
     */
    fun primaryTextResId() : Int
}
