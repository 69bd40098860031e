/*
 * Empty Dagger module listed by AuthComponent, contributing no bindings.
 */
package com.meltetec.android.mcm.ui.auth

import dagger.Module

@Module
class AuthModule {
}
