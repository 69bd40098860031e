/*
 * Field-less marker event; separate instances never compare equal to each other.
 */
package com.meltetec.android.mcm.data.events

class CampaignSent
