/*
 * Declares a version 3.0 REST API for Retrofit to implement, covering campaigns and their reports,
 * audience lists and members with their notes and tags, automations, ecommerce stores and orders,
 * ads, landing pages, postcards, brands, domain verification, push registration and file access.
 * Each method maps to one HTTP request built from its annotations, and an Rx subscription runs
 * that request, so subscribing twice sends it twice. Return types mix RxJava 1 (rx.Observable) and
 * RxJava 2 (io.reactivex.Observable), so the Retrofit instance that builds this interface needs a
 * call adapter for each. Several methods share a URL and differ only in the model the JSON is
 * parsed into or in the Rx generation. The interface holds no state; callers supply IDs, field
 * filters and, for a few calls, headers or whole URLs.
 */
package com.meltetec.android.mcm.api;

import com.google.gson.JsonObject;
import com.meltetec.android.mcm.api.value.AddContactRequest;
import com.meltetec.android.mcm.api.value.Audience;
import com.meltetec.android.mcm.api.value.AudienceRequest;
import com.meltetec.android.mcm.api.value.Audiences;
import com.meltetec.android.mcm.api.value.Automation;
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail;
import com.meltetec.android.mcm.api.value.AutomationEmailsResponse;
import com.meltetec.android.mcm.api.value.AutomationEmailsResponse_AbandonedCart;
import com.meltetec.android.mcm.api.value.Automation_AbandonedCart;
import com.meltetec.android.mcm.api.value.Brand;
import com.meltetec.android.mcm.api.value.BrandsResponse;
import com.meltetec.android.mcm.api.value.Campaign;
import com.meltetec.android.mcm.api.value.CampaignContentResponse;
import com.meltetec.android.mcm.api.value.CampaignRecipientsUpdateRequest;
import com.meltetec.android.mcm.api.value.CampaignUpdateRequest;
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail;
import com.meltetec.android.mcm.api.value.Campaign_ResendNonOpeners;
import com.meltetec.android.mcm.api.value.ChimpChatterResponse;
import com.meltetec.android.mcm.api.value.Contact;
import com.meltetec.android.mcm.api.value.ContactDetailActivityResponse;
import com.meltetec.android.mcm.api.value.ContactDetailResponse;
import com.meltetec.android.mcm.api.value.ContactsResponse;
import com.meltetec.android.mcm.api.value.CreateAutomationRequest;
import com.meltetec.android.mcm.api.value.CreateCampaignRequest;
import com.meltetec.android.mcm.api.value.CreateContactNoteRequest;
import com.meltetec.android.mcm.api.value.CreateNuniCampaignRequest;
import com.meltetec.android.mcm.api.value.CreateSegmentRequest;
import com.meltetec.android.mcm.api.value.CreateTagRequest;
import com.meltetec.android.mcm.api.value.DefaultListResponse;
import com.meltetec.android.mcm.api.value.DeliveryStatusPartial;
import com.meltetec.android.mcm.api.value.EcommOrderResponse;
import com.meltetec.android.mcm.api.value.EditContactRequest;
import com.meltetec.android.mcm.api.value.FileManagerResponse;
import com.meltetec.android.mcm.api.value.GetContentStudioFoldersResponse;
import com.meltetec.android.mcm.api.value.LandingPageContent;
import com.meltetec.android.mcm.api.value.LandingPageDetail;
import com.meltetec.android.mcm.api.value.LandingPageReport;
import com.meltetec.android.mcm.api.value.LandingPageResponse;
import com.meltetec.android.mcm.api.value.LandingPageSubmissionRequest;
import com.meltetec.android.mcm.api.value.LandingPageSubmissionResponse;
import com.meltetec.android.mcm.api.value.ListInterestCategoriesResponse;
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse;
import com.meltetec.android.mcm.api.value.MarketingTipsAutomationRequest;
import com.meltetec.android.mcm.api.value.Note;
import com.meltetec.android.mcm.api.value.PlainTextCampaignContentUpdateRequest;
import com.meltetec.android.mcm.api.value.Postcard;
import com.meltetec.android.mcm.api.value.PostcardContent;
import com.meltetec.android.mcm.api.value.PostcardReport;
import com.meltetec.android.mcm.api.value.ProductResponse;
import com.meltetec.android.mcm.api.value.PushRegistrationRequest;
import com.meltetec.android.mcm.api.value.PushUnregistrationRequest;
import com.meltetec.android.mcm.api.value.Report_ReportDetail;
import com.meltetec.android.mcm.api.value.ResendCampaignRequest;
import com.meltetec.android.mcm.api.value.ResendableCampaign;
import com.meltetec.android.mcm.api.value.SaleNotificationCampaignResponse;
import com.meltetec.android.mcm.api.value.ScheduleCampaignRequest;
import com.meltetec.android.mcm.api.value.SearchContactsResponse;
import com.meltetec.android.mcm.api.value.SearchTagsResponse;
import com.meltetec.android.mcm.api.value.Segment;
import com.meltetec.android.mcm.api.value.SendChecklist;
import com.meltetec.android.mcm.api.value.SocialReport;
import com.meltetec.android.mcm.api.value.StoreDetailResponse;
import com.meltetec.android.mcm.api.value.SubReports;
import com.meltetec.android.mcm.api.value.SubscriberMergeFieldsResponse;
import com.meltetec.android.mcm.api.value.SubscriberTagsResponse;
import com.meltetec.android.mcm.api.value.SuggestedActionsResponse;
import com.meltetec.android.mcm.api.value.SuggestedContentResponse;
import com.meltetec.android.mcm.api.value.Tag;
import com.meltetec.android.mcm.api.value.TemplateResponse;
import com.meltetec.android.mcm.api.value.TestEmailRequest;
import com.meltetec.android.mcm.api.value.UpdateAutomationDelayRequest;
import com.meltetec.android.mcm.api.value.UpdateTagsRequest;
import com.meltetec.android.mcm.api.value.UploadFileRequest;
import com.meltetec.android.mcm.api.value.UploadFileResponse;
import com.meltetec.android.mcm.api.value.UploadLogoRequest;
import com.meltetec.android.mcm.api.value.WebsiteReport;
import com.meltetec.android.mcm.api.value.WidgetListsResponse;
import com.meltetec.android.mcm.api.value.ad.AdReport;
import com.meltetec.android.mcm.api.value.ad.FacebookIntegrationStatus;
import com.meltetec.android.mcm.api.value.BillingSummary;
import com.meltetec.android.mcm.api.value.domainverification.Domain;
import com.meltetec.android.mcm.api.value.domainverification.SendDomainVerificationCodeRequest;
import com.meltetec.android.mcm.api.value.domainverification.SendDomainVerificationRequest;
import com.meltetec.android.mcm.api.value.homepage.HomepageData;
import com.meltetec.android.mcm.ui.home.detail.report.Campaign_ReportDetail;
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach;
import com.meltetec.android.mcm.ui.home.master.campaigns.Ad_OrderOnly;
import com.meltetec.android.mcm.ui.home.master.campaigns.FacebookAd;
import com.meltetec.android.mcm.ui.home.master.campaigns.FbAdPublishRequest;
import com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd;
import com.meltetec.android.mcm.widgets.addsubscribers.WidgetList;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Paths with a leading slash resolve against the host root and drop any path in the base URL.
 * Paths without one, like "3.0/lists/...", resolve relative to the base URL. The two forms reach
 * the same URL only when the base URL's path is just "/".
 */
public interface ApiV3WebService {

    /**
     * Returns at most one campaign: count=1 with send_time sorted descending keeps only the newest
     * that is sent or sending among the listed types. A campaign of any type missing from the
     * comma list can never be returned here, so a new type must be appended to the string to
     * count.
     */
    @GET("/3.0/campaigns/?count=1&sort_field=send_time&sort_dir=DESC&status=sent,sending&type=" +
            "regular,rss,plaintext,automation,autoresponder,reconfirm,facebook,google,page," +
            "postcard,postcardAbandonedCart,postcardRecurringBulk,variate,absplit," +
            "social_post,website,survey,customer_journey,sms,email-touchpoint")
    Observable<CampaignResponse> lastSentCampaign();

    /** The account that [apiKey] belongs to (the API root); the key goes in the request's auth header. */
    @GET("/3.0/")
    rx.Observable<com.meltetec.android.mcm.api.value.AccountDetails> getAccountDetails(@retrofit2.http.Tag String apiKey);

    /**
     * No query narrows this call, so the whole dashboard payload is parsed into HomepageData.
     */
    @GET("/3.0/dashboard/homepage")
    Observable<HomepageData> homepageData();

    /**
     * The query selects only the default list and asks for its contact total; no fields filter is
     * sent.
     */
    @GET("3.0/lists/?default_list=true&include_total_contacts=true")
    Observable<DefaultListResponse> getDefaultList();

    @GET("/3.0/campaigns/{campaign_id}")
    Observable<Campaign_CampaignDetail> getCampaignDetail(@Path("campaign_id") String campaignId,
                                                          @Query("fields") String fields);

    /**
     * Relative path, unlike its neighbours, so it depends on the base URL rule noted on the
     * interface.
     */
    @GET("3.0/campaigns/{campaign_id}/send-checklist")
    Observable<SendChecklist> fetchSendChecklist(@Path("campaign_id") String campaignId);

    /**
     * Same fields rule as getCampaignDetail: null drops the filter and returns all content
     * members.
     */
    @GET("/3.0/campaigns/{campaign_id}/content")
    Observable<CampaignContentResponse> getCampaignContent(@Path("campaign_id") String campaignId,
                                                           @Query("fields") String fields);

    /**
     * Shares this reports URL with getDeliveryStatusPartial, which parses the same response into a
     * narrower model.
     */
    @GET("/3.0/reports/{campaign_id}")
    Observable<Report_ReportDetail> getReport(@Path("campaign_id") String campaignId,
            @Query("fields") String fields);

    /**
     * Takes no filter and parses whatever sub-reports the server lists for the campaign.
     */
    @GET("/3.0/reports/{campaign_id}/sub-reports")
    Observable<SubReports> getSubReports(@Path("campaign_id") String campaignId);

    /**
     * Unlike lastSentCampaign, no count or type filter is set, so the page can hold several
     * campaigns. Because of the descending send_time sort, the newest comes first.
     */
    @GET("/3.0/campaigns/?sort_field=send_time&sort_dir=DESC&status=sending,sent")
    rx.Observable<CampaignResponse> getMostRecentlySentCampaign();

    /**
     * count and offset page the feed; with count 10 and offset 20 it asks for the third page of
     * ten. They are primitive ints, so zero is sent as "0" and never omitted.
     */
    @GET("3.0/activity-feed/chimp-chatter")
    rx.Observable<ChimpChatterResponse> getChimpChatter(@Query("count") int count,
                                                        @Query("offset") int offset);

    /**
     * count=100 is fixed in the path, so a list with more than 100 merge fields yields only the
     * first 100. Retrofit appends fields after the existing query string.
     */
    @GET("3.0/lists/{list_id}/merge-fields?count=100")
    Observable<ListMergeFieldsResponse> getListMergeFields(@Path("list_id") String listId,
                                                           @Query("fields") String fields);

    /**
     * Both IDs are path segments and must be non-null. fields narrows the member's merge-field
     * payload.
     */
    @GET("3.0/lists/{list_id}/members/{subscriber_hash}")
    Observable<SubscriberMergeFieldsResponse> getSubscriberMergeFields(@Path("list_id") String listId,
            @Path("subscriber_hash") String subscriberHash, @Query("fields") String fields);

    /**
     * Each query value is dropped when null, so a null timestamp and status return members without
     * those filters.
     */
    @GET("3.0/lists/{list_id}/members")
    Observable<ContactsResponse> getContactsSinceTimeStamp(@Path("list_id") String listId,
                                       @Query("since_timestamp_opt") String timestamp,
                                       @Query("status") String status);

    /**
     * Returns up to 100 categories per call. The three string parameters pass through as text, so
     * include_subresources carries whatever string the caller gives rather than a typed boolean.
     */
    @GET("3.0/lists/{list_id}/interest-categories?count=100")
    Observable<ListInterestCategoriesResponse> getListInterestCategories(
            @Path("list_id") String listId,
            @Query("include_subresources") String includeSubresources,
            @Query("sort_field") String sortField,
            @Query("sort_dir") String sortDir);

    /**
     * Posts the request body to the list's members collection and emits the Contact the server
     * returns.
     */
    @POST("3.0/lists/{list_id}/members")
    Observable<Contact> addContact(@Path("list_id") String listId,
                             @Body AddContactRequest addContactRequest);

    /**
     * Uses the same member URL as getSubscriberMergeFields, but with PATCH, and emits the server's
     * updated Contact.
     */
    @PATCH("3.0/lists/{list_id}/members/{subscriber_hash}")
    Observable<Contact> editContact(@Path("list_id") String listId,
                                    @Path("subscriber_hash") String subscriberHash,
                                    @Body EditContactRequest editContactRequest);

    /**
     * Posts to the delete-permanent action, unlike archiveContact, which issues DELETE on the
     * member URL itself. Response<Void> exposes the status code. With RxJava 2, a non-2xx status
     * arrives as a Response rather than as an error, so callers must check it.
     */
    @POST("3.0/lists/{list_id}/members/{subscriber_hash}/actions/delete-permanent")
    Observable<Response<Void>> deleteContact(@Path("list_id") String listId,
                                             @Path("subscriber_hash") String subscriberHash);

    /**
     * DELETE on the plain member URL. Success or failure is read only from the emitted Response's
     * status.
     */
    @DELETE("3.0/lists/{list_id}/members/{subscriber_hash}")
    Observable<Response<Void>> archiveContact(@Path("list_id") String listId,
                                              @Path("subscriber_hash") String subscriberHash);

    /**
     * Emits the created Note, whose id is the noteId that editContactNote and deleteContactNote
     * take.
     */
    @POST("/3.0/lists/{list_id}/members/{subscriber_hash}/notes")
    Observable<Note> createContactNote(@Path("list_id") String listId,
                                       @Path("subscriber_hash") String subscriberHash,
                                       @Body CreateContactNoteRequest createContactNoteRequest);

    /**
     * The body is a Note object rather than a request type, and the server's version after the
     * edit is emitted.
     */
    @PATCH("/3.0/lists/{list_id}/members/{subscriber_hash}/notes/{note_id}")
    Observable<Note> editContactNote(@Path("list_id") String listId,
                                     @Path("subscriber_hash") String subscriberHash,
                                     @Path("note_id") String noteId,
                                     @Body Note note);

    /**
     * Only the status of the deletion comes back.
     */
    @DELETE("/3.0/lists/{list_id}/members/{subscriber_hash}/notes/{note_id}")
    Observable<Response<Void>> deleteContactNote(@Path("list_id") String listId,
                                                 @Path("subscriber_hash") String subscriberHash,
                                                 @Path("note_id") String noteId);

    /**
     * Reads one member's tags, capped by count and ordered by the caller's sort field and
     * direction.
     */
    @GET("3.0/lists/{list_id}/members/{member_id}/tags")
    Observable<SubscriberTagsResponse> getSubscriberTags(@Path("list_id") String listId,
                                                         @Path("member_id") String memberId,
                                                         @Query("count") int count,
                                                         @Query("sort_field") String sortField,
                                                         @Query("sort_dir") String sortDir);

    /**
     * Tag changes are posted to the same tags URL that getSubscriberTags reads, and only the
     * status comes back.
     */
    @POST("3.0/lists/{list_id}/members/{member_id}/tags")
    Observable<Response<Void>> updateSubscriberTags(@Path("list_id") String listId,
                                                    @Path("member_id") String memberId,
                                                    @Body UpdateTagsRequest updateTagsRequest);

    //Tags
    @POST("3.0/lists/{list_id}/segments")
    Observable<Tag> createTag(@Path("list_id") String listId,
                              @Body CreateTagRequest createTagRequest);

    /**
     * subscriberHash is sent as a query value, not a path segment, so a null hash or name simply
     * omits that filter.
     */
    @GET("3.0/lists/{list_id}/tag-search")
    Observable<SearchTagsResponse> searchTags(@Path("list_id") String listId,
                                              @Query("name") String name,
                                              @Query("subscriber_hash") String subscriberHash,
                                              @Query("count") int count);

    /**
     * A top-level search rather than a list-scoped path. listId narrows it as a query value and is
     * dropped when null.
     */
    @GET("3.0/search-members")
    Observable<SearchContactsResponse> searchContacts(@Query("query") String query,
                                                      @Query("list_id") String listId,
                                                      @Query("fields") String fields);

    /**
     * Posts to the same segments URL as createTag; the two differ only in body model and result
     * type.
     */
    @POST("3.0/lists/{list_id}/segments")
    Observable<Segment> createSegment(@Path("list_id") String listId, @Body CreateSegmentRequest createSegmentRequest);

    /**
     * Same URL as createCampaign; this one uses RxJava 2 and a different request model.
     */
    @POST("3.0/campaigns/")
    Observable<Campaign> createNuniCampaign(@Body CreateNuniCampaignRequest createNuniCampaignRequest);

    /**
     * RxJava 1 form. The body type is not wrapped in Response, so an HTTP error status reaches
     * onError.
     */
    @POST("3.0/campaigns/")
    rx.Observable<Campaign> createCampaign(@Body CreateCampaignRequest createCampaignRequest);

    /**
     * With a body, the resend options travel along with the create-resend action.
     */
    @POST("3.0/campaigns/{campaign_id}/actions/create-resend")
    Observable<Campaign> createResendCampaign(@Path("campaign_id") String campaignId,
                                              @Body ResendCampaignRequest resendCampaignRequest);

    @POST("3.0/campaigns/{campaign_id}/actions/create-resend")
    Observable<Campaign> createResendCampaign(@Path("campaign_id") String campaignId);

    /**
     * id is the store's path segment. fields limits the returned members and is dropped when null.
     */
    @GET("3.0/ecommerce/stores/{store_id}")
    Observable<StoreDetailResponse> storeDetail(@Path("store_id") String id,
                                                @Query("fields") String fields);

    /**
     * No paging or field parameters are sent.
     */
    @GET("3.0/ecommerce/stores/{store_id}/products")
    Observable<ProductResponse> getProducts(@Path("store_id") String id);


    /**
     * offset and count page the orders. has_outreach is a primitive, so it always goes out as
     * "true" or "false".
     */
    @GET("3.0/ecommerce/orders")
    rx.Observable<EcommOrderResponse> getOrders(@Query("offset") int offset,
                                                @Query("count") int count,
                                                @Query("has_outreach") boolean hasOutreach,
                                                @Query("fields") String fields);

    /**
     * Filters orders by campaign_id instead of paging by offset.
     */
    @GET("3.0/ecommerce/orders")
    rx.Observable<EcommOrderResponse> getOrdersForCampaign(@Query("campaign_id") String campaignId,
                                                           @Query("count") int count,
                                                           @Query("fields")String fields);

    /**
     * The account key travels as a header, which Retrofit skips when the value is null. Both other
     * keys are URL-encoded path segments.
     */
    @POST("3.0/mobile-apps/{mobile_app_key}/terms/{term_key}/actions/accept")
    Observable<Response<Void>> acceptTerms(@Header("x-account-key") String accountKey,
                                           @Path("mobile_app_key") String mobileAppKey,
                                           @Path("term_key") String termKey);

    /**
     * count=200 and the sort are fixed, so at most 200 user templates come back, most recently
     * edited first. fields filters each template.
     */
    @GET("3.0/Templates?type=user&count=200&sort_field=date_edited&sort_dir=desc")
    rx.Observable<TemplateResponse> getAllUserTemplates(@Query("fields") String fields);

    /**
     * With RxJava 1 and Void, the body is discarded and the emitted value is null, while a non-2xx
     * status surfaces as an error.
     */
    @POST("3.0/mobile-apps/{mobile_app_key}/actions/register-device")
    rx.Observable<Void> registerForPush(@Header("x-account-key") String accountKey,
                                       @Path("mobile_app_key") String mobileAppKey,
                                       @Body PushRegistrationRequest pushRegistrationRequest);

    /**
     * Mirrors registerForPush, with the unregistration body and the unregister-device action.
     */
    @POST("3.0/mobile-apps/{mobile_app_key}/actions/unregister-device")
    rx.Observable<Void> unregisterForPush(@Header("x-account-key") String accountKey,
                                        @Path("mobile_app_key") String mobileAppKey,
                                        @Body PushUnregistrationRequest pushUnregistrationRequest);

    /**
     * Same URL as getCampaignDetail, parsed into a model used for sale notifications.
     */
    @GET("/3.0/campaigns/{campaign_id}")
    rx.Observable<SaleNotificationCampaignResponse> getCampaignForSaleNotification(
            @Path("campaign_id") String campaignId,
            @Query("fields") String fields);

    /**
     * accoutId becomes the x-account-key header; audienceID and memberHash are path segments.
     */
    @GET("/3.0/mobile-apps/{mobile_app_key}/audiences/{audience_id}/contacts/{member_hash}")
    Observable<ContactDetailResponse> getContactDetails(
            @Header("x-account-key") String accoutId,
            @Path("mobile_app_key") String mobileAppKey,
            @Path("audience_id") String audienceID,
            @Path("member_hash") String memberHash);

    /**
     * Reads the campaign URL into a report model. A null Boolean drops the eligibility query,
     * while TRUE or FALSE sends it as text.
     */
    @Deprecated
    @GET("/3.0/campaigns/{campaign_id}")
    Observable<Campaign_ReportDetail> getReportDetailCampaign(@Path("campaign_id") String campaignId,
                                                              @Query("fields") String fields,
                                                              @Query("include_resend_shortcut_eligibility")
                                                                      Boolean includeResendShortcutEligibility);

    /**
     * Each reporting call in this group takes one id in the path and parses a report model for
     * that kind of outreach.
     */
    @GET("/3.0/reporting/landing-pages/{page_id}")
    Observable<LandingPageReport> getLandingPageReport(@Path("page_id") String pageId);

    /**
     * Same pattern for postcards; the id is URL-encoded into the path.
     */
    @GET("/3.0/reporting/postcards/{id}")
    Observable<PostcardReport> getPostcardReport(@Path("id") String id);

    /**
     * Same pattern for social posts.
     */
    @GET("/3.0/reporting/social-posts/{id}")
    Observable<SocialReport> getSocialReport(@Path("id") String id);

    /**
     * Same pattern for websites; the path segment is named outreach_id.
     */
    @GET("/3.0/reporting/websites/{outreach_id}")
    Observable<WebsiteReport> getWebsiteReport(@Path("outreach_id") String outreachId);

    /**
     * Both ad report calls return AdReport through RxJava 1 and differ only in path.
     */
    @GET("/3.0/reporting/facebook-ads/{id}")
    rx.Observable<AdReport> getFacebookAdReport(@Path("id") String outreachId);

    /**
     * Same model as the previous call, under the google-ads reporting path.
     */
    @GET("/3.0/reporting/google-ads/{id}")
    rx.Observable<AdReport> getGoogleAdReport(@Path("id") String outreachId);

    /**
     * The API key is a URL-encoded path segment. access_id and fields are dropped when null.
     */
    @GET("/3.0/accounts/{api_key}/billing-summary")
    rx.Observable<BillingSummary> billingSummary(@Path("api_key") String apiKey, @Query("access_id") String accessId, @Query("fields") String fields);

    /**
     * Takes only the key in the path and parses the integration status.
     */
    @GET("/3.0/accounts/{api_key}/integrations/facebook")
    rx.Observable<FacebookIntegrationStatus> getFacebookIntegrationStatus(@Path("api_key") String apiKey);

    /**
     * fields narrows the ad detail; null requests everything.
     */
    @GET("/3.0/facebook-ads/{id}")
    rx.Observable<FacebookAd> getFacebookAdDetail(@Path("id") String outreachId, @Query("fields") String fields);

    /**
     * fields=order is fixed in the path, so the response is parsed into a model holding only the
     * order.
     */
    @GET("/3.0/facebook-ads/{id}?fields=order")
    rx.Observable<Ad_OrderOnly> getAdOrder(@Path("id") String outreachId);

    /**
     * Same shape as getFacebookAdDetail, under the google-ads path.
     */
    @GET("/3.0/google-ads/{id}")
    rx.Observable<GoogleAd> getGoogleAdDetail(@Path("id") String outreachId, @Query("fields") String fields);

    /**
     * Replicate, pause and resume each post a bodiless action and emit the ad as the server
     * returns it.
     */
    @POST("/3.0/facebook-ads/{id}/actions/replicate")
    rx.Observable<FacebookAd> replicateFacebookAd(@Path("id") String outreachId);

    /**
     * Pause action on the same ad path as replicateFacebookAd.
     */
    @POST("/3.0/facebook-ads/{id}/actions/pause")
    rx.Observable<FacebookAd> pauseFacebookAd(@Path("id") String outreachId);

    /**
     * Resume action, the counterpart of pauseFacebookAd.
     */
    @POST("/3.0/facebook-ads/{id}/actions/resume")
    rx.Observable<FacebookAd> resumeFacebookAd(@Path("id") String outreachId);

    /**
     * Publish is the only ad action here with a body. Its Void result carries nothing, and errors
     * arrive through onError.
     */
    @POST("/3.0/facebook-ads/{id}/actions/publish")
    rx.Observable<Void> publishFacebookAd(@Path("id") String outreachId, @Body FbAdPublishRequest request);

    /**
     * Reads the generic outreaches resource and parses it as a landing page.
     */
    @GET("/3.0/outreaches/{outreach_id}")
    Observable<LandingPageDetail> getLandingPageDetail(@Path("outreach_id") String outreachId);

    /**
     * Sends the campaign at once; only the status comes back.
     */
    @POST("3.0/campaigns/{campaign_id}/actions/send")
    Observable<Response<Void>> sendCampaign(@Path("campaign_id")String campaignId);

    /**
     * The test settings travel in the body, and the status tells whether the server accepted them.
     */
    @POST("3.0/campaigns/{campaign_id}/actions/test")
    Observable<Response<Void>> sendTestEmail(@Path("campaign_id") String id,
                                             @Body TestEmailRequest requestBody);

    /**
     * schedule and unschedule are paired actions on the same campaign; unschedule needs no body.
     */
    @POST("/3.0/campaigns/{campaign_id}/actions/schedule")
    Observable<Response<Void>> scheduleCampaign(@Path("campaign_id") String campaignId,
            @Body ScheduleCampaignRequest scheduleCampaignRequest);

    /**
     * Bodiless counterpart of scheduleCampaign.
     */
    @POST("/3.0/campaigns/{campaign_id}/actions/unschedule")
    Observable<Response<Void>> unscheduleCampaign(@Path("campaign_id") String campaignId);

    /**
     * Pauses every email of the automation; startAllAutomationEmails reverses it.
     */
    @POST("3.0/automations/{workflow_id}/actions/pause-all-emails")
    Observable<Response<Void>> pauseAllAutomationEmails(@Path("workflow_id") String workflowId);

    /**
     * Campaign-level pause; resumeCampaign reverses it.
     */
    @POST("3.0/campaigns/{campaign_id}/actions/pause")
    Observable<Response<Void>> pauseCampaign(@Path("campaign_id") String campaignId);


    /**
     * Pauses a single email. resumeAutomationEmail posts to that email's start action to undo it.
     */
    @POST("3.0/automations/{workflow_id}/emails/{workflow_email_id}/actions/pause")
    Observable<Response<Void>> pauseAutomationEmail(@Path("workflow_id") String workflowId,
                                       @Path("workflow_email_id") String workflowEmailId);

    /**
     * Starts every email of the automation; only the status comes back.
     */
    @POST("3.0/automations/{workflow_id}/actions/start-all-emails")
    Observable<Response<Void>> startAllAutomationEmails(@Path("workflow_id") String workflowId);

    /**
     * Resume action, the counterpart of pauseCampaign.
     */
    @POST("3.0/campaigns/{campaign_id}/actions/resume")
    Observable<Response<Void>> resumeCampaign(@Path("campaign_id") String campaignId);

    /**
     * Although named resume, this posts to the start action of the email.
     */
    @POST("3.0/automations/{workflow_id}/emails/{workflow_email_id}/actions/start")
    Observable<Response<Void>> resumeAutomationEmail(@Path("workflow_id") String workflowId,
                                            @Path("workflow_email_id") String workflowEmailId);

    /**
     * Same URL as getReport, parsed into DeliveryStatusPartial. The fields string decides how much
     * of the report is sent.
     */
    @GET("/3.0/reports/{campaign_id}")
    Observable<DeliveryStatusPartial> getDeliveryStatusPartial(@Path("campaign_id") String campaignId,
                                                               @Query("fields") String fields);

    /**
     * Takes only the outreach id in the path.
     */
    @GET("/3.0/landing-pages/{outreach_id}/content")
    Observable<LandingPageContent> getLandingPageContent(@Path("outreach_id") String outreachId);

    /**
     * fields narrows the automation; null fetches it whole.
     */
    @GET("/3.0/automations/{workflow_id}")
    Observable<Automation> getAutomation(@Path("workflow_id") String workflowId,
                                         @Query("fields") String fields);

    /**
     * Both IDs are required path segments; fields narrows the email detail.
     */
    @GET("/3.0/automations/{workflow_id}/emails/{workflow_email_id}")
    Observable<AutomationEmail_AutomationEmailDetail> getAutomationEmailDetail(
            @Path("workflow_id") String workflowId,
            @Path("workflow_email_id") String workflowEmailId,
            @Query("fields") String fields);

    /**
     * count caps how many emails are returned. It is a primitive, so zero is sent as "0".
     */
    @GET("/3.0/automations/{workflow_id}/emails")
    Observable<AutomationEmailsResponse> getAutomationEmails(@Path("workflow_id") String workflowId,
                                                           @Query("fields") String fields,
                                                           @Query("count") int count);

    /**
     * Same campaign URL with no fields filter, parsed into ResendableCampaign.
     */
    @GET("/3.0/campaigns/{campaign_id}")
    Observable<ResendableCampaign> getResendableCampaign(@Path("campaign_id") String campaignId);

    /**
     * Same campaign URL, parsed for resending to non-openers and filtered by fields.
     */
    @GET("/3.0/campaigns/{campaign_id}")
    Observable<Campaign_ResendNonOpeners> getResendNonOpenersCampaign(@Path("campaign_id") String campaignId,
                                                                      @Query("fields") String fields);

    /**
     * Same POST URL as abandonedCartAutomation, which uses RxJava 1 with a different body and
     * result model.
     */
    @POST("3.0/automations")
    Observable<Automation> createAutomation(@Body CreateAutomationRequest request);

    /**
     * RxJava 1 twin of createAutomation, with its own request body and result model.
     */
    @POST("3.0/automations")
    rx.Observable<Automation_AbandonedCart> abandonedCartAutomation(@Body MarketingTipsAutomationRequest request);

    /**
     * Same URL as getAutomationEmails, parsed into the abandoned-cart model and sent without
     * count.
     */
    @GET("/3.0/automations/{workflow_id}/emails")
    rx.Observable<AutomationEmailsResponse_AbandonedCart> abandonedCartAutomationEmails(
            @Path("workflow_id") String workflowId,
            @Query("fields") String fields);

    /**
     * context is dropped from the query when null.
     */
    @GET("/3.0/suggested-actions")
    Observable<SuggestedActionsResponse> getSuggestedActions(@Query("context") String context);

    /**
     * Takes no parameters and parses the explore feed.
     */
    @GET("/3.0/suggested-content/mobile-explore-feed")
    Observable<SuggestedContentResponse> getSuggestedContent();

    /**
     * The read, save, unsave, like and unlike calls each post one action on one content item and
     * return only the status.
     */
    @POST("/3.0/suggested-content/interactions/{content_id}/actions/read")
    Observable<Response<Void>> markSuggestedContentRead(@Path("content_id") String contentId);

    /**
     * Emits the new copy as an Outreach rather than as a Campaign.
     */
    @POST("3.0/campaigns/{campaign_id}/actions/replicate")
    Observable<Outreach> replicateCampaign(@Path("campaign_id") String campaignId);

    /**
     * Save action on one content item.
     */
    @POST("/3.0/suggested-content/interactions/{content_id}/actions/save")
    Observable<Response<Void>> saveSuggestedContent(@Path("content_id") String contentId);

    /**
     * Unsave action, the counterpart of saveSuggestedContent.
     */
    @POST("/3.0/suggested-content/interactions/{content_id}/actions/unsave")
    Observable<Response<Void>> unsaveSuggestedContent(@Path("content_id") String contentId);

    /**
     * This and updateCampaignTagRecipients send the same body to the same PATCH URL and differ
     * only in Rx generation.
     */
    @PATCH("/3.0/campaigns/{campaign_id}")
    rx.Observable<Campaign_CampaignDetail> updateCampaignRecipients( @Path("campaign_id") String campaignId,
                                                                  @Body CampaignRecipientsUpdateRequest requestBody,
                                                                  @Query("fields") String fields);

    /**
     * RxJava 2 twin of updateCampaignRecipients.
     */
    @PATCH("/3.0/campaigns/{campaign_id}")
    Observable<Campaign_CampaignDetail> updateCampaignTagRecipients(@Path("campaign_id") String campaignId,
                                                                    @Body CampaignRecipientsUpdateRequest requestBody,
                                                                    @Query("fields") String fields);


    /**
     * Same PATCH URL with the wider CampaignUpdateRequest body. The emitted detail is filtered by
     * fields.
     */
    @PATCH("/3.0/campaigns/{campaign_id}")
    rx.Observable<Campaign_CampaignDetail> updateCampaign(@Path("campaign_id") String campaignId,
                                                          @Body CampaignUpdateRequest requestBody,
                                                          @Query("fields") String fields);

    /**
     * Reuses CampaignUpdateRequest as the body for an automation email.
     */
    @PATCH("/3.0/automations/{workflow_id}/emails/{workflow_email_id}")
    rx.Observable<AutomationEmail_AutomationEmailDetail> updateAutomationEmail(
            @Path("workflow_id") String workflowId,
            @Path("workflow_email_id") String workflowEmailId,
            @Body CampaignUpdateRequest requestBody,
            @Query("fields") String fields);

    /**
     * Same PATCH URL as updateAutomationEmail; it sends the delay request body and returns only
     * the status.
     */
    @PATCH("/3.0/automations/{workflow_id}/emails/{workflow_email_id}")
    Observable<Response<Void>> updateAutomationDelay(@Path("workflow_id") String workflowId,
            @Path("workflow_email_id") String workflowEmailId,
            @Body UpdateAutomationDelayRequest requestBody);

    /**
     * PUT replaces the campaign's content with the plain-text body; the Void result carries
     * nothing.
     */
    @PUT("/3.0/campaigns/{campaign_id}/content")
    rx.Observable<Void> updatePlainTextCampaignContent(@Path("campaign_id") String campaignId,
            @Body PlainTextCampaignContentUpdateRequest campaignUpdateRequest);

    @POST
    Observable<UploadFileResponse> uploadFile(@Url() String url,
                                              @Header("Authorization") String token,
                                              @Body UploadFileRequest uploadFileRequest);

    /**
     * Fetches any URL and returns the raw JSON object, leaving parsing to the caller.
     */
    @GET
    rx.Observable<JsonObject> genericPage(@Url() String url);

    /**
     * use_default_list=true is always sent with the submission.
     */
    @POST("/3.0/landing-pages?use_default_list=true")
    Observable<LandingPageSubmissionResponse> submitLandingPage(
            @Body LandingPageSubmissionRequest landingPageSubmissionRequest);

    /**
     * Reuses CreateCampaignRequest as a PATCH body for an existing campaign.
     */
    @PATCH("3.0/campaigns/{campaign_id}")
    rx.Observable<Campaign> patchCampaign(@Path("campaign_id") String campaignId,
                                          @Body CreateCampaignRequest createCampaignRequest);

    /**
     * Same body model as submitLandingPage, applied to the page named by pageId.
     */
    @PATCH("3.0/landing-pages/{page_id}")
    Observable<LandingPageSubmissionResponse> editLandingPage(
            @Path("page_id") String pageId,
            @Body LandingPageSubmissionRequest landingPageSubmissionRequest);

    /**
     * Deletes the whole list; only the status comes back.
     */
    @DELETE("3.0/lists/{list_id}")
    Observable<Response<Void>> deleteList(@Path("list_id") String listId);

    /**
     * Reads one landing page by id.
     */
    @GET("3.0/landing-pages/{page_id}")
    Observable<LandingPageResponse> getLandingPage(@Path("page_id") String pageId);

    /**
     * Deletes one brand by id; only the status comes back.
     */
    @DELETE("/3.0/brand/{brand_id}")
    Observable<Response<Void>> deleteBrand(@Path("brand_id") String brandId);

    /**
     * Bodiless publish action; only the status comes back.
     */
    @POST("/3.0/landing-pages/{outreach_id}/actions/publish")
    Observable<Response<Void>> publishLandingPage(@Path("outreach_id") String outreachId);

    /**
     * Detail and content of a postcard are separate calls on the same id.
     */
    @GET("/3.0/postcards/{id}")
    Observable<Postcard> getPostcardDetail(@Path("id") String id);

    /**
     * Content half of the postcard pair.
     */
    @GET("/3.0/postcards/{id}/content")
    Observable<PostcardContent> getPostcardContent(@Path("id") String id);

    /**
     * setFirstLogo posts a new brand, while replaceExistingLogo patches one by brandId; both send
     * the same logo request.
     */
    @POST("/3.0/brand")
    Observable<Brand> setFirstLogo(@Body UploadLogoRequest uploadLogoRequest);

    /**
     * PATCH counterpart of setFirstLogo, addressed by brandId.
     */
    @PATCH("/3.0/brand/{brand_id}")
    Observable<Brand> replaceExistingLogo(@Path("brand_id") String brandId,
            @Body UploadLogoRequest uploadLogoRequest);

    /**
     * Parses every brand the server lists, with no paging.
     */
    @GET("/3.0/brand")
    Observable<BrandsResponse> getBrands();

    /**
     * The URL keeps a slash before the query string. getWidgetList uses the identical URL with a
     * widget model.
     */
    @GET("3.0/lists/{list_id}/?include_total_contacts=true")
    Observable<Audience> getAudience(@Path("list_id") String listId, @Query("fields") String fields);

    /**
     * PATCH on the list, emitting the updated Audience.
     */
    @PATCH("3.0/lists/{list_id}")
    Observable<Audience> updateAudience(@Path("list_id") String listId,
            @Body AudienceRequest audienceRequest);

    /**
     * Pages lists oldest first; offset 0 with count 10 reads the first ten.
     */
    @GET("3.0/lists?sort_field=date_created&sort_dir=ASC&include_total_contacts=true")
    Observable<Audiences> getAudiences(@Query("offset") int offset, @Query("count") int count);

    /**
     * Unlike action, the counterpart of likeSuggestedContent.
     */
    @POST("/3.0/suggested-content/interactions/{content_id}/actions/unlike")
    Observable<Response<Void>> unlikeSuggestedContent(@Path("content_id") String contentId);

    /**
     * Like action on one content item.
     */
    @POST("/3.0/suggested-content/interactions/{content_id}/actions/like")
    Observable<Response<Void>> likeSuggestedContent(@Path("content_id") String contentId);

    /**
     * count is a boxed Integer, so null omits it, and a null filters string is omitted the same
     * way.
     */
    @GET("3.0/lists/{audience_id}/members/{contact_hash}/activity-feed")
    Observable<ContactDetailActivityResponse> getContactActivity(@Path("audience_id") String audienceId,
            @Path("contact_hash") String contactHash,
            @Query("activity_filters") String filters,
            @Query("count") Integer integer);

    /**
     * RxJava 1 twin of getAudience, parsed into a WidgetList.
     */
    @GET("3.0/lists/{list_id}/?include_total_contacts=true")
    rx.Observable<WidgetList> getWidgetList(@Path("list_id") String listId, @Query("fields") String fields);

    /**
     * Sends only count, with no sort or offset.
     */
    @GET("3.0/lists")
    rx.Observable<WidgetListsResponse> getWidgetLists(@Query("count") int count);

    /**
     * Starts verification of a domain from the request body; verifyDomainName completes it with
     * the code.
     */
    @POST("/3.0/verified-domains")
    Observable<Domain> sendDomainVerificationEmail(@Body SendDomainVerificationRequest sendDomainVerificationRequest);


    /**
     * domainName is URL-encoded into the path, and the verification code travels in the body.
     */
    @POST("/3.0/verified-domains/{domain_name}/actions/verify")
    Observable<Domain> verifyDomainName(@Path("domain_name") String domainName,
                                        @Body SendDomainVerificationCodeRequest sendDomainVerificationCodeRequest);


    /**
     * Takes only the file id in the path.
     */
    @GET("/3.0/file-manager/files/{file_id}")
    Observable<FileManagerResponse> getFileFromManager (@Path("file_id") String fileID);


    /**
     * Like uploadFile, the caller supplies both the full URL and the Authorization value.
     */
    @GET
    Observable<GetContentStudioFoldersResponse> getFoldersForAccount
            (@Url() String url,
            @Header("Authorization") String token);

}
