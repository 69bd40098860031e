/*
 * Holds a contact's engagement description and optional ecommerce engagement text for display.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

data class ContactEngagementUiItem(val engagementDescription: String, val ecommerceEngagement: String?)
