/*
 * Field-less event type whose arrival alone is the message it sends.
 */
package com.meltetec.android.mcm.data.events

class CampaignContentEdited
