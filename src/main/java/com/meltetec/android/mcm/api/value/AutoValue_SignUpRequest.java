/*
 * Converts SignUpRequest values to and from JSON objects through Gson's streaming API. Seven
 * properties use fixed wire keys: user_id, login_id, phone_number, phone_number_cc, fname, lname
 * and org. The other five (email, password, username, address, timezone) use keys that the
 * constructor derives once from Gson's naming strategy. write emits all twelve keys in a fixed
 * order and writes absent values as JSON null. read accepts keys in any order, ignores nulls and
 * unknown keys, and builds an AutoValue_SignUpRequest from what it found. Adapters for String,
 * Long, Organization and Address are fetched from the shared Gson on first use and cached in
 * volatile fields.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete value type returned by GsonTypeAdapter.read; its constructor passes all twelve values
 * to the superclass in declaration order.
 */
final class AutoValue_SignUpRequest extends $AutoValue_SignUpRequest {

  public AutoValue_SignUpRequest(
      final String email,
      final String password,
      final String username,
      final Long userId,
      final Long loginId,
      final String phoneNumber,
      final String phoneNumberCc,
      final String firstName,
      final String lastName,
      final Organization organization,
      final Address address,
      final String timezone) {
    super(
        email,
        password,
        username,
        userId,
        loginId,
        phoneNumber,
        phoneNumberCc,
        firstName,
        lastName,
        organization,
        address,
        timezone);
  }

  /**
   * Serializes a SignUpRequest into a twelve-key JSON object and parses one back; Organization and
   * Address are delegated to whatever adapters Gson supplies for them.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SignUpRequest> {
    /**
     * Property name to JSON key under the naming strategy; write and read look up only email,
     * password, username, address and timezone here.
     */
    private final Map<String, String> realFieldNames;

    private final Gson gson;
    /**
     * Cached adapters, each null until first needed. Organization and Address adapters come from
     * the same Gson, so their own keys follow that Gson's configuration.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Organization> organization_adapter;
    private volatile TypeAdapter<Address> address_adapter;
    private volatile TypeAdapter<Long> longAdapter;

    public GsonTypeAdapter(Gson gson) {
      final ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("email");
      fieldNames.add("password");
      fieldNames.add("username");
      fieldNames.add("userId");
      fieldNames.add("loginId");
      fieldNames.add("phoneNumber");
      fieldNames.add("phoneNumberCc");
      fieldNames.add("firstName");
      fieldNames.add("lastName");
      fieldNames.add("organization");
      fieldNames.add("address");
      fieldNames.add("timezone");
      this.gson = gson;
      // Computed before any write or read, so both directions agree on the strategy-derived keys.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    public void write(JsonWriter jsonWriter, SignUpRequest object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Strategy-derived key, e.g. "Email" under UPPER_CAMEL_CASE; read compares incoming keys
      // against this same map entry.
      jsonWriter.name(realFieldNames.get("email"));
      if (object.email() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }

        stringAdapter.write(jsonWriter, object.email());
      }
      jsonWriter.name(realFieldNames.get("password"));
      if (object.password() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }

        stringAdapter.write(jsonWriter, object.password());
      }
      jsonWriter.name(realFieldNames.get("username"));
      if (object.username() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }

        stringAdapter.write(jsonWriter, object.username());
      }
      // Fixed key that ignores the naming strategy. It must match the literal in read's switch, or
      // the value would be written but never read back.
      jsonWriter.name("user_id");
      // userId is a boxed Long, so null is written as JSON null rather than a default number.
      if (object.userId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
        }

        longAdapter.write(jsonWriter, object.userId());
      }
      jsonWriter.name("login_id");
      if (object.loginId() == null) {
        jsonWriter.nullValue();
      } else {
        // The Long adapter is shared between userId and loginId; whichever is written first fills
        // the cache.
        TypeAdapter<Long> longAdapter1 = this.longAdapter;
        if (longAdapter1 == null) {
          this.longAdapter = longAdapter1 = this.gson.getAdapter(Long.class);
        }

        longAdapter1.write(jsonWriter, object.loginId());
      }
      jsonWriter.name("phone_number");
      if (object.phoneNumber() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          this.stringAdapter = stringAdapter1 = this.gson.getAdapter(String.class);
        }

        stringAdapter1.write(jsonWriter, object.phoneNumber());
      }
      jsonWriter.name("phone_number_cc");
      if (object.phoneNumberCc() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          this.stringAdapter = stringAdapter1 = this.gson.getAdapter(String.class);
        }

        stringAdapter1.write(jsonWriter, object.phoneNumberCc());
      }
      // The JSON key differs from the property name firstName and is not derived from it, so a
      // naming strategy never changes it.
      jsonWriter.name("fname");
      if (object.firstName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }

        stringAdapter.write(jsonWriter, object.firstName());
      }
      jsonWriter.name("lname");
      if (object.lastName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }

        stringAdapter.write(jsonWriter, object.lastName());
      }
      // Nested object written by Gson's Organization adapter under the short fixed key "org".
      jsonWriter.name("org");
      if (object.organization() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Organization> organization_adapter = this.organization_adapter;
        if (organization_adapter == null) {
          this.organization_adapter = organization_adapter = this.gson.getAdapter(Organization.class);
        }

        organization_adapter.write(jsonWriter, object.organization());
      }
      // Unlike organization, address uses a strategy-derived key, so its wire name changes with
      // the Gson configuration.
      jsonWriter.name(realFieldNames.get("address"));
      if (object.address() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Address> address_adapter = this.address_adapter;
        if (address_adapter == null) {
          this.address_adapter = address_adapter = this.gson.getAdapter(Address.class);
        }

        address_adapter.write(jsonWriter, object.address());
      }
      jsonWriter.name(realFieldNames.get("timezone"));
      if (object.timezone() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          this.stringAdapter = stringAdapter1 = this.gson.getAdapter(String.class);
        }

        stringAdapter1.write(jsonWriter, object.timezone());
      }
      jsonWriter.endObject();
    }

    public SignUpRequest read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object yields a null request.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every local starts as null, and a property that is missing or null in the JSON stays null
      // in the built request.
      String email = null;

      String password = null;

      String username = null;

      Long userId = null;

      Long loginId = null;

      String phoneNumber = null;

      String phoneNumberCc = null;

      String firstName = null;

      String lastName = null;

      Organization organization = null;

      Address address = null;

      String timezone = null;

      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Null values are consumed and skipped, so {"user_id": null} and a missing user_id both
        // leave userId null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Fixed keys are tested first; a key listed as a case label here never reaches the
        // strategy-key comparisons in default.
        switch (_name) {
          case "user_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
            }
            userId = longAdapter.read(jsonReader);
            continue;
          }
          case "login_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
            }
            loginId = longAdapter.read(jsonReader);
            continue;
          }
          case "phone_number": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            phoneNumber = stringAdapter.read(jsonReader);
            continue;
          }
          case "phone_number_cc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            phoneNumberCc = stringAdapter.read(jsonReader);
            continue;
          }
          case "fname": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }

            firstName = stringAdapter.read(jsonReader);
            continue;
          }
          case "lname": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }

            lastName = stringAdapter.read(jsonReader);
            continue;
          }
          // The nested object is parsed by Gson's Organization adapter, which consumes it entirely
          // before the loop moves to the next key.
          case "org": {
            TypeAdapter<Organization> organizationAdapter = this.organization_adapter;
            if (organizationAdapter == null) {
              this.organization_adapter = organizationAdapter = this.gson.getAdapter(Organization.class);
            }

            organization = organizationAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Each lookup finds an entry because the constructor registered every property name;
            // the chain tries the five strategy-derived keys in turn.
            if (realFieldNames.get("email").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }

              email = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("password").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }

              password = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("username").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }

              username = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("address").equals(_name)) {
              TypeAdapter<Address> addressAdapter = this.address_adapter;
              if (addressAdapter == null) {
                this.address_adapter = addressAdapter = this.gson.getAdapter(Address.class);
              }
              address = addressAdapter.read(jsonReader);
            } else if (realFieldNames.get("timezone").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }
              timezone = stringAdapter.read(jsonReader);
            } else {
              // Unknown keys are skipped along with their full value, so extra server fields do
              // not break parsing.
              jsonReader.skipValue();
            }
          }
        }
      }
      // If a key repeats, the last value read wins.
      jsonReader.endObject();
      return new AutoValue_SignUpRequest(
          email,
          password,
          username,
          userId,
          loginId,
          phoneNumber,
          phoneNumberCc,
          firstName,
          lastName,
          organization,
          address,
          timezone);
    }

    /**
     * Produces one JSON key per property. Example: "phoneNumberCc" with LOWER_CASE_WITH_DOTS
     * becomes "phone.Number.Cc" and then "phone.number.cc"; with UPPER_CAMEL_CASE it becomes
     * "PhoneNumberCc"; any policy not handled here keeps the name as-is.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, final FieldNamingStrategy fieldNamingStrategy) {
      final Map<String, String> renamed = new HashMap<>();

      for (String fieldName : fieldNames) {
        if(fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch((FieldNamingPolicy)fieldNamingStrategy) {
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamed.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case UPPER_CAMEL_CASE:
              renamed.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case LOWER_CASE_WITH_DASHES:
              renamed.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renamed.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renamed.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            default:
              renamed.put(fieldName, fieldName);
              break;
          }
        } else {
            // Custom strategies translate the actual declared field of the value class.
            try {
                // Custom strategies receive the declared field of $AutoValue_SignUpRequest, looked
                // up by property name, so they can inspect its name and annotations.
                renamed.put(fieldName, fieldNamingStrategy.translateName(
                        $AutoValue_SignUpRequest.class.getDeclaredField(fieldName)
                ));
            } catch (NoSuchFieldException ex) {
                // Falls back to the unchanged property name when that superclass declares no field
                // of this name.
                renamed.put(fieldName, fieldName);
            }
        }
      }

      return renamed;
    }

    /**
     * Inserts the separator before every uppercase letter not at the start, e.g. ("firstName",
     * "_") gives "first_Name"; callers lowercase the result where their policy needs it.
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
     * Prepends the given letter to the substring from the index, or returns the letter alone when
     * the index has reached the end of the string.
     */
    private static String modifyString(char firstLetter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? (firstLetter + srcString.substring(indexOfSubstring))
          : String.valueOf(firstLetter);
    }

    /**
     * Skips leading non-letter characters, keeping them in the builder, then uppercases the first
     * letter found. "timezone" gives "Timezone"; a name already starting uppercase is returned
     * unchanged. An empty name would throw, because charAt(0) is read before any length check.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        name = fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, ++index)).toString();
      }
      return name;
    }
  }
}
