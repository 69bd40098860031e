package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class UpdateStorePreferenceRequest {
	public static TypeAdapter<UpdateStorePreferenceRequest> typeAdapter(Gson gson) {
		return new AutoValue_UpdateStorePreferenceRequest.GsonTypeAdapter(gson);
	}

	/**
	 * Both arguments are booleans, so callers must keep this order: instant order first, daily
	 * summary second.
	 */
	public static UpdateStorePreferenceRequest create(boolean instantOrderOn, boolean dailySummaryOn) {
		return new AutoValue_UpdateStorePreferenceRequest(dailySummaryOn, instantOrderOn);
	}

	/**
	 * These keys are the same ones StoreNotificationSetting reads.
	 */
	@SerializedName("type_daily_order_summary")
	public abstract boolean dailySummaryOn();

	@SerializedName("type_instant_order")
	public abstract boolean instantOrderOn();
}
