package com.intuit.spc.authorization;

/**
 * Holds the integer handles that view lookups such as findViewById and view binding use to find a
 * widget in an inflated layout. Each value must match the number the compiled resource table holds
 * for the same name. If a number is edited by hand and no longer matches, lookups return null or a
 * different view rather than failing at build time. No two fields in this class share a value, so
 * each name resolves to one widget.
 */
public final class R$id {
  /**
   * Each field is a blank static final, set only in the static block below, not at its
   * declaration. That keeps it out of the language's constant variables. Callers read it when this
   * class initializes instead of having the number copied into their own bytecode. It also cannot
   * be used as a case label in a switch statement, so comparisons against these IDs need if/else
   * chains. Adding a field without a matching assignment below fails to compile, because a blank
   * final must be definitely assigned exactly once.
   */
  public static final int accountInfoAvatarInitialsBarrier;

  public static final int accountInfoAvatarTextView;

  public static final int accountInfoBottomSheetRedirectionLinkTextView;

  public static final int accountInfoBottomSheetSignOutButton;

  public static final int accountInfoFragment;

  public static final int accountInfoFullNameTextView;

  public static final int accountInfoPanelAvatarInitialTextView;

  public static final int accountInfoPanelPrimaryTextView;

  public static final int accountInfoPanelSecondaryTextView;

  public static final int accountInfoToolbar;

  public static final int accountInfoTrailingImageBarrier;

  public static final int accountInfoTrailingImageView;

  public static final int accountInfoUserIdTextView;

  public static final int accountsLayout;

  public static final int agreeButton;

  public static final int alreadyHaveAccount_TV;

  public static final int appAppSsoContinueButton;

  public static final int appAppSsoContinueProgressBar;

  public static final int appAppSsoDestImageView;

  public static final int appAppSsoFormContainer;

  public static final int appAppSsoLayout;

  public static final int appAppSsoLegalPrivacyLayout;

  public static final int appAppSsoSignedInAsTextView;

  public static final int appAppSsoSignedInAsTextViewLabel;

  public static final int appAppSsoSourceImageView;

  public static final int appAppSsoTitleTextView;

  public static final int appAppSsoUseAnotherAccountLayout;

  public static final int appLinkTextView;

  public static final int authclient_remote_sign_in_account_details_layout;

  public static final int authclient_remote_sign_in_approval_account_textview;

  public static final int authclient_remote_sign_in_approval_approve_imageview;

  public static final int authclient_remote_sign_in_approval_approve_layout;

  public static final int authclient_remote_sign_in_approval_approve_progressbar;

  public static final int authclient_remote_sign_in_approval_approve_textview;

  public static final int authclient_remote_sign_in_approval_date_textview;

  public static final int authclient_remote_sign_in_approval_deny_imageview;

  public static final int authclient_remote_sign_in_approval_deny_layout;

  public static final int authclient_remote_sign_in_approval_deny_progressbar;

  public static final int authclient_remote_sign_in_approval_deny_textview;

  public static final int authclient_remote_sign_in_approval_location_textview;

  public static final int authclient_remote_sign_in_approval_subtitle_textview;

  public static final int authclient_remote_sign_in_device_name_label;

  public static final int authclient_remote_sign_in_device_name_textview;

  public static final int authclient_remote_sign_in_ip_address_label;

  public static final int authclient_remote_sign_in_ip_address_textview;

  public static final int authclient_remote_sign_in_user_agent_label;

  public static final int authclient_remote_sign_in_user_agent_textview;

  public static final int authorization_client_activity_fragment_container;

  public static final int back_icon_button;

  public static final int biometric_icon;

  public static final int birthDateEditText;

  public static final int birthDateTextInputLayout;

  public static final int bodyTextView;

  public static final int bottomArea;

  public static final int captcha_progress;

  public static final int cardTitleHeader_TV;

  public static final int challengeListView;

  public static final int challengeOptionIconImageView;

  public static final int challengeOptionItemLayout;

  public static final int cityEditText;

  public static final int cityTextInputLayout;

  public static final int codeEntryEditText;

  public static final int codeEntryIcon;

  public static final int codeEntryIndicator;

  public static final int confirmPassword_Layout;

  public static final int confirm_password_edit_text;

  public static final int contentLayout;

  public static final int continueButton;

  public static final int continueProgressBar;

  public static final int continueToSignInFromWebButton;

  public static final int continueWithoutCKButton;

  public static final int country_code;

  public static final int country_layout;

  public static final int country_name;

  public static final int country_spinner;

  public static final int createPasswordView;

  public static final int create_password_View;

  public static final int declineTextView;

  public static final int descriptionTextView;

  public static final int displayEmail;

  public static final int displayNameTextView;

  public static final int displayPhone;

  public static final int dummy_layout;

  public static final int editEmailButton;

  public static final int editLinkTextView;

  public static final int editPhoneButton;

  public static final int editText;

  public static final int editTextInputLayout;

  public static final int emailEditText;

  public static final int emailLayout;

  public static final int emailOrUsernameEditText;

  public static final int emailOrUsernameTextInputLayout;

  public static final int emailTextInputLayout;

  public static final int emailValidatedEditText;

  public static final int emoji;

  public static final int firstNameEditText;

  public static final int firstNameTextInputLayout;

  public static final int firstnameValidatedEditText;

  public static final int forgotPasswordTextView;

  public static final int formContainer;

  public static final int fragmentContainerView;

  public static final int googleSignInButton;

  public static final int helpLinkTextView;

  public static final int hiddenDebugButton_TV;

  public static final int identifier;

  public static final int identifierFirstLayout;

  public static final int identifierPhoneInputView;

  public static final int identifierTabLayout;

  public static final int identifierTextView;

  public static final int inactivity_text_view;

  public static final int inputLayouts;

  public static final int intuitLogo;

  public static final int intuitLogoImageView;

  public static final int intuitWorkforceSignInButton;

  public static final int intuitWorkforceWebView;

  public static final int knownDeviceLayout;

  public static final int labelTextView;

  public static final int lastAccessedTextView;

  public static final int lastNameEditText;

  public static final int lastNameTextInputLayout;

  public static final int lastSignedInLastAccessedTextView;

  public static final int lastSignedInUserIconImageView;

  public static final int lastSignedInUserLayout;

  public static final int lastSignedInUserProgressBar;

  public static final int lastSignedInUserRightArrow;

  public static final int lastSignedInUsernameTextView;

  public static final int lastnameValidatedEditText;

  public static final int legalText;

  public static final int legal_privacy_tv;

  public static final int legal_webView;

  public static final int logoImageView;

  public static final int marketing_consent_Switch;

  public static final int maybe_later_text_view;

  public static final int message;

  public static final int messageTextView;

  public static final int mfaIdentityQuestionFormTableLayout;

  public static final int mfa_footer_text;

  public static final int multiline_spinner_text_view;

  public static final int optionCheckBox;

  public static final int optionRadioButton;

  public static final int passwordEditText;

  public static final int passwordRulesLayout;

  public static final int passwordTextInputLayout;

  public static final int password_edit_layout;

  public static final int password_edit_text;

  public static final int personSwapIcon;

  public static final int phoneEditText;

  public static final int phoneInputView;

  public static final int phoneLayout;

  public static final int phoneTextInputLayout;

  public static final int phone_country_code_text;

  public static final int phone_country_spinner;

  public static final int phone_input_view;

  public static final int phone_proofing_fineprint_TV;

  public static final int postalEditText;

  public static final int postalTextInputLayout;

  public static final int productLogo;

  public static final int progressBar;

  public static final int protect_the_app_text_view;

  public static final int questionChoicesLayout;

  public static final int questionTextView;

  public static final int rightArrow;

  public static final int rootLayout;

  public static final int secondaryChallengeButton;

  public static final int secondaryChallengeLayout;

  public static final int securityAnswerEditText;

  public static final int securityAnswerTextInputLayout;

  public static final int securityQuestions_spinner;

  public static final int security_question_layout;

  public static final int selectAccountItemLayout;

  public static final int selectAllThatApplyTextView;

  public static final int showMoreLink;

  public static final int signInButton;

  public static final int signInFromWebLegalPrivacyLayout;

  public static final int signInFromWebLogoImage;

  public static final int signInFromWebSignInWithDifferentAccountTextView;

  public static final int signInFromWebSubTitleTextView;

  public static final int signInFromWebTitleTextView;

  public static final int signInProgressBar;

  public static final int signIn_Layout;

  public static final int signUpButton;

  public static final int signUpLayout;

  public static final int signUpLegalPrivacyLayout;

  public static final int skipButton;

  public static final int skipTextView;

  public static final int skip_TV;

  public static final int socialSecurityNumberEditText;

  public static final int socialSecurityNumberTextInputLayout;

  public static final int spacer;

  public static final int stacked_button_0;

  public static final int stacked_button_1;

  public static final int stacked_button_2;

  public static final int stateEditText;

  public static final int stateTextInputLayout;

  public static final int streetEditText;

  public static final int streetTextInputLayout;

  public static final int subChallengeFragmentLayout;

  public static final int subTextTextView;

  public static final int subTitleHeader_TV;

  public static final int subtitle;

  public static final int supportLayout;

  public static final int testAccountButton;

  public static final int thirdPartySignInLayout;

  public static final int title;

  public static final int titleTextView;

  public static final int topArea;

  public static final int updatePasswordButton;

  public static final int updatedOnTextView;

  public static final int useAnotherAccountLayout;

  public static final int useAnotherAccountRightArrow;

  public static final int useDifferentIdentifier;

  public static final int use_biometric_button;

  public static final int userIconImageView;

  public static final int userIdEditText;

  public static final int userIdTextInputLayout;

  public static final int usernameValidatedEditText;

  public static final int valueTextView;

  public static final int verify_Switch;

  public static final int verify_method_spinner;

  public static final int wb_continue_Button;

  public static final int wb_message_TV;

  public static final int wb_title_TV;

  public static final int webview;

  public static final int zipCodeEditText;

  public static final int zipCodeTextInputLayout;

  /**
   * Private so the class is never instantiated; it exists only as a namespace for the static
   * fields.
   */
  private R$id() {
  }

  static {
    // Runs once, on first use of any field, under the class-initialization lock, so every reader
    // sees all assignments complete. The numbers rise in the same order as the names sort by
    // character code: uppercase letters come before underscore, and underscore before lowercase.
    // For example, confirmPassword_Layout (2131362632) precedes confirm_password_edit_text
    // (2131362635). Keeping a new entry in its sorted position lets the list be checked against
    // the resource table line by line.
    accountInfoAvatarInitialsBarrier = 2131361874;
    accountInfoAvatarTextView = 2131361875;
    accountInfoBottomSheetRedirectionLinkTextView = 2131361876;
    accountInfoBottomSheetSignOutButton = 2131361877;
    // The sequence is not contiguous: 2131361878 falls between accountInfoBottomSheetSignOutButton
    // and this entry and is not assigned here. Never derive one ID from another by adding an
    // offset.
    accountInfoFragment = 2131361879;
    accountInfoFullNameTextView = 2131361880;
    accountInfoPanelAvatarInitialTextView = 2131361881;
    accountInfoPanelPrimaryTextView = 2131361882;
    accountInfoPanelSecondaryTextView = 2131361883;
    accountInfoToolbar = 2131361885;
    accountInfoTrailingImageBarrier = 2131361886;
    accountInfoTrailingImageView = 2131361887;
    accountInfoUserIdTextView = 2131361888;
    accountsLayout = 2131361890;
    agreeButton = 2131362175;
    alreadyHaveAccount_TV = 2131362194;
    appAppSsoContinueButton = 2131362213;
    appAppSsoContinueProgressBar = 2131362214;
    appAppSsoDestImageView = 2131362215;
    appAppSsoFormContainer = 2131362216;
    appAppSsoLayout = 2131362217;
    appAppSsoLegalPrivacyLayout = 2131362218;
    appAppSsoSignedInAsTextView = 2131362219;
    appAppSsoSignedInAsTextViewLabel = 2131362220;
    appAppSsoSourceImageView = 2131362221;
    appAppSsoTitleTextView = 2131362222;
    appAppSsoUseAnotherAccountLayout = 2131362223;
    appLinkTextView = 2131362229;
    authclient_remote_sign_in_account_details_layout = 2131362266;
    authclient_remote_sign_in_approval_account_textview = 2131362267;
    authclient_remote_sign_in_approval_approve_imageview = 2131362268;
    authclient_remote_sign_in_approval_approve_layout = 2131362269;
    authclient_remote_sign_in_approval_approve_progressbar = 2131362270;
    authclient_remote_sign_in_approval_approve_textview = 2131362271;
    authclient_remote_sign_in_approval_date_textview = 2131362272;
    authclient_remote_sign_in_approval_deny_imageview = 2131362273;
    authclient_remote_sign_in_approval_deny_layout = 2131362274;
    authclient_remote_sign_in_approval_deny_progressbar = 2131362275;
    authclient_remote_sign_in_approval_deny_textview = 2131362276;
    authclient_remote_sign_in_approval_location_textview = 2131362277;
    authclient_remote_sign_in_approval_subtitle_textview = 2131362278;
    authclient_remote_sign_in_device_name_label = 2131362279;
    authclient_remote_sign_in_device_name_textview = 2131362280;
    authclient_remote_sign_in_ip_address_label = 2131362281;
    authclient_remote_sign_in_ip_address_textview = 2131362282;
    authclient_remote_sign_in_user_agent_label = 2131362283;
    authclient_remote_sign_in_user_agent_textview = 2131362284;
    authorization_client_activity_fragment_container = 2131362286;
    back_icon_button = 2131362322;
    biometric_icon = 2131362362;
    birthDateEditText = 2131362363;
    birthDateTextInputLayout = 2131362364;
    bodyTextView = 2131362373;
    bottomArea = 2131362380;
    captcha_progress = 2131362502;
    cardTitleHeader_TV = 2131362503;
    challengeListView = 2131362533;
    challengeOptionIconImageView = 2131362534;
    challengeOptionItemLayout = 2131362535;
    cityEditText = 2131362560;
    cityTextInputLayout = 2131362561;
    codeEntryEditText = 2131362590;
    codeEntryIcon = 2131362591;
    codeEntryIndicator = 2131362592;
    confirmPassword_Layout = 2131362632;
    confirm_password_edit_text = 2131362635;
    contentLayout = 2131362708;
    continueButton = 2131362715;
    continueProgressBar = 2131362717;
    continueToSignInFromWebButton = 2131362718;
    continueWithoutCKButton = 2131362719;
    country_code = 2131362744;
    country_layout = 2131362745;
    country_name = 2131362746;
    country_spinner = 2131362747;
    createPasswordView = 2131362765;
    // Differs from createPasswordView only in case and underscores, yet is a separate ID
    // (2131362774 versus 2131362765). Looking up the wrong one finds a different view or none.
    create_password_View = 2131362774;
    declineTextView = 2131362805;
    descriptionTextView = 2131362834;
    displayEmail = 2131362886;
    displayNameTextView = 2131362887;
    displayPhone = 2131362888;
    dummy_layout = 2131362949;
    editEmailButton = 2131362960;
    editLinkTextView = 2131362962;
    editPhoneButton = 2131362963;
    editText = 2131362965;
    editTextInputLayout = 2131362966;
    emailEditText = 2131362989;
    emailLayout = 2131362991;
    emailOrUsernameEditText = 2131362992;
    emailOrUsernameTextInputLayout = 2131362993;
    emailTextInputLayout = 2131362997;
    emailValidatedEditText = 2131363000;
    emoji = 2131363008;
    firstNameEditText = 2131363165;
    firstNameTextInputLayout = 2131363167;
    firstnameValidatedEditText = 2131363169;
    forgotPasswordTextView = 2131363209;
    formContainer = 2131363211;
    fragmentContainerView = 2131363214;
    googleSignInButton = 2131363255;
    helpLinkTextView = 2131363315;
    hiddenDebugButton_TV = 2131363316;
    identifier = 2131363378;
    identifierFirstLayout = 2131363379;
    identifierPhoneInputView = 2131363380;
    identifierTabLayout = 2131363381;
    identifierTextView = 2131363382;
    inactivity_text_view = 2131363426;
    inputLayouts = 2131363460;
    intuitLogo = 2131363495;
    intuitLogoImageView = 2131363496;
    intuitWorkforceSignInButton = 2131363497;
    intuitWorkforceWebView = 2131363498;
    knownDeviceLayout = 2131363529;
    labelTextView = 2131363534;
    lastAccessedTextView = 2131363566;
    lastNameEditText = 2131363568;
    lastNameTextInputLayout = 2131363570;
    lastSignedInLastAccessedTextView = 2131363571;
    lastSignedInUserIconImageView = 2131363572;
    lastSignedInUserLayout = 2131363573;
    lastSignedInUserProgressBar = 2131363574;
    lastSignedInUserRightArrow = 2131363575;
    lastSignedInUsernameTextView = 2131363576;
    lastnameValidatedEditText = 2131363577;
    legalText = 2131363605;
    legal_privacy_tv = 2131363606;
    legal_webView = 2131363607;
    logoImageView = 2131363719;
    marketing_consent_Switch = 2131363739;
    maybe_later_text_view = 2131363768;
    message = 2131363817;
    messageTextView = 2131363821;
    mfaIdentityQuestionFormTableLayout = 2131363836;
    mfa_footer_text = 2131363837;
    multiline_spinner_text_view = 2131363876;
    optionCheckBox = 2131364057;
    optionRadioButton = 2131364059;
    passwordEditText = 2131364185;
    passwordRulesLayout = 2131364186;
    passwordTextInputLayout = 2131364187;
    password_edit_layout = 2131364188;
    password_edit_text = 2131364189;
    personSwapIcon = 2131364205;
    phoneEditText = 2131364206;
    phoneInputView = 2131364207;
    phoneLayout = 2131364208;
    phoneTextInputLayout = 2131364211;
    phone_country_code_text = 2131364213;
    phone_country_spinner = 2131364214;
    // Distinct from phoneInputView (2131364207) despite the near-identical name. The same holds
    // for password_edit_text and passwordEditText, so pick the one declared in the layout actually
    // inflated.
    phone_input_view = 2131364215;
    phone_proofing_fineprint_TV = 2131364222;
    postalEditText = 2131364281;
    postalTextInputLayout = 2131364282;
    productLogo = 2131364351;
    progressBar = 2131364353;
    protect_the_app_text_view = 2131364371;
    questionChoicesLayout = 2131364397;
    questionTextView = 2131364403;
    rightArrow = 2131364544;
    rootLayout = 2131364563;
    secondaryChallengeButton = 2131364678;
    secondaryChallengeLayout = 2131364679;
    securityAnswerEditText = 2131364693;
    securityAnswerTextInputLayout = 2131364694;
    securityQuestions_spinner = 2131364695;
    security_question_layout = 2131364696;
    selectAccountItemLayout = 2131364700;
    selectAllThatApplyTextView = 2131364704;
    showMoreLink = 2131364772;
    signInButton = 2131364777;
    signInFromWebLegalPrivacyLayout = 2131364778;
    signInFromWebLogoImage = 2131364779;
    signInFromWebSignInWithDifferentAccountTextView = 2131364780;
    signInFromWebSubTitleTextView = 2131364781;
    signInFromWebTitleTextView = 2131364782;
    signInProgressBar = 2131364783;
    signIn_Layout = 2131364784;
    signUpButton = 2131364785;
    signUpLayout = 2131364787;
    signUpLegalPrivacyLayout = 2131364788;
    skipButton = 2131364803;
    skipTextView = 2131364806;
    skip_TV = 2131364807;
    socialSecurityNumberEditText = 2131364838;
    socialSecurityNumberTextInputLayout = 2131364839;
    spacer = 2131364856;
    // These three are consecutive here (2131364878, 2131364879, 2131364880), but the gaps
    // elsewhere show adjacency is not guaranteed. Index them through an explicit array of the
    // fields, not by arithmetic on stacked_button_0.
    stacked_button_0 = 2131364878;
    stacked_button_1 = 2131364879;
    stacked_button_2 = 2131364880;
    stateEditText = 2131364890;
    stateTextInputLayout = 2131364891;
    streetEditText = 2131364910;
    streetTextInputLayout = 2131364911;
    subChallengeFragmentLayout = 2131364914;
    subTextTextView = 2131364915;
    subTitleHeader_TV = 2131364916;
    subtitle = 2131364970;
    supportLayout = 2131364991;
    testAccountButton = 2131365081;
    thirdPartySignInLayout = 2131365159;
    title = 2131365182;
    titleTextView = 2131365200;
    topArea = 2131365276;
    updatePasswordButton = 2131365470;
    updatedOnTextView = 2131365472;
    useAnotherAccountLayout = 2131365482;
    useAnotherAccountRightArrow = 2131365483;
    useDifferentIdentifier = 2131365484;
    use_biometric_button = 2131365486;
    userIconImageView = 2131365489;
    userIdEditText = 2131365490;
    userIdTextInputLayout = 2131365491;
    usernameValidatedEditText = 2131365494;
    valueTextView = 2131365500;
    verify_Switch = 2131365534;
    verify_method_spinner = 2131365535;
    wb_continue_Button = 2131365592;
    wb_message_TV = 2131365593;
    wb_title_TV = 2131365594;
    webview = 2131365601;
    zipCodeEditText = 2131365636;
    // The largest value in this class, 2131365637, is still below Integer.MAX_VALUE (2147483647),
    // so every ID here is a positive int. None is 0 or View.NO_ID (-1), the value an unset view ID
    // reads as.
    zipCodeTextInputLayout = 2131365637;
  }
}
