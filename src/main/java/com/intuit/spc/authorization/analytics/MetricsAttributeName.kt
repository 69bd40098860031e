package com.intuit.spc.authorization.analytics

/**
 * Names of metrics attributes.
 */
enum class MetricsAttributeName(val value: String) {

    /**
     * Attribute name for a human-readable version of an [MetricsEventCategory].
     */
    EVENT_CATEGORY("event_class"),

    /**
     * Attribute name for the ID of an associated screen.
     */
    SCREEN_ID("screen"),

    /**
     * Attribute name for the ID of an associated UI element.
     */
    UI_ELEMENT_ID("object"),

    /**
     * Attribute name for an associated value of the UI element. Example: user's AnID or selected payload index for the #selectAccount event.
     */
    UI_ELEMENT_VALUE("object_detail"),

    /**
     * Attribute name for the text of an associated UI element.
     */
    UI_ELEMENT_TEXT("event.properties.ui_element.text"),

    /**
     * Attribute name for an error domain.
     */
    ERROR_DOMAIN("error_type"),

    /**
     * Attribute name for an error code
     */
    ERROR_CODE("error_code"),

    /**
     * Attribute name for an error description.
     */
    ERROR_DESCRIPTION("error_description"),

    /**
     * Attribute name for error details.
     */
    ERROR_DETAIL("error_detail"),

    /**
     * Attribute name for the file in which an error was emitted.
     */
    ERROR_FILE("error_file"),

    /**
     * Attribute name for the line at which an error was emitted.
     */
    ERROR_LINE("error_line"),

    /**
     * Attribute name for a consent ID.
     */
    CONSENT_ID("event.properties.consent_id"),

    /**
     * Reporting uses the string value, not the constant name: renaming a constant leaves the
     * reported attribute unchanged, while editing the string changes it. Several values repeat
     * across constants: "success", "reason", "object", "object_detail" and "action" each belong to
     * two constants.
     */
    IDENTIFIER_FIRST("idfirst"),

    KNOWN_DEVICE("known_device"),

    /**
     * Shares the "idfirst" prefix with IDENTIFIER_FIRST but is its own full attribute name, not
     * built with getKey.
     */
    SELECT_ACCOUNT_NUMBER_OF_ACCOUNTS("idfirst_num_accounts"),

    /**
     * The value differs from the constant name; search for "progressive_sign_up" when tracing
     * reported events.
     */
    MINIMAL("progressive_sign_up"),

    BIOMETRIC_AUTH_AVAILABLE("biometric_auth_available"),

    PHONE_VERIFICATION_SUPPORTED("phone_verification_supported"),

    CHALLENGE_TYPE("challenge_type"),

    AUTO_FILLED("autofilled"),

    FIDO("fido"),

    /**
     * Same value "success" as RISK_PROFILER_SESSION_ID_RETRIEVAL_STATUS. A lookup by value cannot
     * tell them apart, and putting both into one map keyed by value leaves only the later entry.
     */
    FIDO_SUCCESS("success"),

    FIDO_RESULT_TYPE("fido_result_type"),

    /**
     * The whole dotted string, "event.properties." included, is the attribute name.
     */
    VIEW_LOAD_COUNT("event.properties.view_load_count"),

    LOCK_DURATION("lock_duration"),

    /**
     * The value is the bare "duration", distinct from LOCK_DURATION's "lock_duration".
     */
    TIME_MEASUREMENT("duration"),

    NETWORK_TYPE("network_type"),

    /**
     * The value "backgrounded" differs from the constant name.
     */
    APP_WAS_BACKGROUNDED("backgrounded"),

    PAUSED("paused"),

    TOP_ACTIVITY("top_activity"),

    /**
     * Risk Profiler Session id retrieval status
     */
    RISK_PROFILER_SESSION_ID_RETRIEVAL_STATUS("success"),

    /**
     * Biometric authentication suggestion evaluation result
     */
    BIOMETRIC_AUTH_SUGGESTION_EVALUATION_RESULT("result"),

    /**
     * Biometric authentication suggestion evaluation reason
     */
    BIOMETRIC_AUTH_SUGGESTION_EVALUATION_REASON("reason"),

    /**
     * Biometric authentication suggestion evaluation mode
     */
    BIOMETRIC_AUTH_SUGGESTION_EVALUATION_MODE("mode"),

    /**
     * Biometric authentication suggestion evaluation device passcode enabled
     */
    BIOMETRIC_AUTH_SUGGESTION_EVALUATION_DEVICE_PASSCODE_ENABLED("device_passcode_enabled"),

    /**
     * User identifier that uniquely identifies Intuit users. Unlike other user identifiers, pseudonym ID for a specific user remains the same on all web and mobile platforms.
     */
    PSEUDONYM_ID("pseudonym_id"),

    /**
     * The offering ID of the current user.
     */
    OFFERING_ID("offering_id"),

    /**
     * The Identity Conductor SPC version.
     */
    LIBRARY_VERSION("event_sender_version"),

    /**
     * HTTP server status code.
     */
    SERVER_STATUS_CODE("event.server_status_code"),

    /**
     * Authentication state (*complete*, *pending*, *hipap* or *unknown*) as String.
     */
    EVENT_AUTH_STATE("event.auth_state"),

    /**
     * Identity Service version migration been started.
     */
    MIGRATION_FROM_VERSION("migration_from_version"),

    /**
     * Identity Service version migration been end.
     */
    MIGRATION_TO_VERSION("migration_to_version"),

    /**
     * Did marketing consent preference registration helper shown to user or not.
     */
    MARKETING_CONSENT_PREFERENCE_SHOWN("event.marketing_consent_preference_shown"),

    /**
     * User selected country from marketing consent preference dialog
     */
    MARKETING_CONSENT_PREFERENCE_COUNTRY("event.marketing_consent_preference_country"),

    /**
     * User consent to receive marketing information
     */
    MARKETING_CONSENT_GIVEN("event.marketing_consent_given"),

    /**
     * Code for any risk server failure
     */
    RSS_FAILURE_CODE("event.properties.risk_profiling_error"),

    /**
     * Same for all mobile and desktop libraries
     */
    EVENT_SENDER_PURPOSE("event_sender_purpose"),

    /**
     * Name of instance passed as param to EventSender constructor
     */
    EVENT_SENDER_NAME("event_sender_name"),

    /**
     * Alias of event sender created by identity conductor to track impressions/drafts for firing analytics events
     */
    EVENT_SENDER_ALIAS("event_sender_alias"),

    /**
     * Class path of event sender
     */
    EVENT_SENDER_PATH("event_sender_path"),

    /**
     * An alternate parameter used by triggers to identify the event
     */
    EVENT_NAME("action"),

    /**
     * captcha context (invisible or survey)
     */
    CAPTCHA_CONTEXT("event.properties.captcha_context"),

    /**
     * Scope area
     */
    SCOPE_AREA("scope_area"),

    /**
     * biometric types supported on device
     */
    SUPPORTED_BIOMETRIC_TYPES("supported_biometric_types"),

    /**
     * fido type attribute
     */
    FIDO_TYPE("fido_type"),

    /**
     * a string representation of an error stack trace.
     */
    STACK_TRACE("stack_trace"),

    /**
     * Identity conductor app side sign out confirmation msg.
     */
    ACCOUNT_INFO_SIGN_OUT_CONFIRMATION_MSG("sign_out_confirmation_message"),

    /**
     * Identity Value ID User's U$ID
     */
    IVID("ivid"),

    /**
     * Abstract name that represents a ore of security-relevant constraints.
     */
    POLICIES("policies"),

    /**
     * Target user authentication assurance level
     */
    TARGET_AAL("target_aal"),

    /**
     * Api path that when api function has a return status code, we will show as dev warning
     */
    API_PATH("api_path"),

    /**
     * Name of api call
     */
    API_NAME("api_name"),

    /**
     * HTTP status code of the data request
     */
    HTTP_STATUS_CODE("http_status_code"),

    /**
     * Transaction ID issued through Auth API
     */
    TRANSACTION_ID("tid"),

    /**
     * Flow an application initiates with a dedicated icId (CPAM)
     */
    FLOW_ID("intuit_flowid"),

    /**
     * Remote sign in polling reference
     */
    REMOTE_SIGN_IN_POLLING_REF("polling_ref"),

    /**
     * Remote sign in response deny reason: user denied or request expired
     */
    REMOTE_SIGN_IN_DENY_REASON("remote_sign_in_deny_reason"),

    /**
     * Reason is used as a PageLoad Error / Business Warning
     */
    REASON("reason"),

    /**
     * Realm ID in domain D field of U$ID
     */
    REALM_ID("realm_id"),

    /**
     * Realm ID in domain D field of user's U$ID who is in user context
     */
    USER_CONTEXT_REALM_ID("user_context_realm_id"),

    /**
     * Realm ID in domain D field of user's U$ID (previous to a user event like SignIn)
     */
    PREVIOUS_REALM_ID("previous_realm_id"),

    /**
     * Realm Id from user context realm ID on Inuit profile endpoint
     */
    PREVIOUS_USER_CONTEXT_REALM_ID("previous_user_context_realm_id"),

    /**
     * Principal acc reference in a comma separated String
     */
    PRINCIPAL_ACCOUNTS("principal_accounts"),

    /**
     * Web pseudonyms for user U$ID
     */
    WEB_USER_ID_PSEUDONYM("web_pseudonym_id"),

    /**
     * App SSO flow source app
     */
    APP_SSO_SOURCE_APP("app_sso_source_app"),

    /**
     * App SSO flow destination app
     */
    APP_SSO_DESTINATION_APP("app_sso_destination_app"),

    /**
     * indicate whether a App SSO resource endpoint is configured in the Identity Conductor Object
     */
    IS_CONFIGURED_RESOURCE("is_configured_resource"),

    /**
     * Resources in a comma separated String
     */
    AUTHORIZE_BATCH_RESOURCES("authorize_batch_resources"),

    /**
     * Active experiment IDs on user's device
     */
    EXPERIMENT_IDS("experiment_ids"),

    /**
     * Active experiment platforms on user's device
     */
    EXPERIMENT_PLATFORMS("experiment_platforms"),

    /**
     * The version of key Identity Service API calls that the library issues
     */
    IDENTITY_SERVICE_API_VERSION("identity_service_api_version"),

    /**
     * The version of Identity Conductor for testing on client app-side
     * Ex: "login-app/1" means all login client app should receive TestingConfig#apiVersion sent from /identity/testing-configuration endpoint
     */
    IDENTITY_SERVICE_API_TESTING_CONFIGURATION_VERSION("identity_service_api_testing_configuration_version"),

    /**
     * The CDN file version of Identity Conductor
     */
    REMOTE_CONFIGURATION_FILE_VERSION("remote_configuration_file_version"),

    /**
     * When kill switch triggered, the identifier of the remote configuration file
     */
    TARGETED_REMOTE_CONFIGURATION_FILE("targeted_remote_configuration_file"),

    /**
     * Access token duration for cases like InuitProfile access token expired, etc
     */
    ACCESS_TOKEN_DURATION("access_token_duration"),

    /**
     * Refresh token duration for cases like InuitProfile access token expired, etc
     */
    REFRESH_TOKEN_DURATION("refresh_token_duration"),

    /**
     * Type of KBA presented to end user, i.e, front/backend_challenge/bypass, etc.
     */
    KBA_EXPERIENCE_TYPE("kba_experience_type"),

    /**
     * Used by developer to identify type of internal events.
     */
    INTERNAL_EVENT_TYPE("internal_event_type"),

    /**
     * What is triggering risk profiler flow?
     */
    RISK_PROFILER_CALLING_CONTEXT("risk_profiler_calling_context"),

    /**
     * Does the user have a passkey on current device already?
     */
    ALREADY_HAS_PASSKEY_ON_PLATFORM("already_has_passkey_on_platform"),

    /**
     * Is the platform a FIDO2 authenticator already?
     */
    IS_PLATFORM_AUTHENTICATOR("is_platform_authenticator"),

    /**
     * Type of passkey provider.
     */
    PASSKEY_PROVIDER("passkey_provider"),

    /**
     * A flag to determine if enrollment is allowed
     */
    PASSKEY_ENROLLMENT_ALLOWED("passkey_enrollment_allowed"),

    /**
     * A flag to determine if only immediatly available credentials should be preferred
     */
    PASSKEY_PREFER_IMMEDIATELY_AVAILABLE_CREDENTIALS("passkey_prefer_immediately_available_credentials"),

    /**
     * Indicates the result of which identity provider was shown to user
     */
    SIGN_IN_WITH_IDENTITY_PROVIDER_RESULT("sign_in_with_identity_provider_result"),

    /**
     * Same value as UI_ELEMENT_VALUE; either constant yields the "object_detail" attribute, and a
     * map keyed by value keeps only one of them.
     */
    OBJECT_DETAIL("object_detail"),

    FIDO_FLOW("fido_flow"),

    /**
     * The trailing underscore makes this value a prefix for getKey rather than a complete
     * attribute name.
     */
    INTUIT_BAGGAGE("intuit_baggage_"),

    LINK_DISCLOSURE_BEHAVIOR("link_disclosure_behavior"),

    /**
     * Key for the result of which option route was taken from nextSteps list
     */
    OPTION_ROUTE("option_route"),

    IDENTITY_PROVIDER_OPTIONS("identity_provider_options"),

    INTENT_FEATURE_NAME("intent_feature_name"),

    SIGN_IN_FLOW("sign_in_flow"),

    EXP_TYPE("exp_type"),

    IDENTITY_CLIENT("identity_client"),

    IDENTITY_CLIENT_RETRY("retry"),

    IDENTITY_CLIENT_CANCEL("cancel"),

    EVENT_PROVIDER("event_provider"),

    /**
     * Distinct from the "object_detail" shared by OBJECT_DETAIL and UI_ELEMENT_VALUE.
     */
    UI_OBJECT_DETAIL("ui_object_detail"),

    IDENTITY_PROVIDER("identity_provider"),

    ABANDONED_DESCRIPTION("abandoned_description"),

    /**
     * Same value "object" as UI_ELEMENT_ID; a lookup by value cannot tell them apart.
     */
    OBJECT("object"),

    /**
     * Same value "action" as EVENT_NAME; a lookup by value cannot tell them apart.
     */
    ACTION("action"),

    /**
     * Boolean flag to indicate whether the next step specifies account linking
     */
    ACCOUNT_LINK_REQUIRED("account_link_required"),

    /**
     * The API name of the next step in the federation flow
     */
    FEDERATION_NEXT_STEP_ACTION("federation_next_step_action"),

    /**
     * Specifies the version of federation service api used to provide case data
     */
    FEDERATION_SERVICE_API_VERSION("federation_service_api_version"),

    /**
     * Indicates if the federation data has an email address for prefilling the email field
     */
    IS_FEDERATION_EMAIL_PREFILL_AVAILABLE("federation_email_prefill_available"),

    /**
     * Indicates if the federation data has a phone number for prefilling the phone number field
     */
    IS_FEDERATION_PHONE_NUMBER_PREFILL_AVAILABLE("federation_phone_number_prefill_available"),

    /**
     * Provides context about the workflow that started and ended the session.
     */
    INTUIT_BAGGAGE_INITIATION_CONTEXT("intuit_baggage_initiation_context"),

    /**
     * External session ID retrieved from token caching services backend's external session Id storage.
     */
    INTUIT_BAGGAGE_EXTERNAL_SESSION_ID("intuit_baggage_external_session_id"),

    /**
     * External user ID retrieved from token caching services backend's external session Id storage.
     */
    INTUIT_BAGGAGE_SECURED_EXTERNAL_USER_ID("intuit_baggage_secured_external_user_id"),

    /**
     * Name of UI object
     */
    UI_OBJECT("ui_object"),


    /**
     * Action for UI object
     */
    UI_ACTION("ui_action");

    /**
     * Appends key directly to value with no separator, so any separator must already be part of
     * value or key. Example: INTUIT_BAGGAGE.getKey("initiation_context") gives
     * "intuit_baggage_initiation_context", the same string as
     * INTUIT_BAGGAGE_INITIATION_CONTEXT.value. An empty key returns value unchanged.
     */
    fun getKey(key: String): String {
        return "${value}${key}"
    }
}
