/*
 * Subclasses Gson's TypeToken so that it captures the type Any.
 */
package com.meltetec.android.mcm.util

import com.google.gson.reflect.TypeToken

class RxSharedPreferencesTransformToken: TypeToken<Any>()
