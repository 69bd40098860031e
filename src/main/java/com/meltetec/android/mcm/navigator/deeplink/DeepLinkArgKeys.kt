/*
 * Names the only argument keys DeepLinkManager copies from a URI or JSON into the argument map,
 * and the only ones it writes into a notification URI; every other key is dropped.
 */
package com.meltetec.android.mcm.navigator.deeplink

object DeepLinkArgKeys {
    val argsKeyList: List<String> = listOf(
        DeepLinkManager.OUTREACH_ID,
        DeepLinkManager.OUTREACH_TYPE,
        DeepLinkManager.NEW_STATUS,
        DeepLinkManager.LIST_ID,
        DeepLinkManager.IMPORT_ID,
        DeepLinkManager.THREAD_ID,
        DeepLinkManager.CONTACT_ID,
        DeepLinkManager.DEFAULT_FROM_NAME,
        DeepLinkManager.OPEN_RATE,
        DeepLinkManager.CAMPAIGN_NAME,
        DeepLinkManager.CAMPAIGN_ID,
        DeepLinkManager.SURVEY_ID,
        DeepLinkManager.URL,
        DeepLinkManager.TITLE
    )
}
