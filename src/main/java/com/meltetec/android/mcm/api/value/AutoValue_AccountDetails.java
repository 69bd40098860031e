/*
 * Supplies the concrete AccountDetails class and its Gson adapter; the constructor only forwards
 * all ten values to $AutoValue_AccountDetails. GsonTypeAdapter.write emits one JSON object and
 * read rebuilds an instance from one, and both fetch per-type Gson adapters lazily into shared
 * volatile fields. Six keys are fixed snake_case strings. Role, contact, email and username use
 * keys that renameFields derives once, in the constructor, from the Gson instance's field naming
 * strategy.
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

import org.joda.time.DateTime;

/**
 * Arguments are passed straight through by position, so their order must match the
 * $AutoValue_AccountDetails constructor; read() calls this with its parsed locals.
 */
final class AutoValue_AccountDetails extends $AutoValue_AccountDetails {
  public AutoValue_AccountDetails(
      final String accountName,
      final Role role,
      final boolean proEnabled,
      final DateTime lastLogin,
      final int totalSubscribers,
      final ContactInfo contact,
      final String uniqueId,
      final long loginId,
      final String email,
      final String username) {
    super(
        accountName,
        role,
        proEnabled,
        lastLogin,
        totalSubscribers,
        contact,
        uniqueId,
        loginId,
        email,
        username);
  }

  /**
   * The keys for role, contact, email and username are fixed when the adapter is built, from the
   * naming strategy of the Gson passed in.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<AccountDetails> {
    private final Gson gson;

    /**
     * Maps each property name to its JSON key under that strategy; only the role, contact, email
     * and username entries are ever looked up.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Cached on first use and shared by all four String properties; volatile makes a value set on
     * one thread visible on others, and a race only repeats the lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private volatile TypeAdapter<Role> roleAdapter;

    private volatile TypeAdapter<Boolean> booleanAdapter;

    private volatile TypeAdapter<DateTime> dateTimeAdapter;

    private volatile TypeAdapter<Integer> integerAdapter;

    private volatile TypeAdapter<ContactInfo> contactInfoAdapter;

    private volatile TypeAdapter<Long> longAdapter;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("accountName");
      fieldNames.add("role");
      fieldNames.add("proEnabled");
      fieldNames.add("lastLogin");
      fieldNames.add("totalSubscribers");
      fieldNames.add("contact");
      fieldNames.add("uniqueId");
      fieldNames.add("loginId");
      fieldNames.add("email");
      fieldNames.add("username");
      // Keys are resolved once here, so write and read never consult the naming strategy again.
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final AccountDetails object)
        throws IOException {
      // A null AccountDetails becomes a JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // This key is written literally and ignores the naming strategy, unlike role just below,
      // which goes through realFieldNames.
      jsonWriter.name("account_name");
      // Whether the key survives a null value depends on the writer's serializeNulls setting.
      if (object.accountName() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local, fetches from Gson only if it is still unset,
        // and stores it for later calls.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.accountName());
      }
      // With the IDENTITY policy this key is role; under UPPER_CAMEL_CASE it becomes Role.
      String fieldName = realFieldNames.get("role");
      jsonWriter.name(fieldName);
      if (object.role() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Role> roleAdapter = this.roleAdapter;
        if (roleAdapter == null) {
          this.roleAdapter = roleAdapter = gson.getAdapter(Role.class);
        }
        roleAdapter.write(jsonWriter, object.role());
      }
      // proEnabled and totalSubscribers are primitives, so they are boxed and always written with
      // a value, never as null.
      jsonWriter.name("pro_enabled");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.proEnabled());
      jsonWriter.name("last_login");
      if (object.lastLogin() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
        }
        dateTimeAdapter.write(jsonWriter, object.lastLogin());
      }
      jsonWriter.name("total_subscribers");
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }
      integerAdapter.write(jsonWriter, object.totalSubscribers());
      String fieldName0 = realFieldNames.get("contact");
      jsonWriter.name(fieldName0);
      if (object.contact() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ContactInfo> contactInfoAdapter = this.contactInfoAdapter;
        if (contactInfoAdapter == null) {
          this.contactInfoAdapter = contactInfoAdapter = gson.getAdapter(ContactInfo.class);
        }
        contactInfoAdapter.write(jsonWriter, object.contact());
      }
      // account_id and login_id match the SerializedName keys declared on uniqueId and loginId.
      jsonWriter.name("account_id");
      if (object.uniqueId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter0 = this.stringAdapter;
        if (stringAdapter0 == null) {
          this.stringAdapter = stringAdapter0 = gson.getAdapter(String.class);
        }
        stringAdapter0.write(jsonWriter, object.uniqueId());
      }
      jsonWriter.name("login_id");
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        this.longAdapter = longAdapter = gson.getAdapter(Long.class);
      }
      longAdapter.write(jsonWriter, object.loginId());
      // With the IDENTITY policy this key is email; under UPPER_CAMEL_CASE it becomes Email.
      String fieldName1 = realFieldNames.get("email");
      jsonWriter.name(fieldName1);
      if (object.email() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
        }
        stringAdapter1.write(jsonWriter, object.email());
      }
      // The lowercase policies leave username as it is, since it has no capital letter to split
      // at.
      String fieldName2 = realFieldNames.get("username");
      jsonWriter.name(fieldName2);
      if (object.username() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
        if (stringAdapter2 == null) {
          this.stringAdapter = stringAdapter2 = gson.getAdapter(String.class);
        }
        stringAdapter2.write(jsonWriter, object.username());
      }
      jsonWriter.endObject();
    }

    @Override
    public AccountDetails read(final JsonReader jsonReader) throws IOException {
      // A JSON null at the top level yields null rather than an instance.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults for any key that is absent or null: 0 for the numbers, false for proEnabled and
      // null for the rest.
      long loginId = 0L;
      String uniqueId = null;
      String email = null;
      String username = null;
      ContactInfo contact = null;
      int totalSubscribers = 0;
      DateTime lastLogin = null;
      boolean proEnabled = false;
      Role role = null;
      String accountName = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so the local keeps its default; a null login_id
        // therefore reads as 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Fixed keys are matched here; if a key appears twice, the later value overwrites the
        // earlier one.
        switch (_name) {
          case "account_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            uniqueId = stringAdapter.read(jsonReader);
            continue;
          }
          case "login_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            loginId = longAdapter.read(jsonReader);
            continue;
          }
          case "total_subscribers": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            totalSubscribers = integerAdapter.read(jsonReader);
            continue;
          }
          case "pro_enabled": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            proEnabled = booleanAdapter.read(jsonReader);
            continue;
          }
          case "account_name": {
            TypeAdapter<String> stringAdapter0 = this.stringAdapter;
            if (stringAdapter0 == null) {
              this.stringAdapter = stringAdapter0 = gson.getAdapter(String.class);
            }
            accountName = stringAdapter0.read(jsonReader);
            continue;
          }
          case "last_login": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
            }
            lastLogin = dateTimeAdapter.read(jsonReader);
            continue;
          }
          // Keys that come from realFieldNames are not compile-time constants, so they can't be
          // case labels and are compared one by one here.
          default: {
            if (realFieldNames.get("role").equals(_name)) {
              TypeAdapter<Role> roleAdapter = this.roleAdapter;
              if (roleAdapter == null) {
                this.roleAdapter = roleAdapter = gson.getAdapter(Role.class);
              }
              role = roleAdapter.read(jsonReader);
              continue;
            }
            else if (realFieldNames.get("contact").equals(_name)) {
              TypeAdapter<ContactInfo> contactInfoAdapter = this.contactInfoAdapter;
              if (contactInfoAdapter == null) {
                this.contactInfoAdapter = contactInfoAdapter = gson.getAdapter(ContactInfo.class);
              }
              contact = contactInfoAdapter.read(jsonReader);
              continue;
            }
            else if (realFieldNames.get("email").equals(_name)) {
              TypeAdapter<String> stringAdapter1 = this.stringAdapter;
              if (stringAdapter1 == null) {
                this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
              }
              email = stringAdapter1.read(jsonReader);
              continue;
            }
            else if (realFieldNames.get("username").equals(_name)) {
              TypeAdapter<String> stringAdapter2 = this.stringAdapter;
              if (stringAdapter2 == null) {
                this.stringAdapter = stringAdapter2 = gson.getAdapter(String.class);
              }
              username = stringAdapter2.read(jsonReader);
              continue;
            }
            else {
              // A key that matches no property is skipped along with its whole value, nested
              // objects included.
              jsonReader.skipValue();
            }
          }
        }
      }
      // Properties never seen keep their defaults; the instance is built positionally in
      // constructor order.
      jsonReader.endObject();
      return new AutoValue_AccountDetails(
          accountName,
          role,
          proEnabled,
          lastLogin,
          totalSubscribers,
          contact,
          uniqueId,
          loginId,
          email,
          username);
    }

    /**
     * Builds the property-to-key map. Built-in FieldNamingPolicy values are reproduced by hand
     * from the property name. Any other strategy is given the reflected field of
     * $AutoValue_AccountDetails, and the bare name is kept if no such field exists.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames,
        FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            // Example: contact becomes Contact.
            case UPPER_CAMEL_CASE: {
              realFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              continue;
            }
            // Example: proEnabled becomes pro Enabled, then Pro Enabled.
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              realFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              continue;
            }
            // Example: totalSubscribers becomes total_Subscribers, then total_subscribers after
            // lowercasing.
            case LOWER_CASE_WITH_UNDERSCORES: {
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DASHES: {
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DOTS: {
              realFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              continue;
            }
            // IDENTITY and any policy not listed above keep the property name unchanged.
            default: {
              realFieldNames.put(fieldName, fieldName);
              continue;
            }
          }
        }
        else {
          try {
            java.lang.reflect.Field field = $AutoValue_AccountDetails.class.getDeclaredField(fieldName);
            realFieldNames.put(fieldName, fieldNamingStrategy.translateName(field));
          } catch (NoSuchFieldException e) {
            realFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * Puts the separator before every uppercase letter except one at the very start, and leaves
     * case for the caller to change; for example, lastLogin with a dash gives last-Login.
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
     * Joins firstCharacter with srcString from indexOfSubstring on, or returns just the character
     * when that index is at or past the end, as for a one-character name.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter and keeps any non-letter prefix: _role becomes _Role and email
     * becomes Email. The loop stops at the last character even if no letter was found.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      while (index < name.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      // A name whose first letter is already uppercase is returned as is.
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }
  }
}
