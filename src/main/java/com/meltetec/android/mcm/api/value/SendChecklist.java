/*
 * Models the send-checklist reply as immutable AutoValue values: a ready flag plus a list of
 * items, each with an id, heading, details and a type. Gson reads and writes both classes through
 * the generated adapters returned by the typeAdapter methods. The builders let callers assemble
 * the same values without any JSON.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * API response for the account's send checklist, telling whether the account is ready to send.
 */
@AutoValue
public abstract class SendChecklist implements Serializable {

	@AutoValue.Builder
	public static abstract class Builder {

		public abstract Builder isReady(boolean ready);

		public abstract Builder checklistItems(List<ChecklistItem> items);

		public abstract SendChecklist build();
	}

	@AutoValue
	public static abstract class ChecklistItem implements Serializable {

		@AutoValue.Builder
		public static abstract class Builder {

			public abstract Builder id(int id);

			public abstract Builder heading(String heading);

			public abstract Builder details(String details);

			public abstract Builder checklistType(ChecklistType checklistType);

			public abstract ChecklistItem build();
		}

		/**
		 * Wrapped with nullSafe, so a JSON null item becomes a null entry instead of reaching the
		 * generated adapter.
		 */
		public static TypeAdapter<ChecklistItem> typeAdapter(Gson gson) {
			return new AutoValue_SendChecklist_ChecklistItem.GsonTypeAdapter(gson)
					.nullSafe();
		}

		public static Builder builder() {
			return new $AutoValue_SendChecklist_ChecklistItem.Builder();
		}

		public abstract int id();

		public abstract String heading();

		public abstract String details();

		/**
		 * Read from the JSON key "type", not from the method name.
		 */
		@SerializedName("type")
		public abstract ChecklistType checklistType();
	}

	public static TypeAdapter<SendChecklist> typeAdapter(Gson gson) {
		return new AutoValue_SendChecklist.GsonTypeAdapter(gson).nullSafe();
	}

	public static Builder builder() {
		return new $AutoValue_SendChecklist.Builder();
	}

	/**
	 * The JSON key is "is_ready", and the builder sets it through isReady(boolean).
	 */
	@SerializedName("is_ready")
	public abstract boolean isReady();

	@SerializedName("items")
	public abstract List<ChecklistItem> checklistItems();
}
