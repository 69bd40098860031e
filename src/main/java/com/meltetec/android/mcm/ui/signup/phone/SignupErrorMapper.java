/*
 * Maps signup field keys to the screen that shows them, and rewrites messages of the form "<key>
 * is <text>" so they use a readable field name.
 */
package com.meltetec.android.mcm.ui.signup.phone;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link SignupErrorMapper} maps signup field error keys to the screen they belong to and turns
 * raw field error messages into readable ones.
 */
public class SignupErrorMapper {

  public static Map<String, String> screenMap = new HashMap<String, String>() {{
    put("email", "credentials");
    put("password", "credentials");
    put("username", "credentials");
    put("phone_number", "phone number");
    put("phone_number_cc", "phone number");
    put("fname", "name");
    put("lname", "name");
    put("org", "business");
    put("org.name", "business");
    put("address", "address");
    put("address.address1", "address");
    put("address.city", "address");
    put("address.state", "address");
    put("address.zip", "address");
    put("address.country", "address");
  }};

  /**
   * Returns null for any key not in screenMap; for example "address.zip" gives "address" but "zip"
   * gives null.
   */
  public static String getScreen(String fieldName) {
    return screenMap.get(fieldName);
  }

  public static Map<String, String> fieldNameMap = new HashMap<String, String>() {{
    put("phone_number", "phone number");
    put("phone_number_cc", "phone number cc");
    put("fname", "first name");
    put("lname", "last name");
    put("org", "organization name");
    put("address1", "address line 1");
  }};

  /**
   * A null message throws NullPointerException at split. Example: "fname is required" splits into
   * "fname" and "required" and becomes "first name is required"; "a is b is c" gives three parts
   * and is returned unchanged.
   */
  public static String getMessage(String rawErrorMessage) {
    String[] messageParts = rawErrorMessage.split(" is ");
    if (messageParts.length != 2) {
      return rawErrorMessage;
    }
    String humanisedKey = messageParts[0].trim();
    String friendlyVersion = fieldNameMap.get(humanisedKey);
    // A key with no friendly name keeps its trimmed text, so "email is taken" comes back as "email
    // is taken".
    friendlyVersion = friendlyVersion == null ? humanisedKey : friendlyVersion;
    return String.format("%s is %s", friendlyVersion, messageParts[1]);
  }
}
