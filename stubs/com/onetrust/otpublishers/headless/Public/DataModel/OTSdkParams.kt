// Stand-in for the OneTrust consent SDK (not served): the start parameters.
package com.onetrust.otpublishers.headless.Public.DataModel

/**
 * Carries only a country code, unlike the real OneTrust builder, which also takes a region code.
 */
class OTSdkParams private constructor(val countryCode: String?) {
    class SdkParamsBuilder private constructor() {
        private var countryCode: String? = null

        fun setOTCountryCode(countryCode: String): SdkParamsBuilder = apply { this.countryCode = countryCode }

        fun build(): OTSdkParams = OTSdkParams(countryCode)

        companion object {
            @JvmStatic
            fun newInstance(): SdkParamsBuilder = SdkParamsBuilder()
        }
    }
}
