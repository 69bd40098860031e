/*
 * Empty event class with no properties; an instance carries nothing beyond its type.
 */
package com.meltetec.android.mcm.data.events

class CampaignCreated
