/*
 * Inherits all four dispatcher methods from DispatcherProvider unchanged, since it overrides none.
 */
package com.meltetec.android.mcm.api

class DefaultDispatcherProvider : DispatcherProvider
