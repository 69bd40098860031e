/*
 * Gathers one event channel per kind of app event into a single Android ViewModel: each property
 * is an EventLiveDataManager whose type argument is that event's own class. Nothing here posts or
 * observes events. Code holding a reference to this ViewModel reads the property for the event it
 * cares about. Because every property is created once when the ViewModel is built, all holders of
 * the same instance reach the same manager objects.
 */
package com.meltetec.android.mcm.data.events

import androidx.lifecycle.ViewModel

/**
 * Extends androidx ViewModel, so the instance, and with it every manager below, is kept across
 * configuration changes of its owner instead of being rebuilt.
 */
class EventViewModel : ViewModel() {
    /**
     * Each property is a read-only val set up once at construction, so every reader of one
     * EventViewModel gets the same manager for a given event kind. The type argument ties that
     * manager to exactly one event class.
     */
    val contactEditedLiveData = EventLiveDataManager<ContactEdited>()
    val contactDeletedLiveData = EventLiveDataManager<ContactDeleted>()
    val tagsEditedLiveData = EventLiveDataManager<TagsEdited>()
    val tagSelectedLiveData = EventLiveDataManager<TagSelected>()
    val threadLabelsEditedLiveData = EventLiveDataManager<ThreadLabelsEdited>()
    val noteEditedLiveData = EventLiveDataManager<NoteEdited>()
    val audienceSelectedLiveData = EventLiveDataManager<AudienceSelected>()
    val audiencesEditedLiveData = EventLiveDataManager<AudiencesEdited>()
    val audienceDeletedLiveData = EventLiveDataManager<AudienceDeleted>()
    val audienceCreatedLiveData = EventLiveDataManager<AudienceCreated>()
    /**
     * Named without the LiveData suffix, as are landingPageSubscribeBlockEdited,
     * domainVerificationEmailSent and contentStudioFileSelected, yet it is the same kind of
     * manager as its neighbours.
     */
    val landingPageEdited = EventLiveDataManager<LandingPageEdited>()
    val landingPageCreatedLiveData = EventLiveDataManager<LandingPageCreated>()
    val socialPostCreatedLiveData = EventLiveDataManager<SocialPostCreated>()
    val contactAddedViaScanningLiveData = EventLiveDataManager<ContactAddedViaScanning>()
    val campaignCreatedLiveData = EventLiveDataManager<CampaignCreated>()
    val campaignSentLiveData = EventLiveDataManager<CampaignSent>()
    val campaignDeletedLiveData = EventLiveDataManager<CampaignDeleted>()
    val campaignReplicatedLiveData = EventLiveDataManager<CampaignReplicated>()
    val campaignRecipientsUpdatedLiveData = EventLiveDataManager<CampaignRecipientsUpdated>()
    val landingPageSubscribeBlockEdited =
        EventLiveDataManager<LandingPageSubscribeEdited>()
    val automationEditedLiveData = EventLiveDataManager<AutomationEdited>()
    val domainVerifiedLiveData = EventLiveDataManager<DomainVerified>()
    val domainVerificationEmailSent = EventLiveDataManager<DomainVerificationEmailSent>()
    val inboxMessageSentLiveData = EventLiveDataManager<InboxMessageSent>()
    val contactSelectedLiveData = EventLiveDataManager<ContactSelected>()
    val inboxThreadStatusChangedLiveData = EventLiveDataManager<InboxThreadStatusChanged>()
    val activeAudienceSwitchedLiveData = EventLiveDataManager<ActiveAudienceSwitched>()
    val inboxUnreadCountsLiveData = EventLiveDataManager<InboxUnreadCounts>()
    val outreachPublishedLiveData = EventLiveDataManager<OutreachPublished>()
    val campaignScheduledLiveData = EventLiveDataManager<CampaignScheduled>()
    val templateSelectedLiveData = EventLiveDataManager<TemplateSelected>()
    val logoChangedLiveData = EventLiveDataManager<LogoChanged>()
    val campaignContentEditedLiveData = EventLiveDataManager<CampaignContentEdited>()
    /**
     * RTNOCampaignDrafted and the three sent kinds below are distinct classes, each with its own
     * separately typed manager, so their events are kept apart by type.
     */
    val rtnoCampaignDraftedLiveData = EventLiveDataManager<RTNOCampaignDrafted>()
    val rtnoCampaignSentLiveData = EventLiveDataManager<RTNOCampaignSent>()
    val rtnsCampaignSentLiveData = EventLiveDataManager<RTNSCampaignSent>()
    val rtnpCampaignSentLiveData = EventLiveDataManager<RTNPCampaignSent>()
    val contentStudioFileSelected = EventLiveDataManager<ContentStudioFileSelected>()
    val contentStudioFileUpdatedLiveData = EventLiveDataManager<ContentStudioFileUpdated>()
    val suggestedContentInteractedLiveData =
        EventLiveDataManager<SuggestedContentInteracted>()
    val mergeFieldCreatedLiveData = EventLiveDataManager<MergeFieldCreated>()
    val usernameSelectedLiveData = EventLiveDataManager<UsernameSelected>()
    val userEnteredNuniEditorLiveData = EventLiveDataManager<UserEnteredNuniEditor>()
    val productForCampaignLiveData = EventLiveDataManager<ProductForCampaignSelected>()
    val fbAdFeedbackAddressedLiveData = EventLiveDataManager<FbAdFeedbackAddressed>()
    val oneClickWelcomeDraftedLiveData = EventLiveDataManager<OneClickWelcomeDrafted>()
    val abandonedCartDraftedLiveData = EventLiveDataManager<AbandonedCartDrafted>()
    val productRetargetingDraftedLiveData = EventLiveDataManager<ProductRetargetingDrafted>()
}
