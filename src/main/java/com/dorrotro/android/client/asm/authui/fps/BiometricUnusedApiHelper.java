/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.dorrotro.android.client.asm.authui.fps;

public final class BiometricUnusedApiHelper {
}
