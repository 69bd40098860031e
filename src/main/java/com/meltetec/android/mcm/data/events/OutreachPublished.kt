/*
 * Carries no fields, so only its type distinguishes this event.
 */
package com.meltetec.android.mcm.data.events

class OutreachPublished
