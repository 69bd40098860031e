package com.meltetec.android.mcm.popup

/**
 * Marker interface for popups that are always shown
 */
interface AlwaysShown
