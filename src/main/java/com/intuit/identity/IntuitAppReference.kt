package com.intuit.identity

import androidx.compose.runtime.Stable
import com.intuit.spc.authorization.R
import com.intuit.identity.AppearanceConfiguration.IntuitBrand

/**
 * [IntuitAppReference] is helper enum to define intuit app specifics
 * like app identifers, specific appAssetAlias, packageName
 * and Intuit app display Name etc.
 *
 * @property intuitAppGroup [IntuitAppGroup]
 * @property assetAlias Single space alias, format: Brand.OrganizationName.GroupName.AssetName
 * @property packageName Application ID(Package Name of the app/Bundle Identifier).
 * @property displayName Application name to be displayed/It should not be localized.
 * @property applicationIcon Drawable resource of the app icon, if any.
 * @property identityTenant [IdentityTenant]
 * @property identityTenantsSignIn [List] of [IdentityTenant] the app can sign in.
 *
 */
@Stable
enum class IntuitAppReference(
    val intuitAppGroup: IntuitAppGroup,
    val assetAlias: String,
    val packageName: String,
    val displayName: String,
    val applicationIcon: Int? = null
) {
    /**
     * IdentityClient Example App
     */
    ExampleApp(
        IntuitAppGroup.Identity,
        "Intuit.tax.ctodevdemoapps.ctodevdemoapp-android",
        "com.intuit.spc.authorization.demo",
        "IdentityClient Example App",
        R.drawable.authclient_app_sso_demo_icon
    ),

    /**
     * Test app
     */
    Testing(
        IntuitAppGroup.Identity,
        "Intuit.tax.ctodevdemoapps.ctodevdemoapp-android",
        "com.intuit.spc.authorization.test",
        "IdentityClient Example App",
        R.drawable.authclient_app_sso_demo_icon
    ),

    /**
     * One Intuit reference app
     */
    OneIntuitReferenceApp(
        IntuitAppGroup.Identity,
        "Intuit.app.shell.oneintuitandroidreferencea",
        "com.intuit.android.oneintuitreferenceapp",
        "One Intuit Reference App"
    ),

    /**
     * TurboTax (US)
     */
    TurboTaxUnitedStates(
        IntuitAppGroup.TurboTax,
        "intuit.cg.turbotax_universal_android",
        "com.intuit.turbotax.mobile",
        "TurboTax",
        R.drawable.ic_authclient_app_sso_turbotax_icon
    ),

    /**
     * TurboTax (CA)
     */
     TurboTaxCanada(
         IntuitAppGroup.TurboTax,
        "Intuit.filing.turbotaxcanadaandroid",
        "ca.intuit.tto.mobile",
        "TurboTax",
        R.drawable.ic_authclient_app_sso_turbotax_icon
    ),

    /**
     * QuickBooks Accounting
     */
    QuickBooksAccounting(
        IntuitAppGroup.QuickBooksOnline,
        "Intuit.sbg.qbm.qbmandroid",
        "com.intuit.quickbooks",
        "QuickBooks",
        R.drawable.ic_authclient_app_sso_quickbooks_icon
    ),

    /**
     * QuickBooks Self Employed
     */
    QuickBooksSelfEmployed(
        IntuitAppGroup.QuickBooksSelfEmployed,
        "Intuit.smallbusiness.qbself-employed.qbse.android",
        "com.intuit.qbse",
        "QuickBooks Self-Employed",
        R.drawable.ic_authclient_app_sso_qbse_icon
    ),

    /**
     * QuickBooks Workforce
     */
    QuickBooksWorkforce(
        IntuitAppGroup.QuickBooksWorkforce,
        "Intuit.qbshared.tsheets.android",
        "com.tsheets.android.hammerhead",
        "QuickBooks Workforce"
    ),

    /**
     * QuickBooks GoPayment
     */
    QuickBooksGoPayment(
        IntuitAppGroup.QuickBooksGoPayment,
        "Intuit.sbg.gp.gpandroid",
        "com.intuit.intuitgopayment",
        "QuickBooks GoPayment",
        R.drawable.ic_authclient_app_sso_go_payment_icon
    ),

    /**
     * QuickBooks Money
     */
    QuickBooksMoney(
        IntuitAppGroup.QuickBooksMoney,
        "Intuit.payments.apps.qbmoneyandroid",
        "com.intuit.qbmoney",
        "QuickBooks Money"
    ),

    /**
     * Credit Karma
     */
    CreditKarma(
        IntuitAppGroup.CreditKarma,
        "Intuit.identity.authn.ckandroid",
        "",
        "Credit Karma",
        R.drawable.ic_authclient_credit_karma
    ),

    /**
     * Expert Platform
     */
    ExpertPlatform(
        IntuitAppGroup.VirtualExpertPlatform,
        "Intuit.expertnetwrk.portal.iepandroid",
        "com.intuit.iep_android_app",
        "Intuit Expert Platform"
    ),

    /**
     * Intuit Insight
     */
    IntuitInsight(
        IntuitAppGroup.IntuitInsight,
        "Intuit.peoplemgmt.wfmgmt.insightandroidapp",
        "com.intuit.android.insightandroidapp",
        "Insight"
    );

    /**
     * [IdentityTenant] that the App belongs to.
     */
    val identityTenant: IdentityTenant by lazy {
        // Only IntuitInsight and ExpertPlatform belong to the workforce tenant. Keep this list in
        // step with identityTenantsSignIn, or an app will sign in to a tenant other than its own.
        when (this) {
            IntuitInsight, ExpertPlatform -> IdentityTenant.IntuitWorkforce
            else -> IdentityTenant.IntuitCustomer
        }
    }

    /**
     * [IdentityTenant]s this app can sign in.
     */
    val identityTenantsSignIn: List<IdentityTenant> by lazy {
        // Always a single-element list matching identityTenant.
        when (this) {
            IntuitInsight, ExpertPlatform -> listOf(IdentityTenant.IntuitWorkforce)
            else -> listOf(IdentityTenant.IntuitCustomer)
        }
    }

    /**
     * [IntuitBrand] of the app, or null for apps without a known brand.
     */
    val intuitBrand: IntuitBrand? by lazy {
        // A new QuickBooks or TurboTax constant must be added here too, otherwise its brand is
        // null.
        when (this) {
            TurboTaxUnitedStates, TurboTaxCanada -> IntuitBrand.TurboTax
            QuickBooksAccounting,
            QuickBooksSelfEmployed,
            QuickBooksWorkforce,
            QuickBooksGoPayment,
            QuickBooksMoney -> IntuitBrand.QuickBooks
            CreditKarma -> IntuitBrand.CreditKarma
            else -> null
        }
    }

    /**
     * Both maps are built once from values(), on first use of the companion.
     */
    companion object {
        /**
         * associateBy keeps the last entry for a repeated key. ExampleApp and Testing share one
         * asset alias, so that alias always resolves to Testing, never ExampleApp.
         */
        private val assetAliasMap = values().associateBy { it.assetAlias }
        private val packageMap = values().associateBy { it.packageName }

        /**
         * Returns null for an unknown alias. The lookup is an exact, case-sensitive match on the
         * whole string.
         */
        fun fromAssetAlias(assetAlias: String): IntuitAppReference?  {
            return assetAliasMap[assetAlias]
        }

        /**
         * Unlike fromAssetAlias, an unknown package name throws IllegalArgumentException instead
         * of returning null.
         */
        fun fromPackageName(packageName: String): IntuitAppReference {
            // With a repeated package name the later constant wins here too, just as in
            // assetAliasMap.
            return requireNotNull(packageMap[packageName])
        }

        /**
         * A fixed subset of the constants. The two Identity-group sample apps and two QuickBooks
         * apps are listed, and no others.
         */
        val appAppSsoEnrolledApps = listOf(
            ExampleApp,
            OneIntuitReferenceApp,
            QuickBooksAccounting,
            QuickBooksSelfEmployed
        )
    }
}
