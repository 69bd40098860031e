/*
 * Holds one report row to be sent to QuickBase. Each property is a write-only delegate that stores
 * its value in the inherited backing map under a fixed field ID, and the client later turns those
 * entries into request fields. Reading any property returns null, because the delegate getters
 * always return null.
 */
package com.intuit.spc.authorization.handshake.internal.quickbase

import com.intuit.identity.IdentityEnvironment
import com.intuit.spc.authorization.handshake.internal.configuration.ConfigurationUtil

/**
 * A QuickBase record for Auth Client reports.
 */
class AuthClientQuickBaseRecord: QuickBaseRecord() {
    var message by Field<String>(ConfigurationUtil.QuickBaseReportsTableFieldIds.MESSAGE.fieldId)

    var username by Field<String>(ConfigurationUtil.QuickBaseReportsTableFieldIds.USERNAME.fieldId)

    var userIdPseudonym by Field<String>(ConfigurationUtil.QuickBaseReportsTableFieldIds.USER_ID_PSEUDONYM.fieldId)

    var systemVersion by Field<String>(ConfigurationUtil.QuickBaseReportsTableFieldIds.SYSTEM_VERSION.fieldId)

    var libraryMarketingVersion by Field<String>(ConfigurationUtil.QuickBaseReportsTableFieldIds.LIBRARY_MARKETING_VERSION.fieldId)

    /**
     * Non-file values are sent as their toString form, so a build number of 42 is sent as "42".
     */
    var libraryBuildVersion by Field<Int>(ConfigurationUtil.QuickBaseReportsTableFieldIds.LIBRARY_BUILD_VERSION.fieldId)

    var hardwareModelIdentifier by Field<String>(ConfigurationUtil.QuickBaseReportsTableFieldIds.HARDWARE_MODEL_IDENTIFIER.fieldId)

    /**
     * A list is paired in order with these four IDs. Extra items are dropped, a null item leaves
     * its slot as it was, and assigning null clears all four.
     */
    var fidoLogs by FieldGroup<QuickBaseFile?>(
        ConfigurationUtil.QuickBaseReportsTableFieldIds.LATEST_FIDO_LOG.fieldId,
        ConfigurationUtil.QuickBaseReportsTableFieldIds.FIDO_ONE_LOG.fieldId,
        ConfigurationUtil.QuickBaseReportsTableFieldIds.FIDO_TWO_LOG.fieldId,
        ConfigurationUtil.QuickBaseReportsTableFieldIds.FIDO_THREE_LOG.fieldId
    )

    /**
     * A QuickBaseFile is sent as a Base64 file field that carries its filename.
     */
    var authClientLog by Field<QuickBaseFile>(ConfigurationUtil.QuickBaseReportsTableFieldIds.AUTH_CLIENT_LOG.fieldId)

    var appMarketingVersion by Field<String>(ConfigurationUtil.QuickBaseReportsTableFieldIds.APP_MARKETING_VERSION.fieldId)

    var appBuildVersion by Field<Int>(ConfigurationUtil.QuickBaseReportsTableFieldIds.APP_BUILD_VERSION.fieldId)

    var appName by Field<String>(ConfigurationUtil.QuickBaseReportsTableFieldIds.APP_NAME.fieldId)

    var identityEnvironment by Field<IdentityEnvironment>(
        ConfigurationUtil.QuickBaseReportsTableFieldIds.IDENTITY_ENVIRONMENT.fieldId
    ) {
        // Turns each environment into its name string. A null value skips this and is left out
        // when the fields are built.
        when (it) {
            IdentityEnvironment.EndToEnd -> "EndToEnd"
            IdentityEnvironment.EndToEndTax -> "EndToEndTax"
            IdentityEnvironment.Production -> "Production"
            IdentityEnvironment.ProductionTax -> "ProductionTax"
        }
    }

    var platform by Field<String>(ConfigurationUtil.QuickBaseReportsTableFieldIds.PLATFORM.fieldId)

    init {
        // Set at construction, so every record includes it unless it is reassigned.
        platform = "Android"
    }
}
