/*
 * Event type with no fields, so receivers can rely only on its class.
 */
package com.meltetec.android.mcm.data.events

class CampaignReplicated
