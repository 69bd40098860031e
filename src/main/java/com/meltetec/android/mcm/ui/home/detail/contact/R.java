package com.meltetec.android.mcm.ui.home.detail.contact;

public final class R {
  public static final class animator {
    public static final int shutter_grow=0x7f020029;

    public static final int shutter_restore=0x7f02002a;

    private animator() {}
  }

  public static final class color {
    public static final int high_five_bg_color=0x7f060316;

    private color() {}
  }

  public static final class dimen {
    public static final int add_contact_toast_hide_height=0x7f070071;

    public static final int contact_scanning_collapsed_preview_height=0x7f070089;

    public static final int contact_scanning_expanded_preview_height=0x7f07008a;

    private dimen() {}
  }

  public static final class drawable {
    public static final int contact_header_background_1=0x7f0800db;

    public static final int contact_header_background_10=0x7f0800dc;

    public static final int contact_header_background_2=0x7f0800dd;

    public static final int contact_header_background_3=0x7f0800de;

    public static final int contact_header_background_4=0x7f0800df;

    public static final int contact_header_background_5=0x7f0800e0;

    public static final int contact_header_background_6=0x7f0800e1;

    public static final int contact_header_background_7=0x7f0800e2;

    public static final int contact_header_background_8=0x7f0800e3;

    public static final int contact_header_background_9=0x7f0800e4;

    public static final int ic_activity_bounce=0x7f080110;

    public static final int ic_activity_click=0x7f080111;

    public static final int ic_activity_open=0x7f080112;

    public static final int ic_activity_phone=0x7f080113;

    public static final int ic_activity_sent=0x7f080114;

    public static final int ic_activity_unsub=0x7f080115;

    public static final int ic_camera_shutter_clicked=0x7f080177;

    public static final int ic_camera_shutter_default=0x7f080178;

    public static final int ic_collapse_image=0x7f080214;

    public static final int ic_expand_image=0x7f08027b;

    public static final int ic_learn_more=0x7f0802df;

    public static final int ic_link=0x7f0802e6;

    private drawable() {}
  }

  public static final class id {
    public static final int VIPBadge=0x7f0a0027;

    public static final int actionsBarrier=0x7f0a0130;

    public static final int activityHint=0x7f0a0135;

    public static final int activityIcon=0x7f0a0136;

    public static final int activitySecondaryIcon=0x7f0a0137;

    public static final int activityTimestamp=0x7f0a0139;

    public static final int activityTitle=0x7f0a013a;

    public static final int addNewAMF=0x7f0a0154;

    public static final int addNoteBtn=0x7f0a0155;

    public static final int addTagsCI=0x7f0a0157;

    public static final int add_subscriber_checkbox_item_text=0x7f0a015c;

    public static final int add_subscriber_dropdown_item_text=0x7f0a015d;

    public static final int add_subscriber_radio_item_text=0x7f0a015e;

    public static final int appBar=0x7f0a01b1;

    public static final int audienceCell=0x7f0a01c8;

    public static final int audienceChooserCI=0x7f0a01ca;

    public static final int audience_layout=0x7f0a01d7;

    public static final int backgroundImage=0x7f0a021a;

    public static final int badgesBarrier=0x7f0a021c;

    public static final int barcode_results_container=0x7f0a022f;

    public static final int bottomDivider=0x7f0a0251;

    public static final int bottom_bar_layout=0x7f0a0257;

    public static final int button=0x7f0a028b;

    public static final int callAction=0x7f0a02a2;

    public static final int cameraHintText=0x7f0a02a4;

    public static final int cameraMessageBody=0x7f0a02a5;

    public static final int cameraMessageButton=0x7f0a02a6;

    public static final int cameraMessageHeader=0x7f0a02a7;

    public static final int cameraMessageSettingsAlert=0x7f0a02a8;

    public static final int cameraViewOutline=0x7f0a02aa;

    public static final int categoriesContainerCI=0x7f0a02cf;

    public static final int categoriesDividerCI=0x7f0a02d0;

    public static final int characterCount=0x7f0a02eb;

    public static final int checkboxSC=0x7f0a02f1;

    public static final int checkmarkMF=0x7f0a02f6;

    public static final int clearButton=0x7f0a0303;

    public static final int collapsingToolbar=0x7f0a0326;

    public static final int columnErrorFIC=0x7f0a0333;

    public static final int columnHeaderFIC=0x7f0a0334;

    public static final int columnIndicatorFICM=0x7f0a0335;

    public static final int columnLabelDividerCMF=0x7f0a0336;

    public static final int columnTitleFIC=0x7f0a0337;

    public static final int columnsPagerFICM=0x7f0a0339;

    public static final int contactActivityEmpty=0x7f0a035c;

    public static final int contactActivityError=0x7f0a035d;

    public static final int contactActivityErrorRetry=0x7f0a035e;

    public static final int contactActivityLoading=0x7f0a0360;

    public static final int contactAddedSnackbar=0x7f0a0361;

    public static final int contactDetailContainer=0x7f0a0364;

    public static final int contactEngagementEmptyView=0x7f0a0366;

    public static final int contactMenuTitle=0x7f0a0369;

    public static final int contactNotesEmpty=0x7f0a036c;

    public static final int contact_detail_menu_edit=0x7f0a036f;

    public static final int contact_detail_notes_copy=0x7f0a0370;

    public static final int contact_detail_notes_delete=0x7f0a0371;

    public static final int contact_detail_notes_edit=0x7f0a0372;

    public static final int contact_import_selection_next=0x7f0a0373;

    public static final int contactsCIS=0x7f0a0375;

    public static final int contacts_list_filter_item=0x7f0a037a;

    public static final int contacts_list_search_item=0x7f0a037b;

    public static final int contacts_list_tag_item=0x7f0a037c;

    public static final int containerView=0x7f0a038c;

    public static final int continueOC=0x7f0a039c;

    public static final int dialog_single_choice_recycler=0x7f0a0427;

    public static final int divider=0x7f0a0449;

    public static final int dividerFIC=0x7f0a0456;

    public static final int dividerView=0x7f0a045f;

    public static final int doneFab=0x7f0a046b;

    public static final int doneValidatorFab=0x7f0a046d;

    public static final int ecommerceEngagement=0x7f0a048b;

    public static final int editContactComposeView=0x7f0a048f;

    public static final int editText=0x7f0a0495;

    public static final int emailAction=0x7f0a04a8;

    public static final int emailEditText=0x7f0a04ad;

    public static final int emailFICR=0x7f0a04ae;

    public static final int emailTextLayout=0x7f0a04b6;

    public static final int email_client_count_VEC=0x7f0a04bb;

    public static final int emptyCIS=0x7f0a04c2;

    public static final int emptyView=0x7f0a04c7;

    public static final int emptyViewSubtitleText=0x7f0a04c9;

    public static final int emptyViewTitleText=0x7f0a04ca;

    public static final int empty_view=0x7f0a04cf;

    public static final int enableColumnSwitchFIC=0x7f0a04d2;

    public static final int engagementDescription=0x7f0a04d8;

    public static final int errantStateViewFICM=0x7f0a04e2;

    public static final int errorCIS=0x7f0a04eb;

    public static final int errorState=0x7f0a04ee;

    public static final int error_view=0x7f0a04f2;

    public static final int exit_import=0x7f0a0501;

    public static final int expandPreviewButton=0x7f0a0503;

    public static final int fab=0x7f0a0518;

    public static final int fieldNameCMF=0x7f0a053d;

    public static final int fieldTypeCMF=0x7f0a053e;

    public static final int fileCellCI=0x7f0a053f;

    public static final int fileErrorTextViewCI=0x7f0a0540;

    public static final int imagePreview=0x7f0a0644;

    public static final int importButtonFICM=0x7f0a0655;

    public static final int importCreationProgressBarPhase1OC=0x7f0a0658;

    public static final int importCreationProgressBarPhase2OC=0x7f0a0659;

    public static final int importCreationProgressContainerOC=0x7f0a065a;

    public static final int inboxAction=0x7f0a0663;

    public static final int initialDataErrorContainerOC=0x7f0a0680;

    public static final int inputsContainerOC=0x7f0a0689;

    public static final int interestCategoryHeaderCI=0x7f0a06a2;

    public static final int leaderText=0x7f0a0709;

    public static final int listNameTextView=0x7f0a074b;

    public static final int loadingBar=0x7f0a0776;

    public static final int match_spinner=0x7f0a07a0;

    public static final int mergeFieldNameMF=0x7f0a07e5;

    public static final int mergeFieldTakenMF=0x7f0a07e6;

    public static final int mergeFieldsAMF=0x7f0a07e7;

    public static final int myPhotosButton=0x7f0a0841;

    public static final int navigation_disclosure=0x7f0a085e;

    public static final int newLabelHeadingCMF=0x7f0a0870;

    public static final int noPermissionLayout=0x7f0a0880;

    public static final int note=0x7f0a088a;

    public static final int noteAction=0x7f0a088b;

    public static final int noteDescription=0x7f0a088d;

    public static final int noteMenu=0x7f0a088e;

    public static final int noteSingleAction=0x7f0a0890;

    public static final int notes=0x7f0a0891;

    public static final int numRowsFICM=0x7f0a089b;

    public static final int pager_fragment_toolbar=0x7f0a093b;

    public static final int pagingRecyclerLayout=0x7f0a093e;

    public static final int pagingRecyclerLayoutAT=0x7f0a093f;

    public static final int paging_recycler_layout=0x7f0a0946;

    public static final int pre_flight_send_shadow=0x7f0a09d6;

    public static final int previewLayout=0x7f0a09e8;

    public static final int progressBar=0x7f0a0a01;

    public static final int progressCI=0x7f0a0a06;

    public static final int progressCIS=0x7f0a0a07;

    public static final int progressColumnsFICM=0x7f0a0a08;

    public static final int progressLabelCIS=0x7f0a0a09;

    public static final int recentDivider_AT=0x7f0a0a47;

    public static final int recentHeader_AT=0x7f0a0a48;

    public static final int recentTags_AT=0x7f0a0a4a;

    public static final int recycler=0x7f0a0a5d;

    public static final int recyclerView=0x7f0a0a61;

    public static final int recyclerViewBarrier=0x7f0a0a62;

    public static final int recycler_layout=0x7f0a0a66;

    public static final int rowsFIC=0x7f0a0ae2;

    public static final int saveCMF=0x7f0a0af4;

    public static final int scrollContainer=0x7f0a0b02;

    public static final int scrollView=0x7f0a0b05;

    public static final int search_view=0x7f0a0b41;

    public static final int sectionHeaderButton=0x7f0a0b54;

    public static final int selectAllButtonCIS=0x7f0a0b5d;

    public static final int selectAllContainerCIS=0x7f0a0b5e;

    public static final int selectAllShadowCIS=0x7f0a0b5f;

    public static final int selectTagButton=0x7f0a0b69;

    public static final int shadowView=0x7f0a0b92;

    public static final int shutter_button=0x7f0a0ba8;

    public static final int sortShadowView=0x7f0a0bec;

    public static final int sortView=0x7f0a0bed;

    public static final int sourceTextView=0x7f0a0bf2;

    public static final int spinner_container=0x7f0a0c00;

    public static final int statusBadge=0x7f0a0c27;

    public static final int subheadingFICM=0x7f0a0c3f;

    public static final int subtitleCI=0x7f0a0c6b;

    public static final int subtitleTextView=0x7f0a0c70;

    public static final int subtitleTextView_IHF=0x7f0a0c74;

    public static final int subtitleTextView_LPAH=0x7f0a0c75;

    public static final int swipeRefresh=0x7f0a0c8f;

    public static final int swipe_refresh_layout=0x7f0a0c95;

    public static final int taggingCount=0x7f0a0cb6;

    public static final int taggingIndicatorContainer=0x7f0a0cb7;

    public static final int taggingShadowView=0x7f0a0cb8;

    public static final int tagsBottomSpacing=0x7f0a0cba;

    public static final int tagsCI=0x7f0a0cbb;

    public static final int tagsDividerCI=0x7f0a0cbd;

    public static final int tagsHeaderButtonCI=0x7f0a0cc1;

    public static final int tagsHeaderCI=0x7f0a0cc2;

    public static final int tagsLayout=0x7f0a0cc3;

    public static final int tagsSectionHeaderButton=0x7f0a0cc5;

    public static final int tagsText=0x7f0a0cc6;

    public static final int textAction=0x7f0a0cf0;

    public static final int texture_View=0x7f0a0d25;

    public static final int title=0x7f0a0d3e;

    public static final int titleAMF=0x7f0a0d3f;

    public static final int titleCI=0x7f0a0d41;

    public static final int titleFICM=0x7f0a0d46;

    public static final int titleText=0x7f0a0d4c;

    public static final int titleTextView=0x7f0a0d50;

    public static final int titleTextView_IHF=0x7f0a0d55;

    public static final int titleTextView_LPAH=0x7f0a0d56;

    public static final int toolbar=0x7f0a0d6f;

    public static final int toolbarAT=0x7f0a0d70;

    public static final int toolbarCIS=0x7f0a0d71;

    public static final int toolbarCMF=0x7f0a0d72;

    public static final int toolbarDivider=0x7f0a0d77;

    public static final int toolbarDividerCIS=0x7f0a0d78;

    public static final int toolbarDividerCMF=0x7f0a0d79;

    public static final int toolbarDividerFICM=0x7f0a0d7b;

    public static final int toolbarFICM=0x7f0a0d81;

    public static final int toolbarOC=0x7f0a0d85;

    public static final int top_divider_view=0x7f0a0d9f;

    public static final int updateContactsCellCI=0x7f0a0e59;

    public static final int updateContactsDividerCI=0x7f0a0e5a;

    public static final int updateContactsLabelCI=0x7f0a0e5b;

    public static final int updateContactsSwitchCI=0x7f0a0e5c;

    public static final int updateContactsUnderlineCI=0x7f0a0e5d;

    public static final int uploadErrorContainerOC=0x7f0a0e62;

    public static final int viewContactButton=0x7f0a0eac;

    public static final int vipSwitch=0x7f0a0ecd;

    public static final int vipSwitch_VSV=0x7f0a0ece;

    private id() {}
  }

  public static final class layout {
    public static final int contact_list_header=0x7f0d0058;

    public static final int contacts_list_empty_header_view=0x7f0d0059;

    public static final int dialog_add_subscriber_single_choice=0x7f0d007d;

    public static final int dialog_contact_import_onboarding=0x7f0d0081;

    public static final int fragment_add_contact_selection=0x7f0d00a0;

    public static final int fragment_add_edit_contact=0x7f0d00a2;

    public static final int fragment_assign_file_column_bottom_sheet=0x7f0d00a7;

    public static final int fragment_audience_tags=0x7f0d00ac;

    public static final int fragment_camera_scanning=0x7f0d00b1;

    public static final int fragment_configurable_contact_list=0x7f0d00c4;

    public static final int fragment_contact_activity=0x7f0d00c6;

    public static final int fragment_contact_detail=0x7f0d00c7;

    public static final int fragment_contact_import=0x7f0d00c8;

    public static final int fragment_contact_import_selection=0x7f0d00c9;

    public static final int fragment_contact_note=0x7f0d00ca;

    public static final int fragment_contact_notes=0x7f0d00cb;

    public static final int fragment_contacts_list=0x7f0d00cc;

    public static final int fragment_contacts_list_bottomsheet=0x7f0d00cd;

    public static final int fragment_create_merge_field=0x7f0d00d1;

    public static final int fragment_file_import_column_matching=0x7f0d00dc;

    public static final int fragment_group_selection=0x7f0d00e1;

    public static final int fragment_report_audience=0x7f0d0119;

    public static final int fragment_select_audience=0x7f0d0123;

    public static final int fragment_subscriber_search=0x7f0d013c;

    public static final int fragment_successful_import=0x7f0d00bf;

    public static final int import_history_contacts_fragment=0x7f0d0152;

    public static final int import_history_fragment=0x7f0d0153;

    public static final int list_item_assign_file_column=0x7f0d0160;

    public static final int list_item_audience_tag=0x7f0d0162;

    public static final int list_item_contact_activity=0x7f0d0163;

    public static final int list_item_contact_activity_state=0x7f0d0164;

    public static final int list_item_contact_detail=0x7f0d0165;

    public static final int list_item_contact_divider=0x7f0d0166;

    public static final int list_item_contact_engagement=0x7f0d0167;

    public static final int list_item_contact_header=0x7f0d0168;

    public static final int list_item_contact_interests=0x7f0d0169;

    public static final int list_item_contact_notes=0x7f0d016a;

    public static final int list_item_contact_notes_empty_state=0x7f0d016b;

    public static final int list_item_edit_status=0x7f0d016e;

    public static final int list_item_file_import_column=0x7f0d016f;

    public static final int list_item_file_import_column_row=0x7f0d0170;

    public static final int list_item_indented_filter_list_bottomsheet=0x7f0d0171;

    public static final int list_item_nav_button=0x7f0d0172;

    public static final int list_item_section_header=0x7f0d0174;

    public static final int list_item_selectable_contact=0x7f0d0175;

    public static final int list_item_selectable_contact_header=0x7f0d0176;

    public static final int list_item_tags=0x7f0d0184;

    public static final int list_item_vip_status=0x7f0d018f;

    public static final int new_view_email_client=0x7f0d01d5;

    public static final int report_audience_header=0x7f0d0249;

    public static final int toast_layout=0x7f0d0258;

    public static final int view_add_contact_tags=0x7f0d0263;

    public static final int view_add_subscriber_checkbox_item=0x7f0d0265;

    public static final int view_add_subscriber_dropdown_item=0x7f0d0266;

    public static final int view_add_subscriber_radio_item=0x7f0d0267;

    public static final int view_audience_tags_recents=0x7f0d026c;

    public static final int view_choice_subscriber_form=0x7f0d0276;

    public static final int view_import_history_header=0x7f0d02a1;

    public static final int view_vip_status=0x7f0d030a;

    private layout() {}
  }

  public static final class menu {
    public static final int menu_contact_detail=0x7f0f0005;

    public static final int menu_contact_import=0x7f0f0006;

    public static final int menu_contact_import_selection=0x7f0f0007;

    public static final int menu_contact_notes_item=0x7f0f0008;

    public static final int menu_contacts_list=0x7f0f000a;

    private menu() {}
  }

  public static final class plurals {
    public static final int contact_import_confirmation_number_contacts=0x7f120007;

    public static final int contact_note_character_count_remaining=0x7f120008;

    public static final int tagging_contacts_num_contacts=0x7f120030;

    private plurals() {}
  }

  public static final class string {
    public static final int activity_hint_bounce=0x7f14002d;

    public static final int activity_title=0x7f140030;

    public static final int activity_title_called_contact=0x7f140033;

    public static final int activity_title_click=0x7f140034;

    public static final int activity_title_hard_bounce=0x7f140036;

    public static final int activity_title_open=0x7f140037;

    public static final int activity_title_sent=0x7f140038;

    public static final int activity_title_soft_bounce=0x7f140039;

    public static final int activity_title_template_bounce=0x7f14003a;

    public static final int activity_title_template_click=0x7f14003b;

    public static final int activity_title_template_open=0x7f14003c;

    public static final int activity_title_template_sent=0x7f14003d;

    public static final int activity_title_template_sms_bulk_send=0x7f14003e;

    public static final int activity_title_template_unsub_admin_action=0x7f14003f;

    public static final int activity_title_template_unsub_with_reason=0x7f140040;

    public static final int activity_title_template_unsub_without_reason=0x7f140041;

    public static final int activity_title_texted_contact=0x7f140042;

    public static final int activity_title_unknown_custom_event=0x7f140043;

    public static final int activity_title_unsubscribe=0x7f140044;

    public static final int add_contact_already_exists_error=0x7f14007f;

    public static final int add_contact_already_exists_generic_email=0x7f140080;

    public static final int add_contact_loading=0x7f140081;

    public static final int add_contact_title=0x7f140084;

    public static final int add_tag=0x7f14009f;

    public static final int all_contacts_empty_state_title=0x7f1400aa;

    public static final int all_contacts_header=0x7f1400ab;

    public static final int all_contacts_subtitle=0x7f1400ac;

    public static final int all_contacts_toolbar=0x7f1400ad;

    public static final int archived=0x7f1400da;

    public static final int archived_contacts_empty_state_title=0x7f1400db;

    public static final int archived_contacts_subtitle=0x7f1400dc;

    public static final int audience_cell_secondary_audience=0x7f1400ef;

    public static final int camera_access_body=0x7f140197;

    public static final int camera_access_header=0x7f140198;

    public static final int camera_error_body=0x7f140199;

    public static final int camera_error_header=0x7f14019a;

    public static final int cleaned=0x7f1402c7;

    public static final int cleaned_contacts_empty_state_title=0x7f1402c8;

    public static final int cleaned_contacts_subtitle=0x7f1402c9;

    public static final int contact_address_book_import_error_contact_limit_description=0x7f140303;

    public static final int contact_address_book_import_error_contact_limit_header=0x7f140304;

    public static final int contact_detail_add=0x7f140305;

    public static final int contact_detail_add_note=0x7f140306;

    public static final int contact_detail_archive_description=0x7f140307;

    public static final int contact_detail_archive_error=0x7f140308;

    public static final int contact_detail_archive_negative_button=0x7f140309;

    public static final int contact_detail_archive_positive_button=0x7f14030a;

    public static final int contact_detail_archive_progress=0x7f14030b;

    public static final int contact_detail_archive_title=0x7f14030c;

    public static final int contact_detail_delete_description=0x7f14030d;

    public static final int contact_detail_delete_error=0x7f14030e;

    public static final int contact_detail_delete_title=0x7f14030f;

    public static final int contact_detail_deleted_contact_error_description=0x7f140310;

    public static final int contact_detail_deleted_contact_error_header=0x7f140311;

    public static final int contact_detail_edit_note=0x7f140313;

    public static final int contact_detail_menu_archive=0x7f140314;

    public static final int contact_detail_menu_delete=0x7f140315;

    public static final int contact_detail_menu_unsubscribe=0x7f140317;

    public static final int contact_detail_message_sent_to_contact=0x7f140318;

    public static final int contact_detail_notes_copy_toast=0x7f140319;

    public static final int contact_detail_notes_delete_error=0x7f14031a;

    public static final int contact_detail_notes_delete_progress=0x7f14031b;

    public static final int contact_detail_notes_dialog_description=0x7f14031c;

    public static final int contact_detail_notes_dialog_negative=0x7f14031d;

    public static final int contact_detail_notes_dialog_positive=0x7f14031e;

    public static final int contact_detail_notes_dialog_title=0x7f14031f;

    public static final int contact_detail_notes_empty_state=0x7f140320;

    public static final int contact_detail_notes_empty_state_generic_name=0x7f140321;

    public static final int contact_detail_section_details=0x7f140325;

    public static final int contact_detail_section_interest_groups=0x7f140326;

    public static final int contact_detail_section_notes=0x7f140327;

    public static final int contact_detail_title=0x7f140328;

    public static final int contact_detail_unsub_description_line1=0x7f140329;

    public static final int contact_detail_unsub_description_line2=0x7f14032a;

    public static final int contact_detail_unsub_error=0x7f14032b;

    public static final int contact_detail_unsub_negative_button=0x7f14032c;

    public static final int contact_detail_unsub_positive_button=0x7f14032d;

    public static final int contact_detail_unsub_progress=0x7f14032e;

    public static final int contact_detail_unsub_title=0x7f14032f;

    public static final int contact_detail_update_vip_description=0x7f140330;

    public static final int contact_detail_update_vip_negative_button=0x7f140331;

    public static final int contact_detail_update_vip_positive_button=0x7f140332;

    public static final int contact_detail_vip_added=0x7f140333;

    public static final int contact_detail_vip_error=0x7f140334;

    public static final int contact_detail_vip_progress=0x7f140335;

    public static final int contact_detail_vip_removed=0x7f140336;

    public static final int contact_email_action_copy=0x7f14033c;

    public static final int contact_email_action_email=0x7f14033d;

    public static final int contact_email_action_open=0x7f14033e;

    public static final int contact_email_copied=0x7f140340;

    public static final int contact_file_import_approximate_rows_recognized=0x7f140343;

    public static final int contact_file_import_cell_description=0x7f140344;

    public static final int contact_file_import_cell_description_csv_xlsx=0x7f140345;

    public static final int contact_file_import_cell_title=0x7f140346;

    public static final int contact_file_import_column_error_file_invalid_type=0x7f140347;

    public static final int contact_file_import_column_error_file_not_found=0x7f140348;

    public static final int contact_file_import_column_error_file_too_large=0x7f140349;

    public static final int contact_file_import_column_will_not_import=0x7f14034a;

    public static final int contact_file_import_email_missing_body=0x7f14034d;

    public static final int contact_file_import_email_missing_title=0x7f14034e;

    public static final int contact_file_import_error_file_empty=0x7f140350;

    public static final int contact_file_import_error_file_name=0x7f140351;

    public static final int contact_file_import_error_file_size=0x7f140352;

    public static final int contact_file_import_error_file_type=0x7f140353;

    public static final int contact_file_import_error_required_file=0x7f140354;

    public static final int contact_file_import_exit_import_body=0x7f140355;

    public static final int contact_file_import_exit_import_title=0x7f140357;

    public static final int contact_file_import_file_app_not_found_desc=0x7f140359;

    public static final int contact_file_import_file_app_not_found_title=0x7f14035a;

    public static final int contact_file_import_import_button=0x7f14035b;

    public static final int contact_file_import_organize_disclaimer=0x7f14035e;

    public static final int contact_file_import_organize_title=0x7f14035f;

    public static final int contact_file_import_permission_about=0x7f140360;

    public static final int contact_file_import_permission_message=0x7f140361;

    public static final int contact_file_import_permission_title=0x7f140362;

    public static final int contact_file_import_rows_recognized=0x7f140365;

    public static final int contact_file_import_select_file=0x7f140366;

    public static final int contact_file_import_success_subtitle=0x7f1404f6;

    public static final int contact_file_import_unnamed_file=0x7f140368;

    public static final int contact_file_import_update_existing_tooltip=0x7f14036a;

    public static final int contact_file_import_view_apps=0x7f14036b;

    public static final int contact_import_confirm_import_title=0x7f14036e;

    public static final int contact_import_confirmation_subtitle_url=0x7f14036f;

    public static final int contact_import_contact_invalid_email=0x7f140370;

    public static final int contact_import_contact_no_email=0x7f140371;

    public static final int contact_import_deselect_all=0x7f140373;

    public static final int contact_import_dialog_confirmation=0x7f140374;

    public static final int contact_import_error=0x7f140378;

    public static final int contact_import_from_device_menu_selection=0x7f14037a;

    public static final int contact_import_loading_contacts_with_large_num=0x7f14037c;

    public static final int contact_import_loading_contacts_with_num=0x7f14037d;

    public static final int contact_import_menu_description=0x7f14037e;

    public static final int contact_import_permission_disclaimer=0x7f140381;

    public static final int contact_import_select_all=0x7f140382;

    public static final int contact_import_select_audience=0x7f140383;

    public static final int contact_import_toolbar_title_default=0x7f140384;

    public static final int contact_import_toolbar_title_selections=0x7f140385;

    public static final int contact_manual_add_menu_description=0x7f140388;

    public static final int contact_manual_add_menu_selection=0x7f140389;

    public static final int contact_note_char_limit_body=0x7f14038a;

    public static final int contact_note_char_limit_button=0x7f14038b;

    public static final int contact_note_char_limit_title=0x7f14038c;

    public static final int contact_note_unsaved_changes_body=0x7f14038d;

    public static final int contact_note_unsaved_changes_negative=0x7f14038e;

    public static final int contact_note_unsaved_changes_positive=0x7f14038f;

    public static final int contact_note_unsaved_changes_title=0x7f140390;

    public static final int contact_notes_title=0x7f140393;

    public static final int contact_permission_denied_message=0x7f140394;

    public static final int contact_permission_denied_negative=0x7f140395;

    public static final int contact_permission_denied_positive=0x7f140396;

    public static final int contact_permission_denied_title=0x7f140397;

    public static final int contact_permission_rationale_message=0x7f140398;

    public static final int contact_permission_rationale_negative=0x7f140399;

    public static final int contact_permission_rationale_positive=0x7f14039a;

    public static final int contact_permission_rationale_title=0x7f14039b;

    public static final int contact_phone_action_call=0x7f14039c;

    public static final int contact_phone_action_copy=0x7f14039d;

    public static final int contact_phone_action_text=0x7f14039f;

    public static final int contact_phone_copied=0x7f1403a0;

    public static final int contact_scan_menu_description=0x7f1403a1;

    public static final int contact_scan_menu_selection=0x7f1403a2;

    public static final int contact_scanning_error_no_image_picker=0x7f1403a3;

    public static final int contact_type=0x7f1403a6;

    public static final int contacts_list_only_subscribed_can_be_tagged=0x7f1403a9;

    public static final int contacts_lists_empty_state=0x7f1403aa;

    public static final int contacts_tagged_successfully=0x7f1403ac;

    public static final int create_merge_field_column_label=0x7f14040f;

    public static final int create_merge_field_created=0x7f140410;

    public static final int create_merge_field_field_type=0x7f140411;

    public static final int cs_read_storage_permission_denied_message=0x7f140417;

    public static final int cs_read_storage_permission_denied_negative=0x7f140418;

    public static final int cs_read_storage_permission_denied_positive=0x7f140419;

    public static final int cs_read_storage_permission_denied_title=0x7f14041a;

    public static final int cs_read_storage_permission_rationale_message=0x7f14041b;

    public static final int cs_read_storage_permission_rationale_negative=0x7f14041c;

    public static final int cs_read_storage_permission_rationale_positive=0x7f14041d;

    public static final int cs_read_storage_permission_rationale_title=0x7f14041e;

    public static final int edit_contact_loading=0x7f14047f;

    public static final int edit_contact_title=0x7f140482;

    public static final int empty_email_client_button_text=0x7f1404a8;

    public static final int empty_email_client_subtitle=0x7f1404a9;

    public static final int empty_email_client_title=0x7f1404aa;

    public static final int empty_subscriber_locations_button_text=0x7f1404b2;

    public static final int empty_subscriber_locations_subtitle=0x7f1404b3;

    public static final int empty_subscriber_locations_title=0x7f1404b4;

    public static final int empty_tag_contacts_subtitle=0x7f1404b6;

    public static final int empty_vip_subtitle=0x7f1404b9;

    public static final int import_history_empty_contacts_description=0x7f140597;

    public static final int import_history_empty_contacts_title=0x7f140598;

    public static final int inbox_consent_opt_out_message=0x7f1405ad;

    public static final int inbox_consent_opt_out_title=0x7f1405ae;

    public static final int list_subscribers=0x7f14096e;

    public static final int list_subscribers_empty_state=0x7f14096f;

    public static final int list_unsubscribers=0x7f140970;

    public static final int list_unsubscribers_empty_state=0x7f140971;

    public static final int newest_sort_option=0x7f140aee;

    public static final int nonsubscribed=0x7f140c03;

    public static final int nonsubscribed_contacts_empty_state_title=0x7f140c04;

    public static final int nonsubscribed_contacts_subtitle=0x7f140c05;

    public static final int notes_description=0x7f140c0a;

    public static final int oldest_sort_option=0x7f140c4c;

    public static final int report_audience_list_header=0x7f140d4e;

    public static final int retry=0x7f140dbf;

    public static final int select_audience_title=0x7f140df6;

    public static final int source_text=0x7f140efc;

    public static final int source_text_no_source=0x7f140efd;

    public static final int subscribed=0x7f140f30;

    public static final int subscribed_contacts_empty_state_title=0x7f140f31;

    public static final int subscribed_contacts_subtitle=0x7f140f32;

    public static final int subscriber_locations_title=0x7f140f3f;

    public static final int subscribers_by_group_title=0x7f140f43;

    public static final int subscribers_title=0x7f140f45;

    public static final int tag_contacts=0x7f140f9e;

    public static final int tags_manage=0x7f140fb1;

    public static final int tags_title=0x7f140fb2;

    public static final int turn_on=0x7f141003;

    public static final int unsubscribed=0x7f14104d;

    public static final int unsubscribed_contacts_empty_state_title=0x7f14104e;

    public static final int unsubscribed_contacts_subtitle=0x7f14104f;

    public static final int view_more_activity=0x7f14107b;

    public static final int view_more_notes=0x7f14107c;

    public static final int vip_subscriber_title=0x7f141080;

    private string() {}
  }
}
