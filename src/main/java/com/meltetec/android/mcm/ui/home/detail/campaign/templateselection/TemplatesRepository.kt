package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection

import android.content.res.Resources

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.CreateCampaignRequest
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.Template
import com.meltetec.android.mcm.api.value.TemplateResponse
import com.meltetec.android.mcm.model.TemplateType
import com.meltetec.android.mcm.util.PartialResponseHelper
import com.meltetec.android.mcm.util.UrlUtils

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import javax.inject.Inject

import okhttp3.HttpUrl

import rx.Observable

import timber.log.Timber

class TemplatesRepository @Inject constructor(private val webService: ApiV3WebService,
                                                    private val currentAccount: MCMAccount,
                                                    private val resources: Resources,
                                                    private val authRedirectBaseUrl: String
                                            ) {
    /**
     * Main start point for getting the list of templates for the given type.
     */
    fun getTemplates(templateType: TemplateType): Observable<List<Template>> =
        if (templateType == TemplateType.FEATURED) {
            // Featured templates are built locally from FeaturedTemplate and need no network call.
            getFeaturedTemplates()
        } else {
            // Matching uses the lowercased content type, so "HTML" passes. Templates with a null
            // content type are dropped.
            val supportedTypes = listOf("html", "template")
            getAllUserTemplates()
                .map { templates: List<Template> ->
                templates.filter { template: Template ->
                    supportedTypes.contains(template.contentType?.lowercase())
                }
            }
        }

    /**
     * Creates a new Campaign object for the given template Id using the current account.
     */
    fun createCampaign(templateId: Long): Observable<Campaign> {
        val name: String = currentAccount.firstName() + " " + currentAccount.lastName()
        return webService.createCampaign(
            CreateCampaignRequest.createCampaign(templateId, name, currentAccount.email())
        )
    }

    /**
     * Replaces an existing Campaign's template with the provided one.
     */
    fun updateTemplate(templateId: Long, campaignId: String): Observable<Campaign> =
            webService.patchCampaign(
                    campaignId, CreateCampaignRequest.updateTemplate(templateId))

    /**
     * Builds the authenticated redirect URL that previews a template,
     * ready for the ui.
     *
     * @param templateId the template id
     */
    fun getTemplatePreviewUrl(templateId: String): HttpUrl? {
        try {
            return UrlUtils.generateAuthRedirectUrl(
                authRedirectBaseUrl,
                currentAccount.datacenter(),
                currentAccount.token(),
                URLEncoder.encode(String.format("%s%s", "/templates/preview-template?id=", templateId), "UTF-8")
            )
        } catch (e: UnsupportedEncodingException) {
            Timber.e(e)
            return null
        }
    }

    fun getAllUserTemplates(): Observable<List<Template>> {
        // The fields query value is derived from TemplateResponse, so the request asks only for
        // what that class maps.
        val partialResponse = PartialResponseHelper.fieldsQueryValue(TemplateResponse::class.java)
        return webService.getAllUserTemplates(partialResponse).map { it.templates() }
    }

    /**
     * Emits the list of FeaturedTemplate values translated into Template objects.
     */
    fun getFeaturedTemplates(): Observable<List<Template>> =
        Observable.from(FeaturedTemplate.values())
            .map { localItem: FeaturedTemplate -> translateTemplate(localItem) }
            .toList()

    /**
     * Since the FeaturedTemplate objects are local to our client, we turn them into view-objects
     * we can display side-by-side with the normal user templates (i.e. network templates).
     *
     * @param localItem the featured template to translate
     */
    fun translateTemplate(localItem: FeaturedTemplate): Template = Template(
        localItem.templateType.templateId().toString(),
        resources.getString(localItem.title),
        resources.getString(localItem.description),
        null,
        true,
        localItem.drawableId,
        null,
        null,
        null
    )


}
