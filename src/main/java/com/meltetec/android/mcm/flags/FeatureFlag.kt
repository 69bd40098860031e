/*
 * Describes one feature flag by its key, description, per-language default, source and value type,
 * with companion factories for each source. Every factory leaves allPossibleValues null. The local
 * debug, Mailchimp and Boolean/Int Firebase factories use one value for both languages and pass a
 * null classOfT, while the generic Firebase factory takes both from the caller. readableFlagName
 * turns a flag's key into a display label.
 */
package com.meltetec.android.mcm.flags

import java.util.Locale

data class FeatureFlag<T> constructor(
    val primaryKey: String,
    val description: String,
    val defaultValue: DefaultFlagValues<T>,
    val allPossibleValues: List<T>?,
    val source: Source,
    val type: Type,
    val classOfT: Class<T>?,
) {
    enum class Source {
        MAILCHIMP, FIREBASE, LOCALDEBUG
    }

    enum class Type {
        BOOLEAN, STRING, INTEGER, OBJECT, OBJECT_DROPDOWN
    }

    companion object {
        fun createLocalDebugFlag(key: String, description: String, value: String): FeatureFlag<String> {
            return FeatureFlag(
                primaryKey = key,
                description = description,
                defaultValue = DefaultFlagValues(value, value),
                allPossibleValues = null,
                Source.LOCALDEBUG,
                Type.STRING,
                null
            )
        }

        fun createLocalDebugFlag(key: String, description: String, value: Boolean): FeatureFlag<Boolean> {
            return FeatureFlag(
                primaryKey = key,
                description = description,
                defaultValue = DefaultFlagValues(value, value),
                allPossibleValues = null,
                Source.LOCALDEBUG,
                Type.BOOLEAN,
                null
            )
        }

        fun <T> createFirebaseFlag(key: String, description: String, values: DefaultFlagValues<T>, type: Type,
                                   classOfT: Class<T>?): FeatureFlag<T> {
            return FeatureFlag(
                primaryKey = key,
                description = description,
                defaultValue = values,
                allPossibleValues = null,
                Source.FIREBASE,
                type,
                classOfT
            )
        }

        /**
         * Goes through the deprecated Boolean DefaultFlagValues.of, which just calls the
         * constructor with the same two values.
         */
        fun createMailchimpFlag(key: String, description: String, value: Boolean): FeatureFlag<Boolean> {
            return FeatureFlag(
                primaryKey = key,
                description = description,
                defaultValue = DefaultFlagValues.of(value, value),
                allPossibleValues = null,
                Source.MAILCHIMP,
                Type.BOOLEAN,
                null
            )
        }

        fun createFirebaseFlag(key: String, description: String, value: Boolean): FeatureFlag<Boolean> {
            // Delegates to the generic factory, fixing T to Boolean and type to BOOLEAN.
            return createFirebaseFlag(key, description, DefaultFlagValues.of(value, value), Type.BOOLEAN, null)
        }

        fun createFirebaseFlag(key: String, description: String, value: Int): FeatureFlag<Int> {
            // Same as the Boolean overload, but with T as Int and type INTEGER.
            return createFirebaseFlag(key, description, DefaultFlagValues.of(value, value), Type.INTEGER, null)
        }

        fun readableFlagName(featureFlag: FeatureFlag<*>): String {
            // Turns "some_flag_key" into "Some Flag Key"
            fun toReadable(s: String?): String? {
                return s?.split("_")
                    ?.joinToString(separator = " ") {
                        // Locale.ROOT keeps the capitalization the same whatever the device locale
                        // is, and an empty segment, as in "a__b", stays empty and gives "A  B".
                        it.replaceFirstChar { c -> c.titlecase(Locale.ROOT) }
                    }
            }

            // primaryKey is non-null, so the list always holds exactly one name and the bullet
            // separator never appears in the result.
            return listOfNotNull(
                toReadable(featureFlag.primaryKey)
            ).joinToString(" \u2022 ")
        }
    }
}
