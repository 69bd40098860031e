/*
 * Converts a Report_ReportDetail to and from a JSON object with Gson, through the nested
 * GsonTypeAdapter, and builds the concrete value with a constructor that hands all sixteen
 * components to $AutoValue_Report_ReportDetail. The adapter's constructor works out, once, the
 * JSON keys for seven components from the Gson instance's field naming strategy. The other nine
 * components use fixed snake_case keys in both write and read. Adapters for the component types
 * come from the same Gson on first use and are cached in volatile fields that write and read
 * share. read gathers each component into a local, keeps a default for any that is absent or null,
 * and calls the constructor when the object closes.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Concrete final subclass that adds only a constructor and the Gson adapter; the component values
 * live in the superclass.
 */
final class AutoValue_Report_ReportDetail extends $AutoValue_Report_ReportDetail {

  /**
   * Passes every argument to the superclass unchanged and in the same order. In this file, read is
   * the only caller, and it passes null, 0 or an empty list for components the JSON lacked.
   */
  public AutoValue_Report_ReportDetail(
      final String campaignId,
      final String campaignTitle,
      final Report_ReportDetail.Bounces bounces,
      final Report_ReportDetail.Forwards forwards,
      final OutreachType type,
      final String listId,
      final DateTime sendTime,
      final int emailsSent,
      final Report_ReportDetail.Opens opens,
      final Report_ReportDetail.Clicks clicks,
      final OldDeliveryStatus deliveryStatus,
      final int abuseReports,
      final int unsubscribed,
      final Report_ReportDetail.Ecommerce ecommerce,
      final List<Report_ReportDetail.TimeSeries> timeSeries,
      final Report_ReportDetail.FacebookLikes facebookLikes) {
    super(campaignId, campaignTitle, bounces, forwards, type, listId, sendTime, emailsSent, opens,
        clicks, deliveryStatus, abuseReports, unsubscribed, ecommerce, timeSeries, facebookLikes);
  }

  /**
   * Serializes and deserializes Report_ReportDetail. Each instance is bound to the Gson given to
   * its constructor, and that Gson's naming strategy and registered adapters decide how keys are
   * spelled and how component values are encoded.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Report_ReportDetail> {
    private final com.google.gson.Gson gson;
    /**
     * Each cache field starts null and is filled the first time its type is needed. One
     * stringAdapter serves campaignId, campaignTitle and listId, and one integerAdapter serves
     * emailsSent, abuseReports and unsubscribed.
     */
    private volatile TypeAdapter<java.lang.String> stringAdapter;
    private volatile TypeAdapter<java.lang.Integer> integerAdapter;
    private volatile TypeAdapter<com.meltetec.android.mcm.api.value.OutreachType> outreachTypeAdapter;
    private volatile TypeAdapter<org.joda.time.DateTime> dateTimeAdapter;
    private volatile TypeAdapter<com.meltetec.android.mcm.api.value.OldDeliveryStatus> oldDeliveryStatusAdapter;
    private volatile TypeAdapter<java.util.List<com.meltetec.android.mcm.api.value.Report_ReportDetail.TimeSeries>> listTimeSeriesAdapter;
    private volatile TypeAdapter<Report_ReportDetail.Bounces> bouncesAdapter;
    private volatile TypeAdapter<Report_ReportDetail.Forwards> forwardsAdapter;
    private volatile TypeAdapter<Report_ReportDetail.Opens> opensAdapter;
    private volatile TypeAdapter<Report_ReportDetail.Clicks> clicksAdapter;
    private volatile TypeAdapter<Report_ReportDetail.Ecommerce> ecommerceAdapter;
    private volatile TypeAdapter<Report_ReportDetail.FacebookLikes> facebookLikesAdapter;

    /**
     * Maps each of the sixteen Java component names to its translated key. Only the seven entries
     * for bounces, forwards, type, opens, clicks, unsubscribed and ecommerce are ever looked up,
     * by write and by read's fallback chain.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(Gson gson) {
      // These names become the keys of realFieldNames. Any component looked up there must be
      // listed here, or realFieldNames.get returns null for it and read's equals call on that null
      // throws.
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("campaignId");
      fieldNames.add("campaignTitle");
      fieldNames.add("bounces");
      fieldNames.add("forwards");
      fieldNames.add("type");
      fieldNames.add("listId");
      fieldNames.add("sendTime");
      fieldNames.add("emailsSent");
      fieldNames.add("opens");
      fieldNames.add("clicks");
      fieldNames.add("deliveryStatus");
      fieldNames.add("abuseReports");
      fieldNames.add("unsubscribed");
      fieldNames.add("ecommerce");
      fieldNames.add("timeSeries");
      fieldNames.add("facebookLikes");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Report_ReportDetail object) throws IOException {
      // A null report is written as a JSON null rather than an empty object, which mirrors read
      // returning null for a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The campaign id always goes under the literal key "id", whatever the naming strategy. The
      // other literal keys below ignore the strategy too, and they must match the literal cases in
      // read.
      jsonWriter.name("id");
      if (object.campaignId() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied to a local so it is read once. If it is still null, the
        // adapter is fetched and stored; threads that race may each fetch one, and the last store
        // is kept. Every component below repeats this pattern.
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.campaignId());
      }
      jsonWriter.name("campaign_title");
      if (object.campaignTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.campaignTitle());
      }
      // The key comes from realFieldNames: "bounces" under IDENTITY or
      // LOWER_CASE_WITH_UNDERSCORES, and "Bounces" under UPPER_CAMEL_CASE.
      jsonWriter.name(realFieldNames.get("bounces"));
      if (object.bounces() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Report_ReportDetail.Bounces> bouncesAdapter = this.bouncesAdapter;
        if (bouncesAdapter == null) {
          bouncesAdapter = gson.getAdapter(Report_ReportDetail.Bounces.class);
          this.bouncesAdapter = bouncesAdapter;
        }
        bouncesAdapter.write(jsonWriter, object.bounces());
      }
      jsonWriter.name(realFieldNames.get("forwards"));
      if (object.forwards() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Report_ReportDetail.Forwards> forwardsAdapter = this.forwardsAdapter;
        if (forwardsAdapter == null) {
          forwardsAdapter = gson.getAdapter(Report_ReportDetail.Forwards.class);
          this.forwardsAdapter = forwardsAdapter;
        }
        forwardsAdapter.write(jsonWriter, object.forwards());
      }
      jsonWriter.name(realFieldNames.get("type"));
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.meltetec.android.mcm.api.value.OutreachType> outreachTypeAdapter = this.outreachTypeAdapter;
        if (outreachTypeAdapter == null) {
          outreachTypeAdapter = gson.getAdapter(com.meltetec.android.mcm.api.value.OutreachType.class);
          this.outreachTypeAdapter = outreachTypeAdapter;
        }
        outreachTypeAdapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("list_id");
      if (object.listId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.listId());
      }
      jsonWriter.name("send_time");
      if (object.sendTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<org.joda.time.DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = gson.getAdapter(org.joda.time.DateTime.class);
          this.dateTimeAdapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.sendTime());
      }
      jsonWriter.name("emails_sent");
      // emailsSent is an int, so there is no null branch; it is boxed and always written,
      // including when it is 0.
      TypeAdapter<java.lang.Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        integerAdapter = gson.getAdapter(java.lang.Integer.class);
        this.integerAdapter = integerAdapter;
      }
      integerAdapter.write(jsonWriter, object.emailsSent());
      jsonWriter.name(realFieldNames.get("opens"));
      if (object.opens() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Report_ReportDetail.Opens> opensAdapter = this.opensAdapter;
        if (opensAdapter == null) {
          opensAdapter = gson.getAdapter(Report_ReportDetail.Opens.class);
          this.opensAdapter = opensAdapter;
        }
        opensAdapter.write(jsonWriter, object.opens());
      }
      jsonWriter.name(realFieldNames.get("clicks"));
      if (object.clicks() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Report_ReportDetail.Clicks> clicksAdapter = this.clicksAdapter;
        if (clicksAdapter == null) {
          clicksAdapter = gson.getAdapter(Report_ReportDetail.Clicks.class);
          this.clicksAdapter = clicksAdapter;
        }
        clicksAdapter.write(jsonWriter, object.clicks());
      }
      jsonWriter.name("delivery_status");
      if (object.deliveryStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.meltetec.android.mcm.api.value.OldDeliveryStatus> oldDeliveryStatusAdapter = this.oldDeliveryStatusAdapter;
        if (oldDeliveryStatusAdapter == null) {
          oldDeliveryStatusAdapter = gson.getAdapter(com.meltetec.android.mcm.api.value.OldDeliveryStatus.class);
          this.oldDeliveryStatusAdapter = oldDeliveryStatusAdapter;
        }
        oldDeliveryStatusAdapter.write(jsonWriter, object.deliveryStatus());
      }
      jsonWriter.name("abuse_reports");
      TypeAdapter<java.lang.Integer> integerAdapter1 = this.integerAdapter;
      if (integerAdapter1 == null) {
        integerAdapter1 = gson.getAdapter(java.lang.Integer.class);
        this.integerAdapter = integerAdapter1;
      }
      integerAdapter1.write(jsonWriter, object.abuseReports());
      // unsubscribed is the only int component whose key follows the naming strategy;
      // "emails_sent" and "abuse_reports" above are fixed.
      jsonWriter.name(realFieldNames.get("unsubscribed"));
      TypeAdapter<java.lang.Integer> integerAdapter2 = this.integerAdapter;
      if (integerAdapter2 == null) {
        integerAdapter2 = gson.getAdapter(java.lang.Integer.class);
        this.integerAdapter = integerAdapter2;
      }
      integerAdapter2.write(jsonWriter, object.unsubscribed());
      jsonWriter.name(realFieldNames.get("ecommerce"));
      if (object.ecommerce() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Report_ReportDetail.Ecommerce> ecommerceAdapter = this.ecommerceAdapter;
        if (ecommerceAdapter == null) {
          ecommerceAdapter = gson.getAdapter(Report_ReportDetail.Ecommerce.class);
          this.ecommerceAdapter = ecommerceAdapter;
        }
        ecommerceAdapter.write(jsonWriter, object.ecommerce());
      }
      // The key is "timeseries", with no separator. The list adapter is built from a parameterized
      // TypeToken so that Gson knows the element type is TimeSeries.
      jsonWriter.name("timeseries");
      if (object.timeSeries() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.util.List<com.meltetec.android.mcm.api.value.Report_ReportDetail.TimeSeries>> listTimeSeriesAdapter = this.listTimeSeriesAdapter;
        if (listTimeSeriesAdapter == null) {
          listTimeSeriesAdapter = (TypeAdapter<java.util.List<com.meltetec.android.mcm.api.value.Report_ReportDetail.TimeSeries>>) gson.getAdapter(TypeToken.getParameterized(java.util.List.class, Report_ReportDetail.TimeSeries.class));
          this.listTimeSeriesAdapter = listTimeSeriesAdapter;
        }
        listTimeSeriesAdapter.write(jsonWriter, object.timeSeries());
      }
      jsonWriter.name("facebook_likes");
      if (object.facebookLikes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Report_ReportDetail.FacebookLikes> facebookLikesAdapter = this.facebookLikesAdapter;
        if (facebookLikesAdapter == null) {
          facebookLikesAdapter = gson.getAdapter(Report_ReportDetail.FacebookLikes.class);
          this.facebookLikesAdapter = facebookLikesAdapter;
        }
        facebookLikesAdapter.write(jsonWriter, object.facebookLikes());
      }
      jsonWriter.endObject();
    }

    @Override
    public Report_ReportDetail read(JsonReader jsonReader) throws IOException {
      // A JSON null is consumed, not just peeked, so the reader moves past it before null is
      // returned.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These locals hold each component until the object ends. A key that is absent or explicitly
      // null leaves its default: the three ints become 0, timeSeries becomes an empty list, and
      // the rest stay null.
      java.lang.String campaignId_ = null;
      java.lang.String campaignTitle_ = null;
      Report_ReportDetail.Bounces bounces_ = null;
      Report_ReportDetail.Forwards forwards_ = null;
      com.meltetec.android.mcm.api.value.OutreachType type_ = null;
      java.lang.String listId_ = null;
      org.joda.time.DateTime sendTime_ = null;
      int emailsSent_ = 0;
      Report_ReportDetail.Opens opens_ = null;
      Report_ReportDetail.Clicks clicks_ = null;
      com.meltetec.android.mcm.api.value.OldDeliveryStatus deliveryStatus_ = null;
      int abuseReports_ = 0;
      int unsubscribed_ = 0;
      Report_ReportDetail.Ecommerce ecommerce_ = null;
      java.util.List<com.meltetec.android.mcm.api.value.Report_ReportDetail.TimeSeries> timeSeries_ = Collections.emptyList();
      Report_ReportDetail.FacebookLikes facebookLikes_ = null;
      // Keys may arrive in any order and may repeat; a repeated key overwrites the earlier value
      // in its local.
      while (jsonReader.hasNext()) {
        java.lang.String _name = jsonReader.nextName();
        // A null value is consumed before any adapter runs. This keeps the component's default,
        // and it is why the Integer results below can be unboxed into ints without a null check.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        
        // The switch handles the nine fixed keys and continues the loop. Any other name breaks out
        // to the naming-strategy comparisons, so a translated key equal to a fixed key is claimed
        // here first.
        switch (_name) {
          case "id": {
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            campaignId_ = stringAdapter.read(jsonReader);
            continue;
          }
          case "campaign_title": {
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            campaignTitle_ = stringAdapter.read(jsonReader);
            continue;
          }
          case "list_id": {
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            listId_ = stringAdapter.read(jsonReader);
            continue;
          }
          case "send_time": {
            TypeAdapter<org.joda.time.DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = gson.getAdapter(org.joda.time.DateTime.class);
              this.dateTimeAdapter = dateTimeAdapter;
            }
            sendTime_ = dateTimeAdapter.read(jsonReader);
            continue;
          }
          case "emails_sent": {
            TypeAdapter<java.lang.Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(java.lang.Integer.class);
              this.integerAdapter = integerAdapter;
            }
            // The Integer from the adapter is unboxed into the int local; a JSON number that Gson
            // cannot read as an int makes the adapter throw.
            emailsSent_ = integerAdapter.read(jsonReader);
            continue;
          }
          case "delivery_status": {
            TypeAdapter<com.meltetec.android.mcm.api.value.OldDeliveryStatus> oldDeliveryStatusAdapter = this.oldDeliveryStatusAdapter;
            if (oldDeliveryStatusAdapter == null) {
              oldDeliveryStatusAdapter = gson.getAdapter(com.meltetec.android.mcm.api.value.OldDeliveryStatus.class);
              this.oldDeliveryStatusAdapter = oldDeliveryStatusAdapter;
            }
            deliveryStatus_ = oldDeliveryStatusAdapter.read(jsonReader);
            continue;
          }
          case "abuse_reports": {
            TypeAdapter<java.lang.Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(java.lang.Integer.class);
              this.integerAdapter = integerAdapter;
            }
            abuseReports_ = integerAdapter.read(jsonReader);
            continue;
          }
          case "timeseries": {
            TypeAdapter<java.util.List<com.meltetec.android.mcm.api.value.Report_ReportDetail.TimeSeries>> listTimeSeriesAdapter = this.listTimeSeriesAdapter;
            if (listTimeSeriesAdapter == null) {
              listTimeSeriesAdapter = (TypeAdapter<java.util.List<com.meltetec.android.mcm.api.value.Report_ReportDetail.TimeSeries>>) gson.getAdapter(TypeToken.getParameterized(java.util.List.class, Report_ReportDetail.TimeSeries.class));
              this.listTimeSeriesAdapter = listTimeSeriesAdapter;
            }
            timeSeries_ = listTimeSeriesAdapter.read(jsonReader);
            continue;
          }
          case "facebook_likes": {
            TypeAdapter<Report_ReportDetail.FacebookLikes> facebookLikesAdapter = this.facebookLikesAdapter;
            if (facebookLikesAdapter == null) {
              facebookLikesAdapter = gson.getAdapter(Report_ReportDetail.FacebookLikes.class);
              this.facebookLikesAdapter = facebookLikesAdapter;
            }
            facebookLikes_ = facebookLikesAdapter.read(jsonReader);
            continue;
          }

          default:
            break;
        }
        // Translated keys are compared in this order, so if a strategy gives two components the
        // same key, the first one checked wins.
        if (realFieldNames.get("bounces").equals(_name)) {
          TypeAdapter<Report_ReportDetail.Bounces> bouncesAdapter = this.bouncesAdapter;
          if (bouncesAdapter == null) {
            bouncesAdapter = gson.getAdapter(Report_ReportDetail.Bounces.class);
            this.bouncesAdapter = bouncesAdapter;
          }
          bounces_ = bouncesAdapter.read(jsonReader);
        }
        else if (realFieldNames.get("forwards").equals(_name)) {
          TypeAdapter<Report_ReportDetail.Forwards> forwardsAdapter = this.forwardsAdapter;
          if (forwardsAdapter == null) {
            forwardsAdapter = gson.getAdapter(Report_ReportDetail.Forwards.class);
            this.forwardsAdapter = forwardsAdapter;
          }
          forwards_ = forwardsAdapter.read(jsonReader);
        }
        else if (realFieldNames.get("type").equals(_name)) {
          TypeAdapter<com.meltetec.android.mcm.api.value.OutreachType> outreachTypeAdapter = this.outreachTypeAdapter;
          if (outreachTypeAdapter == null) {
            outreachTypeAdapter = gson.getAdapter(com.meltetec.android.mcm.api.value.OutreachType.class);
            this.outreachTypeAdapter = outreachTypeAdapter;
          }
          type_ = outreachTypeAdapter.read(jsonReader);
        }
        else if (realFieldNames.get("opens").equals(_name)) {
          TypeAdapter<Report_ReportDetail.Opens> opensAdapter = this.opensAdapter;
          if (opensAdapter == null) {
            opensAdapter = gson.getAdapter(Report_ReportDetail.Opens.class);
            this.opensAdapter = opensAdapter;
          }
          opens_ = opensAdapter.read(jsonReader);
        }
        else if (realFieldNames.get("clicks").equals(_name)) {
          TypeAdapter<Report_ReportDetail.Clicks> clicksAdapter = this.clicksAdapter;
          if (clicksAdapter == null) {
            clicksAdapter = gson.getAdapter(Report_ReportDetail.Clicks.class);
            this.clicksAdapter = clicksAdapter;
          }
          clicks_ = clicksAdapter.read(jsonReader);
        }
        else if (realFieldNames.get("unsubscribed").equals(_name)) {
          // The shared integerAdapter cache is reused here, so a fetch made for emails_sent or
          // abuse_reports also serves unsubscribed.
          TypeAdapter<java.lang.Integer> integerAdapter___ = this.integerAdapter;
          if (integerAdapter___ == null) {
            integerAdapter___ = gson.getAdapter(java.lang.Integer.class);
            this.integerAdapter = integerAdapter___;
          }
          unsubscribed_ = integerAdapter___.read(jsonReader);
        }
        else if (realFieldNames.get("ecommerce").equals(_name)) {
          TypeAdapter<Report_ReportDetail.Ecommerce> ecommerceAdapter = this.ecommerceAdapter;
          if (ecommerceAdapter == null) {
            ecommerceAdapter = gson.getAdapter(Report_ReportDetail.Ecommerce.class);
            this.ecommerceAdapter = ecommerceAdapter;
          }
          ecommerce_ = ecommerceAdapter.read(jsonReader);
        }
        else {
          // A key that matches neither the switch nor any translated name has its whole value
          // skipped, nested objects and arrays included, so extra fields in the payload do not
          // stop the parse.
          jsonReader.skipValue();
        }
      }
      // The closing brace must be consumed before the value is built; otherwise an enclosing
      // reader would be left inside this object.
      jsonReader.endObject();
      // Arguments are in the constructor's parameter order, so each local reaches the matching
      // component.
      return new AutoValue_Report_ReportDetail(campaignId_, campaignTitle_, bounces_, forwards_, type_, listId_, sendTime_, emailsSent_, opens_, clicks_, deliveryStatus_, abuseReports_, unsubscribed_, ecommerce_, timeSeries_, facebookLikes_);
    }

    /**
     * Builds the map from Java name to key. For a built-in FieldNamingPolicy the translation is
     * redone here by string rules: LOWER_CASE_WITH_DASHES turns "emailsSent" into "emails-Sent"
     * and then "emails-sent". Policy constants not listed, such as IDENTITY, keep the name. Any
     * other strategy is handed the same-named field declared on $AutoValue_Report_ReportDetail.
     */
    private static Map<String, String> renameFields(ArrayList<String> realFieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> realFieldNamesMap = new HashMap<String, String>();
      for (String realName : realFieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case UPPER_CAMEL_CASE:
              realFieldNamesMap.put(realName, upperCaseFirstLetter(realName));
              break;

            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNamesMap.put(realName, upperCaseFirstLetter(separateCamelCase(realName, " ")));
              break;

            case LOWER_CASE_WITH_DASHES:
              realFieldNamesMap.put(realName, separateCamelCase(realName, "-").toLowerCase(Locale.ENGLISH));
              break;

            case LOWER_CASE_WITH_DOTS:
              realFieldNamesMap.put(realName, separateCamelCase(realName, ".").toLowerCase(Locale.ENGLISH));
              break;

            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNamesMap.put(realName, separateCamelCase(realName, "_").toLowerCase(Locale.ENGLISH));
              break;

            default:
              realFieldNamesMap.put(realName, realName);
              break;
          }
        }
        else {
          try {
            // Reflection finds the field by its Java name so a custom strategy can translate it;
            // if no field has that name, the catch below keeps the untranslated name.
            realFieldNamesMap.put(realName, fieldNamingStrategy.translateName($AutoValue_Report_ReportDetail.class.getDeclaredField(realName)));
          } catch (NoSuchFieldException e) {
            realFieldNamesMap.put(realName, realName);
          }
        }
      }
      return realFieldNamesMap;
    }

    /**
     * Inserts the separator before each uppercase character except one at the very start. For
     * example, ("campaignTitle", "_") gives "campaign_Title". Case is left as it is, so callers
     * lowercase afterwards where the policy needs it, and a name with no capitals, such as
     * "bounces", comes back unchanged.
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Joins firstLetter with the rest of the string from index i. When i is not below the length
     * there is nothing left to add, and the letter alone is returned.
     */
    private static String modifyString(char firstLetter, String srting, int i) {
      return (i < srting.length()) ? firstLetter + srting.substring(i) : String.valueOf(firstLetter);
    }

    /**
     * Upper-cases the first letter and copies any leading non-letters in front of it. For example,
     * "bounces" gives "Bounces", and "_x" copies "_", stops at 'x' and gives "_X". The scan stops
     * at the last character even if that is not a letter, and the name must be non-empty because
     * charAt(0) is read first.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      int limit = name.length() - 1;
      // limit is one below the length, so the ++index inside the loop never reads past the last
      // character.
      while (index < limit && !Character.isLetter(firstCharacter)) {
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      // Character.toUpperCase leaves non-letters as they are, so a name such as "_1", whose scan
      // stops on a digit, comes back with the same characters.
      if (!Character.isUpperCase(firstCharacter)) {
        char upperCaseFirstCharacter = Character.toUpperCase(firstCharacter);
        // ++index moves past the replaced character, so modifyString appends only the text after
        // it. For "bounces", index 0 becomes 1 and "ounces" follows 'B'.
        return fieldNameBuilder.append(modifyString(upperCaseFirstCharacter, name, ++index)).toString();
      }

      // Already starts with upper case
      return name;
    }
  }

}
