/*
 * Lists supported languages with their ISO codes and resolves the device locale to one of them,
 * falling back to English.
 */
package com.meltetec.android.mcm.util

import java.util.Locale

enum class LocalizedLanguages(val languageCode: String) {
    ENGLISH("en"),
    SPANISH("es"),
    PORTUGUESE("pt"),
    GERMAN("de"),
    FRENCH("fr"),
    ITALIAN("it"),
    DUTCH("nl");

    companion object {
        val lowercaseTitlesLocales = setOf(
                SPANISH.languageCode,
                PORTUGUESE.languageCode,
                FRENCH.languageCode
        )

        private val reverseMappedLanguages = entries.associateBy(LocalizedLanguages::languageCode)

        val defaultLanguage: LocalizedLanguages = ENGLISH

        /**
         * Read again on each access, so a locale change is picked up. "fr" gives FRENCH, and "ja"
         * gives ENGLISH.
         */
        val currentLocalizedLanguage: LocalizedLanguages
            get() = reverseMappedLanguages[Locale.getDefault().language] ?: defaultLanguage

    }
}
