package com.intuit.identity

/**
 * Provides the configured window manager secure flag configuration value.
 *
 * @property client IdentityClient used to determine configuration for the screen capture prevention.
 */
internal class CaptchaSecureFlagProvider(val client: IdentityClient) : () -> Boolean {
    /**
     * Reads the client configuration on each call rather than caching the value.
     */
    override fun invoke(): Boolean {
        return client.configuration.windowManagerSecureFlag
    }
}
