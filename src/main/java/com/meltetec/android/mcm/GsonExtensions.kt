/*
 * Builds the app's Gson setup: Joda date types, paged responses and one network block type get
 * dedicated adapters, while factories cover AutoValue types and enums.
 */
package com.meltetec.android.mcm

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.meltetec.android.mcm.core.network.EnumTypeAdapter
import com.meltetec.android.mcm.core.network.PagerDeserializer
import com.meltetec.android.mcm.core.network.PagerResponse
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * A fresh instance is built on every call, and complex map keys serialize as arrays of key-value
 * pairs rather than strings.
 */
fun gson(): Gson =
  GsonBuilder()
    .registerTypeAdapter(DateTime::class.java, DateTimeConverter())
    .registerTypeAdapter(LocalDate::class.java, LocalDateConverter())
    .registerTypeAdapter(PagerResponse::class.java, PagerDeserializer())
    .registerTypeAdapter(
      NuniBlockValueResponse.Block.Network::class.java,
      NuniBlockValueResponse.Block.Network.Deserializer()
    )
    .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
    .registerTypeAdapterFactory(EnumTypeAdapter.Factory())
    .enableComplexMapKeySerialization()
    .create()
