/*
 * Supplies Gson with JSON type adapters for the app's value classes through one factory method.
 * Gson calls create with the requested type token, and the method takes the token's raw class and
 * tests it against a fixed chain of classes, top to bottom. The first class that accepts the raw
 * class wins, and its static typeAdapter method builds the adapter from the same Gson instance
 * that asked. If no test passes, the method returns null so Gson falls through to its other
 * factories. The factory holds no fields, so the only thing that decides which adapter a type
 * receives is the order of the checks.
 */
package com.meltetec.android.mcm;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.meltetec.android.mcm.api.CampaignResponse;
import com.meltetec.android.mcm.api.value.AccountAvailabilityResponse;
import com.meltetec.android.mcm.api.value.Automation;
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail;
import com.meltetec.android.mcm.api.value.AutomationEmailsResponse;
import com.meltetec.android.mcm.api.value.Campaign;
import com.meltetec.android.mcm.api.value.CampaignContentResponse;
import com.meltetec.android.mcm.api.value.CampaignRecipientsUpdateRequest;
import com.meltetec.android.mcm.api.value.CampaignUpdateRequest;
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail;
import com.meltetec.android.mcm.api.value.ClickMember;
import com.meltetec.android.mcm.api.value.ContactInfo;
import com.meltetec.android.mcm.api.value.CountryMemberStats;
import com.meltetec.android.mcm.api.value.CreateCampaignRequest;
import com.meltetec.android.mcm.api.value.CreateSegmentRequest;
import com.meltetec.android.mcm.api.value.DeliveryStatusPartial;
import com.meltetec.android.mcm.api.value.EcommCustomer;
import com.meltetec.android.mcm.api.value.EcommOrder;
import com.meltetec.android.mcm.api.value.EcommOrderResponse;
import com.meltetec.android.mcm.api.value.EcommOutreach;
import com.meltetec.android.mcm.api.value.EcommProduct;
import com.meltetec.android.mcm.api.value.EmailClient;
import com.meltetec.android.mcm.api.value.ErrorResponse;
import com.meltetec.android.mcm.api.value.ExploreItemsResponse;
import com.meltetec.android.mcm.api.value.GooglePlacesAddress;
import com.meltetec.android.mcm.api.value.InterestCondition;
import com.meltetec.android.mcm.api.value.ListCountResponse;
import com.meltetec.android.mcm.api.value.ListInterestCategoriesResponse;
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.MCMinimalList;
import com.meltetec.android.mcm.api.value.NeapolitanHeartbeat;
import com.meltetec.android.mcm.api.value.NeapolitanMessageResponse;
import com.meltetec.android.mcm.api.value.OldDeliveryStatus;
import com.meltetec.android.mcm.api.value.OpenMemberOld;
import com.meltetec.android.mcm.api.value.PhoneVerification;
import com.meltetec.android.mcm.api.value.PlainTextCampaignContentUpdateRequest;
import com.meltetec.android.mcm.api.value.PostcardReport;
import com.meltetec.android.mcm.api.value.PushRegistrationRequest;
import com.meltetec.android.mcm.api.value.PushUnregistrationRequest;
import com.meltetec.android.mcm.api.value.Report_ReportDetail;
import com.meltetec.android.mcm.api.value.SearchCampaignsResponse;
import com.meltetec.android.mcm.api.value.Segment;
import com.meltetec.android.mcm.api.value.SegmentOptions;
import com.meltetec.android.mcm.api.value.SendChecklist;
import com.meltetec.android.mcm.api.value.SignUpInfo;
import com.meltetec.android.mcm.api.value.SignUpOptions;
import com.meltetec.android.mcm.api.value.SignUpRequest;
import com.meltetec.android.mcm.api.value.SignUpResponse;
import com.meltetec.android.mcm.api.value.SignupErrorResponse;
import com.meltetec.android.mcm.api.value.StartSignupRequest;
import com.meltetec.android.mcm.api.value.States;
import com.meltetec.android.mcm.api.value.StoreDetailResponse;
import com.meltetec.android.mcm.api.value.SubReports;
import com.meltetec.android.mcm.api.value.TemplateResponse;
import com.meltetec.android.mcm.api.value.Tips;
import com.meltetec.android.mcm.api.value.Unsubscriber;
import com.meltetec.android.mcm.api.value.User;
import com.meltetec.android.mcm.api.value.Variant;
import com.meltetec.android.mcm.api.value.Verification;
import com.meltetec.android.mcm.api.value.WidgetListsResponse;
import com.meltetec.android.mcm.api.value.ad.Ad;
import com.meltetec.android.mcm.api.value.ad.AdEcomm;
import com.meltetec.android.mcm.api.value.auth.TwoFactorChallenge;
import com.meltetec.android.mcm.ui.home.detail.report.Campaign_ReportDetail;
import com.meltetec.android.mcm.ui.home.master.campaigns.FacebookAd;
import com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd;
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach;
import com.meltetec.android.mcm.ui.neapolitan.ContentBlockResponse;
import com.meltetec.android.mcm.ui.neapolitan.KeyboardUpResponse;
import com.meltetec.android.mcm.widgets.addsubscribers.WidgetList;

/**
 * Nothing here runs until an instance is registered on a GsonBuilder as a type adapter factory.
 * After that, Gson consults it whenever it needs an adapter for a type it has not yet resolved.
 * Gson keeps the adapters it obtains per type token, so for one Gson instance each listed type's
 * typeAdapter method is normally reached once, not on every serialization.
 */
public final class AutoValueGson_AutoValueGsonTypeAdapterFactory extends AutoValueGsonTypeAdapterFactory {

  /**
   * Each return narrows a concrete adapter to TypeAdapter<T>. Generics are erased at runtime, so
   * that cast is never checked when it executes. It is correct only because of the
   * isAssignableFrom test directly above it, which is why a new branch must keep the test and the
   * returned adapter naming the same class.
   */
  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Generic arguments are dropped here. For TypeToken<List<Campaign>>, the raw class is List, so
    // no test below passes and null is returned. Gson's own collection handling then asks for an
    // adapter for Campaign on its own, and that second request reaches the Campaign branch.
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom is true when rawType is the listed class itself or any subclass or
    // implementor of it. A request for a class that extends AccountAvailabilityResponse therefore
    // gets AccountAvailabilityResponse's adapter here instead of falling through to null. This is
    // what lets an exact-match chain also serve concrete subclasses of the listed value types.
    if (AccountAvailabilityResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AccountAvailabilityResponse.typeAdapter(gson);
    }
    // This class is named by its full package path rather than through an import. The test is
    // therefore bound to the api.value class of that name, whatever other classes with the same
    // simple name exist elsewhere.
    if (com.meltetec.android.mcm.api.value.AccountDetails.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) com.meltetec.android.mcm.api.value.AccountDetails.typeAdapter(gson);
    }
    // AdEcomm lives in the ad subpackage. The Ad class in that package is never tested by name;
    // only its nested Budget and Feedback are, near the end of the chain.
    if (AdEcomm.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AdEcomm.typeAdapter(gson);
    }
    // Nested classes get their own checks because nesting is not inheritance.
    // Automation.class.isAssignableFrom(Automation.Recipients.class) is false, so a request for
    // Recipients fails this test and is caught by the next one.
    if (Automation.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Automation.typeAdapter(gson);
    }
    if (Automation.Recipients.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Automation.Recipients.typeAdapter(gson);
    }
    if (Automation.ReportSummary.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Automation.ReportSummary.typeAdapter(gson);
    }
    if (Automation.Settings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Automation.Settings.typeAdapter(gson);
    }
    if (Automation.TriggerSettings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Automation.TriggerSettings.typeAdapter(gson);
    }
    // AutomationEmail_AutomationEmailDetail and its nested Delay, Recipients and Settings are
    // tested one by one, outer class first. Each nested class needs its own branch, or requests
    // for it would fall through to null.
    if (AutomationEmail_AutomationEmailDetail.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AutomationEmail_AutomationEmailDetail.typeAdapter(gson);
    }
    if (AutomationEmail_AutomationEmailDetail.Delay.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AutomationEmail_AutomationEmailDetail.Delay.typeAdapter(gson);
    }
    if (AutomationEmail_AutomationEmailDetail.Recipients.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AutomationEmail_AutomationEmailDetail.Recipients.typeAdapter(gson);
    }
    if (AutomationEmail_AutomationEmailDetail.Settings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AutomationEmail_AutomationEmailDetail.Settings.typeAdapter(gson);
    }
    // AutomationEmailsResponse, its nested Email, and the classes nested under Email are all
    // listed separately. A simple name such as Delay or Settings appears under several parents in
    // this chain. These are distinct classes, so only the qualifying outer name decides which
    // adapter is returned.
    if (AutomationEmailsResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AutomationEmailsResponse.typeAdapter(gson);
    }
    if (AutomationEmailsResponse.Email.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AutomationEmailsResponse.Email.typeAdapter(gson);
    }
    if (AutomationEmailsResponse.Email.Delay.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AutomationEmailsResponse.Email.Delay.typeAdapter(gson);
    }
    if (AutomationEmailsResponse.Email.ReportSummary.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AutomationEmailsResponse.Email.ReportSummary.typeAdapter(gson);
    }
    if (AutomationEmailsResponse.Email.Settings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AutomationEmailsResponse.Email.Settings.typeAdapter(gson);
    }
    // The first passing test returns at once. If a listed class extended a class checked earlier,
    // it would receive the earlier adapter, and its own branch further down would never run. A
    // branch for a subclass must therefore sit above the branch for its parent.
    if (Campaign.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign.typeAdapter(gson);
    }
    if (Campaign.Recipients.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign.Recipients.typeAdapter(gson);
    }
    if (Campaign.ReportSummary.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign.ReportSummary.typeAdapter(gson);
    }
    if (Campaign.Settings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign.Settings.typeAdapter(gson);
    }
    if (Campaign.VariateSettings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign.VariateSettings.typeAdapter(gson);
    }
    // Combination is nested two levels down, under VariateSettings inside Campaign. It still needs
    // its own branch, because neither enclosing class's test accepts it.
    if (Campaign.VariateSettings.Combination.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign.VariateSettings.Combination.typeAdapter(gson);
    }
    if (CampaignContentResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CampaignContentResponse.typeAdapter(gson);
    }
    if (CampaignRecipientsUpdateRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CampaignRecipientsUpdateRequest.typeAdapter(gson);
    }
    if (CampaignRecipientsUpdateRequest.Recipients.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CampaignRecipientsUpdateRequest.Recipients.typeAdapter(gson);
    }
    // CampaignResponse is imported from the api package, not from api.value like most classes
    // here. A type's package has no bearing on whether it can be listed, as long as it offers a
    // static typeAdapter(Gson).
    if (CampaignResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CampaignResponse.typeAdapter(gson);
    }
    if (CampaignUpdateRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CampaignUpdateRequest.typeAdapter(gson);
    }
    if (CampaignUpdateRequest.Settings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CampaignUpdateRequest.Settings.typeAdapter(gson);
    }
    // Campaign_CampaignDetail and Campaign_ReportDetail both contain classes named Recipients,
    // SegmentOpts, Conditions, ReportSummary and Settings. Each is tested through its full outer
    // path, so a request for Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions is answered
    // only by the matching branch below, never by the report variant.
    if (Campaign_CampaignDetail.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign_CampaignDetail.typeAdapter(gson);
    }
    if (Campaign_CampaignDetail.Recipients.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign_CampaignDetail.Recipients.typeAdapter(gson);
    }
    if (Campaign_CampaignDetail.Recipients.SegmentOpts.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign_CampaignDetail.Recipients.SegmentOpts.typeAdapter(gson);
    }
    if (Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions.typeAdapter(gson);
    }
    if (Campaign_CampaignDetail.ReportSummary.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign_CampaignDetail.ReportSummary.typeAdapter(gson);
    }
    if (Campaign_CampaignDetail.Settings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign_CampaignDetail.Settings.typeAdapter(gson);
    }
    // Campaign_ReportDetail comes from a UI package rather than the api packages. The chain mixes
    // classes from several packages and treats them all the same way.
    if (Campaign_ReportDetail.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign_ReportDetail.typeAdapter(gson);
    }
    if (Campaign_ReportDetail.Recipients.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign_ReportDetail.Recipients.typeAdapter(gson);
    }
    if (Campaign_ReportDetail.Recipients.SegmentOpts.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign_ReportDetail.Recipients.SegmentOpts.typeAdapter(gson);
    }
    // This is the deepest nesting in the report variant. Conditions sits under SegmentOpts, which
    // sits under Recipients, and each of those three levels has its own test.
    if (Campaign_ReportDetail.Recipients.SegmentOpts.Conditions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign_ReportDetail.Recipients.SegmentOpts.Conditions.typeAdapter(gson);
    }
    if (Campaign_ReportDetail.ReportSummary.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign_ReportDetail.ReportSummary.typeAdapter(gson);
    }
    if (Campaign_ReportDetail.Settings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign_ReportDetail.Settings.typeAdapter(gson);
    }
    if (Campaign_ReportDetail.VariateSettings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign_ReportDetail.VariateSettings.typeAdapter(gson);
    }
    if (Campaign_ReportDetail.VariateSettings.Combination.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Campaign_ReportDetail.VariateSettings.Combination.typeAdapter(gson);
    }
    // From here the entries roughly follow the alphabetical order of their outer class names, with
    // nested classes after their parent. That order only affects results where one listed class is
    // assignable to another, as explained at the Campaign branch.
    if (ClickMember.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ClickMember.typeAdapter(gson);
    }
    if (ContactInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ContactInfo.typeAdapter(gson);
    }
    // ContentBlockResponse comes from the ui.neapolitan package, as does KeyboardUpResponse
    // further down. They are handled exactly like the api value classes.
    if (ContentBlockResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ContentBlockResponse.typeAdapter(gson);
    }
    if (CountryMemberStats.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CountryMemberStats.typeAdapter(gson);
    }
    if (CreateCampaignRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CreateCampaignRequest.typeAdapter(gson);
    }
    // CreateCampaignRequest.Recipients and CreateCampaignRequest.Settings share simple names with
    // classes under Campaign and Automation. Only the outer class in the test tells them apart.
    if (CreateCampaignRequest.Recipients.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CreateCampaignRequest.Recipients.typeAdapter(gson);
    }
    if (CreateCampaignRequest.Settings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CreateCampaignRequest.Settings.typeAdapter(gson);
    }
    if (CreateSegmentRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CreateSegmentRequest.typeAdapter(gson);
    }
    if (DeliveryStatusPartial.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DeliveryStatusPartial.typeAdapter(gson);
    }
    if (EcommCustomer.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EcommCustomer.typeAdapter(gson);
    }
    if (EcommOrder.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EcommOrder.typeAdapter(gson);
    }
    if (EcommOrderResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EcommOrderResponse.typeAdapter(gson);
    }
    if (EcommOutreach.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EcommOutreach.typeAdapter(gson);
    }
    if (EcommProduct.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EcommProduct.typeAdapter(gson);
    }
    if (EmailClient.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EmailClient.typeAdapter(gson);
    }
    // ErrorResponse is matched like any other value type. This factory only picks adapters by
    // class, so when an error body is parsed into it is decided by the caller.
    if (ErrorResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ErrorResponse.typeAdapter(gson);
    }
    if (ExploreItemsResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ExploreItemsResponse.typeAdapter(gson);
    }
    // ExploreWebItem is reached only through its own test. When a parent object contains it, Gson
    // makes a separate create call for it, and that call travels the chain from the top again.
    if (ExploreItemsResponse.ExploreWebItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ExploreItemsResponse.ExploreWebItem.typeAdapter(gson);
    }
    if (GooglePlacesAddress.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GooglePlacesAddress.typeAdapter(gson);
    }
    if (InterestCondition.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) InterestCondition.typeAdapter(gson);
    }
    if (KeyboardUpResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) KeyboardUpResponse.typeAdapter(gson);
    }
    if (ListCountResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ListCountResponse.typeAdapter(gson);
    }
    if (ListInterestCategoriesResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ListInterestCategoriesResponse.typeAdapter(gson);
    }
    if (ListMergeFieldsResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ListMergeFieldsResponse.typeAdapter(gson);
    }
    // MergeField and its nested Options form a two-level chain under ListMergeFieldsResponse. Each
    // level is tested independently, so both keep working even if only one of them is serialized.
    if (ListMergeFieldsResponse.MergeField.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ListMergeFieldsResponse.MergeField.typeAdapter(gson);
    }
    if (ListMergeFieldsResponse.MergeField.Options.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ListMergeFieldsResponse.MergeField.Options.typeAdapter(gson);
    }
    if (MCMAccount.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MCMAccount.typeAdapter(gson);
    }
    if (MCMinimalList.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MCMinimalList.typeAdapter(gson);
    }
    if (NeapolitanHeartbeat.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NeapolitanHeartbeat.typeAdapter(gson);
    }
    if (NeapolitanMessageResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NeapolitanMessageResponse.typeAdapter(gson);
    }
    // NeapolitanMessageResponse.Data is listed separately from its outer class. Without this
    // branch, a request for Data would fall through every test and this factory would return null
    // for it.
    if (NeapolitanMessageResponse.Data.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NeapolitanMessageResponse.Data.typeAdapter(gson);
    }
    if (OldDeliveryStatus.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) OldDeliveryStatus.typeAdapter(gson);
    }
    if (OpenMemberOld.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) OpenMemberOld.typeAdapter(gson);
    }
    if (Outreach.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Outreach.typeAdapter(gson);
    }
    if (Outreach.Recipients.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Outreach.Recipients.typeAdapter(gson);
    }
    if (Outreach.ReportSummary.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Outreach.ReportSummary.typeAdapter(gson);
    }
    // Outreach.ReportSummary.Ecommerce is one of several classes named Ecommerce in the chain,
    // alongside those under PostcardReport and Report_ReportDetail. Each resolves only through its
    // own qualified test.
    if (Outreach.ReportSummary.Ecommerce.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Outreach.ReportSummary.Ecommerce.typeAdapter(gson);
    }
    if (Outreach.Settings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Outreach.Settings.typeAdapter(gson);
    }
    if (PhoneVerification.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PhoneVerification.typeAdapter(gson);
    }
    if (PlainTextCampaignContentUpdateRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlainTextCampaignContentUpdateRequest.typeAdapter(gson);
    }
    if (PostcardReport.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PostcardReport.typeAdapter(gson);
    }
    // PostcardReport's nested Audience, CountrySendCount, Ecommerce and TotalSpent each get their
    // own branch. Ecommerce.TotalRevenue sits one level deeper and is tested right after its
    // parent.
    if (PostcardReport.Audience.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PostcardReport.Audience.typeAdapter(gson);
    }
    if (PostcardReport.CountrySendCount.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PostcardReport.CountrySendCount.typeAdapter(gson);
    }
    if (PostcardReport.Ecommerce.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PostcardReport.Ecommerce.typeAdapter(gson);
    }
    if (PostcardReport.Ecommerce.TotalRevenue.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PostcardReport.Ecommerce.TotalRevenue.typeAdapter(gson);
    }
    if (PostcardReport.TotalSpent.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PostcardReport.TotalSpent.typeAdapter(gson);
    }
    if (PushRegistrationRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PushRegistrationRequest.typeAdapter(gson);
    }
    if (PushUnregistrationRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PushUnregistrationRequest.typeAdapter(gson);
    }
    // Report_ReportDetail's nested metric classes, Bounces through TimeSeries, are listed one by
    // one. Adding a nested class to it without a branch here means Gson must find an adapter for
    // that class somewhere else.
    if (Report_ReportDetail.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Report_ReportDetail.typeAdapter(gson);
    }
    if (Report_ReportDetail.Bounces.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Report_ReportDetail.Bounces.typeAdapter(gson);
    }
    if (Report_ReportDetail.Clicks.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Report_ReportDetail.Clicks.typeAdapter(gson);
    }
    if (Report_ReportDetail.Ecommerce.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Report_ReportDetail.Ecommerce.typeAdapter(gson);
    }
    if (Report_ReportDetail.FacebookLikes.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Report_ReportDetail.FacebookLikes.typeAdapter(gson);
    }
    if (Report_ReportDetail.Forwards.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Report_ReportDetail.Forwards.typeAdapter(gson);
    }
    if (Report_ReportDetail.Opens.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Report_ReportDetail.Opens.typeAdapter(gson);
    }
    if (Report_ReportDetail.TimeSeries.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Report_ReportDetail.TimeSeries.typeAdapter(gson);
    }
    if (SearchCampaignsResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SearchCampaignsResponse.typeAdapter(gson);
    }
    if (SearchCampaignsResponse.Result.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SearchCampaignsResponse.Result.typeAdapter(gson);
    }
    if (Segment.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Segment.typeAdapter(gson);
    }
    if (SegmentOptions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SegmentOptions.typeAdapter(gson);
    }
    if (SendChecklist.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SendChecklist.typeAdapter(gson);
    }
    if (SendChecklist.ChecklistItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SendChecklist.ChecklistItem.typeAdapter(gson);
    }
    // Only SignUpInfo.PhoneInfo is tested; SignUpInfo itself is not. A request for SignUpInfo gets
    // no adapter from this factory unless that class is assignable to another class listed in the
    // chain.
    if (SignUpInfo.PhoneInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SignUpInfo.PhoneInfo.typeAdapter(gson);
    }
    if (SignUpOptions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SignUpOptions.typeAdapter(gson);
    }
    // SignUpOptions.Country follows its outer class. The two tests are independent, so either
    // class resolves even if the other is never requested.
    if (SignUpOptions.Country.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SignUpOptions.Country.typeAdapter(gson);
    }
    if (SignUpRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SignUpRequest.typeAdapter(gson);
    }
    if (SignUpRequest.Address.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SignUpRequest.Address.typeAdapter(gson);
    }
    if (SignUpRequest.Organization.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SignUpRequest.Organization.typeAdapter(gson);
    }
    if (SignUpResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SignUpResponse.typeAdapter(gson);
    }
    // SignupErrorResponse and its nested Error are both listed. Error's test names the nested
    // class, so it cannot be confused with ErrorResponse tested earlier.
    if (SignupErrorResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SignupErrorResponse.typeAdapter(gson);
    }
    if (SignupErrorResponse.Error.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SignupErrorResponse.Error.typeAdapter(gson);
    }
    if (StartSignupRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StartSignupRequest.typeAdapter(gson);
    }
    if (States.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) States.typeAdapter(gson);
    }
    // States.State is tested after States. A request for the outer class stops at the States
    // branch, and a request for State moves on to this one.
    if (States.State.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) States.State.typeAdapter(gson);
    }
    if (StoreDetailResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StoreDetailResponse.typeAdapter(gson);
    }
    if (SubReports.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SubReports.typeAdapter(gson);
    }
    if (TemplateResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TemplateResponse.typeAdapter(gson);
    }
    if (Tips.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Tips.typeAdapter(gson);
    }
    if (Tips.Tip.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Tips.Tip.typeAdapter(gson);
    }
    // TwoFactorChallenge is imported from the auth subpackage. It is handled exactly like the
    // other entries.
    if (TwoFactorChallenge.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TwoFactorChallenge.typeAdapter(gson);
    }
    if (Unsubscriber.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Unsubscriber.typeAdapter(gson);
    }
    if (User.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) User.typeAdapter(gson);
    }
    if (Variant.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Variant.typeAdapter(gson);
    }
    if (Verification.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Verification.typeAdapter(gson);
    }
    // WidgetList and WidgetList.Stats come from a widgets package. WidgetListsResponse, checked
    // next, is a separate class, so each needs its own test.
    if (WidgetList.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WidgetList.typeAdapter(gson);
    }
    if (WidgetList.Stats.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WidgetList.Stats.typeAdapter(gson);
    }
    if (WidgetListsResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WidgetListsResponse.typeAdapter(gson);
    }
    // Ad.Budget and GoogleAd.Budget, further down, are distinct classes. Each matches only its own
    // test, so a request for one never receives the other's adapter.
    if (Ad.Budget.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Ad.Budget.typeAdapter(gson);
    }
    if (Ad.Feedback.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Ad.Feedback.typeAdapter(gson);
    }
    // FacebookAd and its nested Channel, Audience, Audience.EmailSource, Content and
    // Content.Attachment are each tested with a separate branch. Nested classes follow their outer
    // class.
    if (FacebookAd.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FacebookAd.typeAdapter(gson);
    }
    if (FacebookAd.Channel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FacebookAd.Channel.typeAdapter(gson);
    }
    if (FacebookAd.Audience.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FacebookAd.Audience.typeAdapter(gson);
    }
    if (FacebookAd.Audience.EmailSource.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FacebookAd.Audience.EmailSource.typeAdapter(gson);
    }
    if (FacebookAd.Content.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FacebookAd.Content.typeAdapter(gson);
    }
    if (FacebookAd.Content.Attachment.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FacebookAd.Content.Attachment.typeAdapter(gson);
    }
    // GoogleAd repeats the nested names Channel, Audience and Content used under FacebookAd. The
    // outer class in each test keeps the two ad families apart.
    if (GoogleAd.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GoogleAd.typeAdapter(gson);
    }
    if (GoogleAd.Channel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GoogleAd.Channel.typeAdapter(gson);
    }
    if (GoogleAd.Audience.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GoogleAd.Audience.typeAdapter(gson);
    }
    if (GoogleAd.Content.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GoogleAd.Content.typeAdapter(gson);
    }
    if (GoogleAd.Content.DisplayAd.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GoogleAd.Content.DisplayAd.typeAdapter(gson);
    }
    if (GoogleAd.Budget.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GoogleAd.Budget.typeAdapter(gson);
    }
    // Returning null follows Gson's factory contract and means this factory does not handle the
    // type. Gson then asks its remaining factories, so unlisted classes and generic containers are
    // still serialized by other means rather than failing here.
    return null;
  }
}
