/*
 * One event type carries both outcomes; receivers read successful to tell them apart.
 */
package com.meltetec.android.mcm.data.events

data class CampaignScheduled(val successful: Boolean)
