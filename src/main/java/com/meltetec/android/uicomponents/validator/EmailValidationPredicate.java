/*
 * Guava predicate that accepts an email only when splitting yields exactly two parts and the user
 * and domain patterns each find a match.
 */
package com.meltetec.android.uicomponents.validator;

import com.google.common.base.Predicate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailValidationPredicate implements Predicate<String> {

  public static final Pattern USER_REGEX = Pattern.compile("", Pattern.CASE_INSENSITIVE);
  public static final Pattern DOMAIN_REGEX =
      Pattern.compile("", Pattern.CASE_INSENSITIVE);

  @Override public boolean apply(String email) {
    return isValidEmail(email);
  }

  public static boolean isValidEmail(String email) {
    if (email == null) return false;
    String[] parts = email.split("");
    // Any other part count, and null input, returns false. find accepts a match anywhere in the
    // part, not only a full match.
    if (parts.length == 2) {
      Matcher user = USER_REGEX.matcher(parts[0]);
      Matcher domain = DOMAIN_REGEX.matcher(parts[1]);
      return user.find() && domain.find();
    }
    return false;
  }
}
