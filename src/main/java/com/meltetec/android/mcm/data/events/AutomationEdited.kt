/*
 * Empty marker event; two separate instances are never equal to each other.
 */
package com.meltetec.android.mcm.data.events

class AutomationEdited
