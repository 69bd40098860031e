/*
 * Empty event class; it has no payload and compares by identity only.
 */
package com.meltetec.android.mcm.data.events

class ContentStudioFileUpdated
