/*
 * Holds a singleton instance and five language-only locales, all created once in the static
 * initializer. The language codes of ES, PT and FR form the set lowercaseTitlesLocales, which its
 * getter also returns.
 */
package com.meltetec.android.uicomponents;

import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;
import org.jetbrains.annotations.NotNull;

public final class LokaliseConstants {
  public static final LokaliseConstants INSTANCE;
  @NotNull
  private static final Locale EN;
  @NotNull
  public static final Locale ES;
  @NotNull
  public static final Locale PT;
  @NotNull
  private static final Locale DE;
  @NotNull
  public static final Locale FR;
  @NotNull
  public static final Set<String> lowercaseTitlesLocales;

  @NotNull
  public final Set<String> getLowercaseTitlesLocales() {
    return lowercaseTitlesLocales;
  }

  static {
    INSTANCE = new LokaliseConstants();
    EN = new Locale("en");
    ES = new Locale("es");
    PT = new Locale("pt");
    DE = new Locale("de");
    FR = new Locale("fr");
    // Built after ES, PT and FR are assigned, since it reads their language codes.
    lowercaseTitlesLocales = SetsKt.setOf(new String[]{ES.getLanguage(), PT.getLanguage(), FR.getLanguage()});
  }

  private LokaliseConstants() {
  }
}
