package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Immutable value; the two set methods return a new setting and leave this one unchanged.
 */
@AutoValue
public abstract class StoreNotificationSetting {
	public static Builder builder() {
		return new $AutoValue_StoreNotificationSetting.Builder();
	}

	/**
	 * nullSafe makes a JSON null read as a null setting, and a null setting write as JSON null.
	 */
	public static TypeAdapter<StoreNotificationSetting> typeAdapter(Gson gson) {
		return new AutoValue_StoreNotificationSetting.GsonTypeAdapter(gson).nullSafe();
	}

	@SerializedName("type_instant_order")
	public abstract boolean instantOrderOn();

	@SerializedName("type_daily_order_summary")
	public abstract boolean dailyOrderSummaryOn();

	public abstract Store store();

	/**
	 * All three properties are copied because build() fails if any is left unset. Only the daily
	 * summary flag takes the new value.
	 */
	public StoreNotificationSetting setSummary(boolean on) {
		return builder()
				.instantOrderOn(instantOrderOn())
				.store(store())
                .dailyOrderSummaryOn(on)
				.build();
	}

	public StoreNotificationSetting setInstantOrder(boolean on) {
		return builder()
				.store(store())
				.dailyOrderSummaryOn(dailyOrderSummaryOn())
				.instantOrderOn(on)
				.build();
	}

	@AutoValue
	public abstract static class Store {
		public static TypeAdapter<Store> typeAdapter(Gson gson) {
			return new AutoValue_StoreNotificationSetting_Store.GsonTypeAdapter(gson).nullSafe();
		}

		/**
		 * Every fake gets the same id, so fakes differ only by name.
		 */
		public static Store newFake(String name) {
			return new AutoValue_StoreNotificationSetting_Store("1234", name);
		}

		public abstract String id();

		public abstract String name();
	}

	@AutoValue.Builder
	public abstract static class Builder {
		public abstract Builder store(Store store);

		public abstract Builder instantOrderOn(boolean instantOrderOn);

        public abstract Builder dailyOrderSummaryOn(boolean dailyOrderSummaryOn);


        public abstract StoreNotificationSetting build();
	}
}
