/*
 * Declares the Facebook ad value type and its nested channel, audience and content types. Each
 * property maps to a JSON key, taken from @SerializedName or, where there is none, from its method
 * name. Each of these types exposes a static typeAdapter that wraps its matching GsonTypeAdapter
 * with nullSafe, so a JSON null reads as null and a null value writes as null. The two enums
 * attach Android string resource ids to audience kinds for display.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.ad.Ad;

import java.util.List;

abstract public class FacebookAd extends Ad {

  public abstract Channel channel();
  public abstract Audience audience();
  public abstract Content content();
  /**
   * Read from "has_content"; as a primitive boolean it cannot be null.
   */
  @SerializedName("has_content") public abstract boolean hasContent();

  public static TypeAdapter<FacebookAd> typeAdapter(Gson gson) {
    return new AutoValue_FacebookAd.GsonTypeAdapter(gson).nullSafe();
  }

  public abstract static class Channel {
    @SerializedName("fb_placement_feed") public abstract boolean facebookFeed();
    @SerializedName("ig_placement_feed") public abstract boolean instagramFeed();
    @SerializedName("fb_placement_audience") public abstract boolean facebookAudience();

    public static TypeAdapter<Channel> typeAdapter(Gson gson) {
      return new AutoValue_FacebookAd_Channel.GsonTypeAdapter(gson).nullSafe();
    }
  }

  public static abstract class Audience {
    public abstract Type type();
    @SerializedName("email_source") public abstract
    EmailSource emailSource();
    @SerializedName("source_type") public abstract
        SourceType sourceType();

    public static TypeAdapter<FacebookAd.Audience> typeAdapter(Gson gson) {
      return new AutoValue_FacebookAd_Audience.GsonTypeAdapter(gson).nullSafe();
    }

    public static abstract class EmailSource {
      @SerializedName("is_segment") public abstract boolean isSegment();
      @SerializedName("list_name") public abstract String listName();
      @SerializedName("segment_type") public abstract String segmentType();
      public abstract String name();
      public abstract String type();

      public static TypeAdapter<EmailSource> typeAdapter(Gson gson) {
        return new AutoValue_FacebookAd_Audience_EmailSource.GsonTypeAdapter(gson).nullSafe();
      }
    }

    public enum Type {

      @SerializedName("Custom Audience") CustomAudience(R.string.ad_audience_custom_audience_message),
      @SerializedName("Lookalike Audience") LookalikeAudience(R.string.ad_audience_lookalike_audience_message),
      @SerializedName("Interest-based Audience") InterestBasedAudience(R.string.ad_audience_interest_based_audience_message),
      @SerializedName("Website visitors") WebsiteVisitors(R.string.ad_audience_website_visitors);

      /**
       * String resource id of the message shown for this audience kind; message() returns the same
       * value.
       */
      public int message;

      Type(int message) {
        this.message = message;
      }

      public int message() {
        return message;
      }
    }

    public enum SourceType {
      @SerializedName("list") List(R.string.ad_audience_simiar_list, R.string.ad_audience_contact_list),
      @SerializedName("facebook") Facebook(R.string.ad_audience_similar_facebook, R.string.ad_audience_contacts_facebook),
      @SerializedName("connected-site") ConnectedSite(R.string.ad_audience_website_visitors_subtitle, R.string.ad_audience_website_visitors_subtitle);

      /**
       * Two string resource ids per source, one for lookalike audiences and one for custom
       * audiences; ConnectedSite uses the same id for both.
       */
      public int similarMessageRes;
      public int contactsMessageRes;

      SourceType(int similarMessageRes, int contactsMessageRes) {
        this.similarMessageRes = similarMessageRes;
        this.contactsMessageRes = contactsMessageRes;
      }

      /**
       * Picks the resource by audience type: CustomAudience gives contactsMessageRes and
       * LookalikeAudience gives similarMessageRes, so List with CustomAudience yields
       * ad_audience_contact_list. Any other type returns -1, which is no resource id, so callers
       * must check for it before use. A null type throws NullPointerException in the switch.
       */
      public int messageRes(Type type) {
        switch (type) {
          case CustomAudience:
            return contactsMessageRes;

          case LookalikeAudience:
            return similarMessageRes;

          default:
            return -1;
        }
      }
    }
  }

  public abstract static class Content {
    @SerializedName("link_url") public abstract String linkUrl();
    @SerializedName("image_url") public abstract String imageUrl();
    /**
     * Read from "attachments"; each element is an Attachment carrying its own image and link URLs.
     */
    public abstract List<Attachment> attachments();

    public static TypeAdapter<Content> typeAdapter(Gson gson) {
      return new AutoValue_FacebookAd_Content.GsonTypeAdapter(gson).nullSafe();
    }

    public abstract static class Attachment {
      @SerializedName("image_url") public abstract String imageUrl();
      @SerializedName("link_url") public abstract String linkUrl();

      public static TypeAdapter<Attachment> typeAdapter(Gson gson) {
        return new AutoValue_FacebookAd_Content_Attachment.GsonTypeAdapter(gson).nullSafe();
      }
    }
  }
}
