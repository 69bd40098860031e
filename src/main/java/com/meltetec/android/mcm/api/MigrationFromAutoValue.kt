package com.meltetec.android.mcm.api

/**
 * Marker interface for classes migrated from AutoValue.
 */
interface MigrationFromAutoValue
