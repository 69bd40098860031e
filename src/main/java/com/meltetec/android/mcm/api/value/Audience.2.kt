package com.meltetec.android.mcm.api.value

/**
 * Shared id string so every check compares against one value.
 */
const val ALL_AUDIENCES_ID = "all_audiences"
