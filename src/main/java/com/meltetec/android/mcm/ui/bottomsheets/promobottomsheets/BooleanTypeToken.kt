/*
 * Gives Gson the Boolean type so it can read and write a stored flag.
 */
package com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets

import com.google.gson.reflect.TypeToken

class BooleanTypeToken : TypeToken<Boolean>()
