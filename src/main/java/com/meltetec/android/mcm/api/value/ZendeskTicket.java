package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every nested type is also Serializable, so a whole ticket can go through Java serialization.
 */
@AutoValue
public abstract class ZendeskTicket implements Serializable {

	public static TypeAdapter<ZendeskTicket> typeAdapter(Gson gson) {
		return new AutoValue_ZendeskTicket.GsonTypeAdapter(gson);
	}

	/**
	 * Builds the tree ticket{subject, requester{name, email}, ticket_form_id, comment{body}}. Each
	 * flat argument fills exactly one leaf.
	 */
	public static ZendeskTicket create(String subject,
									   String ticketBody,
									   String requesterName,
									   String requesterEmail,
									   String ticketFormId) {
		return new AutoValue_ZendeskTicket(
				new AutoValue_ZendeskTicket_Ticket(
						subject,
						new AutoValue_ZendeskTicket_Ticket_Requester(
								requesterName,
								requesterEmail
						),
						ticketFormId,
						new AutoValue_ZendeskTicket_Ticket_Comment(
								ticketBody
						)
				));
	}

	public abstract Ticket ticket();

	@AutoValue
	public abstract static class Ticket implements Serializable {
		public static TypeAdapter<Ticket> typeAdapter(Gson gson) {
			return new AutoValue_ZendeskTicket_Ticket.GsonTypeAdapter(gson);
		}

		public abstract String subject();

		public abstract Requester requester();

		@SerializedName("ticket_form_id")
		public abstract String ticketFormId();

		public abstract Comment comment();

		@AutoValue
		public abstract static class Requester implements Serializable {
			public static TypeAdapter<Requester> typeAdapter(Gson gson) {
				return new AutoValue_ZendeskTicket_Ticket_Requester.GsonTypeAdapter(gson);
			}

			public abstract String name();

			public abstract String email();
		}

		@AutoValue
		public abstract static class Comment implements Serializable {
			public static TypeAdapter<Comment> typeAdapter(Gson gson) {
				return new AutoValue_ZendeskTicket_Ticket_Comment.GsonTypeAdapter(gson);
			}

			public abstract String body();
		}
	}

	public enum ZendeskRating implements Serializable {
		/**
		 * Gson writes the serialized name. ratingString is a separate label that never appears in
		 * the JSON.
		 */
		@SerializedName("mobile_rating_bad")
		BAD("Bad"),
		@SerializedName("mobile_rating_good")
		GOOD("Good"),
		@SerializedName("mobile_rating_excellent")
		EXCELLENT("Excellent");

		private String ratingString;

		ZendeskRating(String ratingString) {
			this.ratingString = ratingString;
		}

		public String ratingString() {
			return ratingString;
		}
	}
}
