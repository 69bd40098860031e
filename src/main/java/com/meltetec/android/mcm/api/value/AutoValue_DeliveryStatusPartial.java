/*
 * Converts DeliveryStatusPartial values to and from JSON with Gson under the keys emails_sent and
 * delivery_status. GsonTypeAdapter writes the count through an Integer adapter and the status
 * through whatever adapter Gson resolves for OldDeliveryStatus. Both adapters are fetched on first
 * use and cached for read as well. Its constructor also runs the outer class's renameFields over
 * the two property names with the Gson naming strategy, while the keys in write and read are
 * string literals. read gathers the two values and builds an AutoValue_DeliveryStatusPartial.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete value class instantiated by read; its constructor forwards both values unchanged.
 */
final class AutoValue_DeliveryStatusPartial extends $AutoValue_DeliveryStatusPartial {

  public AutoValue_DeliveryStatusPartial(
      final int emailsSent,
      final OldDeliveryStatus deliveryStatus) {
    super(emailsSent, deliveryStatus);
  }

  /**
   * Bound to one Gson instance, from which it resolves its delegate adapters.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<DeliveryStatusPartial> {
    private final Gson gson;
    /**
     * Filled on first use and reused afterwards; volatile makes the stored reference visible to
     * other threads.
     */
    private volatile TypeAdapter<Integer> int__adapter;
    private volatile TypeAdapter<OldDeliveryStatus> oldDeliveryStatus_adapter;

    /**
     * Maps each Java property name to its translated key; it is built once per adapter.
     */
    private final Map<java.lang.String, java.lang.String> realFieldNames;

    public GsonTypeAdapter(final Gson gson) {
      // The anonymous ArrayList's initializer block adds both names in order before renameFields
      // reads them.
      this.realFieldNames = renameFields(new ArrayList<java.lang.String>() {{
        add("emailsSent");
        add("deliveryStatus");
      }}, gson.fieldNamingStrategy());

      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final DeliveryStatusPartial object)
        throws IOException {
      // A null value is written as a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }

      jsonWriter.beginObject();
      jsonWriter.name("emails_sent");
      // emailsSent is a primitive int, so it has no null branch and is always written, boxed to
      // Integer.
      TypeAdapter<Integer> int_adapter = this.int__adapter;
      if (int_adapter == null) {
        int_adapter = gson.getAdapter(Integer.class);
        this.int__adapter = int_adapter;
      }
      int_adapter.write(jsonWriter, object.emailsSent());

      jsonWriter.name("delivery_status");
      // A null status goes through nullValue, so whether delivery_status appears depends on the
      // writer's serializeNulls setting.
      if (object.deliveryStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<OldDeliveryStatus> oldDeliveryStatus_adapter = this.oldDeliveryStatus_adapter;
        if (oldDeliveryStatus_adapter == null) {
          oldDeliveryStatus_adapter = gson.getAdapter(OldDeliveryStatus.class);
          this.oldDeliveryStatus_adapter = oldDeliveryStatus_adapter;
        }
        oldDeliveryStatus_adapter.write(jsonWriter, object.deliveryStatus());
      }
      jsonWriter.endObject();
    }

    @Override
    public DeliveryStatusPartial read(final JsonReader jsonReader) throws IOException {
      // A JSON null instead of an object reads back as null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();

      // Properties that are absent or JSON null keep these defaults: a null status and a count of
      // 0.
      OldDeliveryStatus deliveryStatus = null;
      int emailsSend = 0;

      while (jsonReader.hasNext()) {
        final java.lang.String jsonName = jsonReader.nextName();

        // The null token must be consumed before continue, or the next nextName call would find a
        // value instead of a name.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }

        java.lang.String _v = jsonName;

        switch (_v) {
          case "delivery_status":
            {
              TypeAdapter<OldDeliveryStatus> oldDeliveryStatus_adapter = this.oldDeliveryStatus_adapter;
              if (oldDeliveryStatus_adapter == null) {
                oldDeliveryStatus_adapter = gson.getAdapter(OldDeliveryStatus.class);
                this.oldDeliveryStatus_adapter = oldDeliveryStatus_adapter;
              }
              deliveryStatus = oldDeliveryStatus_adapter.read(jsonReader);
              break;
            }
          case "emails_sent":
            {
              TypeAdapter<Integer> int_adapter = this.int__adapter;
              if (int_adapter == null) {
                int_adapter = gson.getAdapter(Integer.class);
                this.int__adapter = int_adapter;
              }
              // The Integer is unboxed into emailsSend; nulls were skipped above. A non-numeric
              // value, or one outside int range, makes the adapter throw instead of truncating.
              emailsSend = int_adapter.read(jsonReader);
              break;
            }

          default:
            // Unknown keys are skipped together with their whole value, nested structures
            // included.
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // The count comes first and the status second, matching the constructor's parameter order.
      return new AutoValue_DeliveryStatusPartial(emailsSend, deliveryStatus);
    }
  }

  /**
   * A FieldNamingPolicy constant is applied by string rules. Any other strategy receives the field
   * declared on the superclass through reflection, and the plain name is kept when that lookup
   * fails.
   */
  private static Map<java.lang.String, java.lang.String> renameFields(final ArrayList<java.lang.String> fields, final FieldNamingStrategy fieldNamingStrategy) {
    final Map<java.lang.String, java.lang.String> realFieldNames = new HashMap<>();
    for (final java.lang.String name : fields) {
      if (fieldNamingStrategy instanceof FieldNamingPolicy) {

        final FieldNamingPolicy policy = (FieldNamingPolicy) fieldNamingStrategy;
        switch (policy) {
          case UPPER_CAMEL_CASE:
            // "emailsSent" becomes "EmailsSent".
            realFieldNames.put(name, upperCaseFirstLetter(name));
            break;
          case UPPER_CAMEL_CASE_WITH_SPACES:
            // "deliveryStatus" becomes "delivery Status", then "Delivery Status".
            realFieldNames.put(name, upperCaseFirstLetter(separateCamelCase(name, AUXILIARY_SEPARATOR)));
            break;
          case LOWER_CASE_WITH_UNDERSCORES:
            // "emailsSent" becomes "emails_Sent", then "emails_sent"; Locale.ENGLISH keeps the
            // default locale from changing letters.
            realFieldNames.put(name, separateCamelCase(name, LOWER_CASE_SEPARATOR).toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DASHES:
            // "deliveryStatus" becomes "delivery-status".
            realFieldNames.put(name, separateCamelCase(name, DASH_SEPARATOR).toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DOTS:
            realFieldNames.put(name, separateCamelCase(name, DOT_SEPARATOR).toLowerCase(Locale.ENGLISH));
            break;
          default:
            // Policies not listed keep the Java name.
            realFieldNames.put(name, name);
        }

      } else {
        try {
          final Field declaredField = $AutoValue_DeliveryStatusPartial.class.getDeclaredField(name);
          realFieldNames.put(name, fieldNamingStrategy.translateName(declaredField));
        } catch (final NoSuchFieldException e) {
          // No field with that exact name exists on the superclass, so the name is used as is.
          realFieldNames.put(name, name);
        }
      }
    }
    return realFieldNames;
  }

  private static final char UNDERSCORE = '_';

  private static final char AUXILIARY_SEPARATOR = ' ';
  private static final char DOT_SEPARATOR = '.';
  private static final char DASH_SEPARATOR = '-';
  private static final char LOWER_CASE_SEPARATOR = UNDERSCORE;

  /**
   * Puts separator before each uppercase char once something is in the builder, so ("emailsSent",
   * '.') gives "emails.Sent" and a leading capital gets no separator.
   */
  private static java.lang.String separateCamelCase(java.lang.String name, char separator) {
    final StringBuilder translation = new StringBuilder();
    for (int i = 0, length = name.length(); i < length; i++) {
      final char character = name.charAt(i);
      if (Character.isUpperCase(character) && translation.length() != 0) {
        translation.append(separator);
      }
      translation.append(character);
    }
    return translation.toString();
  }

  /**
   * When indexOfSubstring is at or past the end, only firstChar is returned.
   */
  private static java.lang.String modifyString(char firstChar, java.lang.String srcString, int indexOfSubstring) {
    return (indexOfSubstring < srcString.length())
        ? (firstChar + srcString.substring(indexOfSubstring))
        : String.valueOf(firstChar);
  }

  /**
   * Copies any leading non-letters, uppercases the first letter and keeps the rest. Trace
   * "emailsSent": 'e' is a letter, the loop breaks at index 0, and modifyString('E', name, 1)
   * gives "EmailsSent". Input already starting with a capital comes back unchanged, and an empty
   * name throws from charAt(0).
   */
  private static java.lang.String upperCaseFirstLetter(java.lang.String name) {
    final StringBuilder fieldNameBuilder = new StringBuilder();
    int index = 0;
    char firstCharacter = name.charAt(index);
    int i = 0;
    for (int length = name.length(); i < length - 1; index++) {
      if (Character.isLetter(firstCharacter)) {
        break;
      }
      fieldNameBuilder.append(firstCharacter);
      firstCharacter = name.charAt(index + 1);
      i++;
    }
    if (!Character.isUpperCase(firstCharacter)) {
      final java.lang.String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
      return fieldNameBuilder.append(modifiedTarget).toString();
    } else {
      return name;
    }
  }

}
