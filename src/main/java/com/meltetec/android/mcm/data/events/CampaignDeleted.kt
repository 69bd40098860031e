/*
 * Plain field-less event; it is not a data class, so equality is identity.
 */
package com.meltetec.android.mcm.data.events

class CampaignDeleted
