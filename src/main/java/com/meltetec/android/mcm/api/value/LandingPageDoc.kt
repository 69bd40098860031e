/*
 * Models a landing-page document as a tree of nodes, each with a type string, optional Properties
 * and optional child nodes, and lets the whole tree pass through an Android Parcel. A Parcel
 * stores no field names, so each Parcelable class here writes its fields in a fixed order, and its
 * CREATOR reads them back in exactly that order. Nullable numbers, booleans and objects are
 * preceded by an int marker, 0 for null and 1 for present. Nullable strings are written bare,
 * because writeString and readString carry null themselves. Nested objects and lists recurse
 * through each child's writeToParcel and CREATOR, so reading walks the tree depth-first in the
 * same order as writing, and Gson SerializedName annotations bind a few JSON keys to differently
 * named properties.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One node of the tree. When no type is given, type defaults to TYPE_ROOT. children holds nodes of
 * this same class, so a document of any depth is a single value.
 */
class LandingPageDoc(
    val type: String? = TYPE_ROOT,
    val properties: Properties? = null,
    val children: ArrayList<LandingPageDoc>? = null
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel; the nested classes do the
     * same.
     */
    override fun describeContents() = 0

    /**
     * The layout is the type string, then a marker for properties followed by their own fields,
     * then a marker for children and, if present, the count and each child in list order. For
     * example, a root with properties and two leaf children writes: type, 1, properties fields, 1,
     * 2, child one, child two. Each leaf without properties or children writes its type, 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        if (properties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            properties.writeToParcel(dest, flags)
        }
        // An empty list still writes 1 and a size of 0, so it reads back as an empty list rather
        // than null.
        if (children == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(children.size)
            // Each child writes itself recursively, so the recursion depth equals the depth of the
            // tree.
            children.forEach { it.writeToParcel(dest, flags) }
        }
    }

    /**
     * Holds optional layout, styling and content settings. Every field is nullable, so one class
     * serves every node and unset settings stay null.
     */
    class Properties(
        val globals: Globals? = null,
        val breakpoints: Breakpoints? = null,
        val text: Content? = null,
        val spacing: Float? = null,
        val height: Int? = null,
        val topSpacing: Int? = null,
        val bottomSpacing: Int? = null,
        val src: String? = null,
        val alt: String? = null,
        val alignSelf: String? = null,
        val maxHeight: Int? = null,
        val minHeight: Int? = null,
        val isFullWidth: Boolean? = null,
        val paddingHorizontal: Int? = null,
        val href: String? = null,
        val innerSpacing: Int? = null,
        val innerPadding: InnerPadding? = null,
        val attr: Attr? = null,
        val fieldConfig: FieldConfig? = null
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Writes the 19 fields in constructor order. The CREATOR at the end of this class reads
         * them positionally in the same order, so any added, removed or reordered field must
         * change both places together, or every later read is misaligned.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (globals == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                globals.writeToParcel(dest, flags)
            }
            if (breakpoints == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                breakpoints.writeToParcel(dest, flags)
            }
            if (text == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                text.writeToParcel(dest, flags)
            }
            // spacing is the only Float in this class and is written with writeFloat, so the
            // reader must use readFloat at this same position.
            if (spacing == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(spacing)
            }
            if (height == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(height)
            }
            if (topSpacing == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(topSpacing)
            }
            if (bottomSpacing == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(bottomSpacing)
            }
            // The three strings need no marker; a null src, alt or alignSelf comes back as null
            // from readString.
            dest.writeString(src)
            dest.writeString(alt)
            dest.writeString(alignSelf)
            if (maxHeight == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(maxHeight)
            }
            if (minHeight == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(minHeight)
            }
            // The Boolean takes two ints: the presence marker, then 1 for true or 0 for false.
            // False becomes 1, 0, and null becomes a single 0.
            if (isFullWidth == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isFullWidth) 1 else 0)
            }
            if (paddingHorizontal == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(paddingHorizontal)
            }
            // href sits between paddingHorizontal and innerSpacing, which is where the reader
            // expects it.
            dest.writeString(href)
            if (innerSpacing == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(innerSpacing)
            }
            if (innerPadding == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                innerPadding.writeToParcel(dest, flags)
            }
            if (attr == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                attr.writeToParcel(dest, flags)
            }
            if (fieldConfig == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                fieldConfig.writeToParcel(dest, flags)
            }
        }

        /**
         * Holds three nullable strings, two of them bound by SerializedName to JSON keys whose
         * names differ from the property names. All three are written bare.
         */
        data class Attr(
            val id: String? = null,
            @SerializedName("form")
            val form: String? = null,
            @SerializedName("data-signup-form-settings-url")
            val formSettings: String? = null
        ) : Parcelable {

            override fun describeContents() = 0

            /**
             * The order is id, form, formSettings, which matches the positional arguments in
             * createFromParcel.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(form)
                dest.writeString(formSettings)
            }

            companion object CREATOR : Parcelable.Creator<Attr> {
                override fun createFromParcel(parcel: Parcel): Attr {
                    return Attr(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Attr?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Wraps a single optional Double, written as a marker followed by writeDouble.
         */
        data class InnerPadding(val vertical: Double? = null) : Parcelable {

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (vertical == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeDouble(vertical)
                }
            }

            companion object CREATOR : Parcelable.Creator<InnerPadding> {
                /**
                 * The marker decides whether a Double follows. With marker 0 nothing more is read
                 * for this object.
                 */
                override fun createFromParcel(parcel: Parcel): InnerPadding {
                    return InnerPadding(
                        vertical = if (parcel.readInt() == 0) null else parcel.readDouble()
                    )
                }

                override fun newArray(size: Int): Array<InnerPadding?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Bound by SerializedName to the JSON keys EMAIL, FNAME and LNAME. The email entry is
         * non-nullable, while the two name entries may be null.
         */
        data class FieldConfig(
            @SerializedName("EMAIL")
            val emailConfig: Config,
            @SerializedName("FNAME")
            val firstNameConfig: Config? = null,
            @SerializedName("LNAME")
            val lastNameConfig: Config? = null
        ) : Parcelable {

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // emailConfig is written with no marker because it cannot be null. The reader
                // calls Config.CREATOR for it unconditionally, so adding a marker on only one side
                // would shift every later read.
                emailConfig.writeToParcel(dest, flags)
                if (firstNameConfig == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    firstNameConfig.writeToParcel(dest, flags)
                }
                if (lastNameConfig == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    lastNameConfig.writeToParcel(dest, flags)
                }
            }

            companion object CREATOR : Parcelable.Creator<FieldConfig> {
                /**
                 * Reads the email config directly, then a marker before each of the two name
                 * configs, in the same order as writeToParcel.
                 */
                override fun createFromParcel(parcel: Parcel): FieldConfig {
                    return FieldConfig(
                        Config.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null
                        else Config.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null
                        else Config.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<FieldConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Holds an optional required flag and an optional label for one form field.
         */
        data class Config(val isRequired: Boolean? = null, val fieldLabel: String? = null) :
            Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The argument is evaluated before the outer writeInt runs. For a non-null value,
                // the inner writeInt(1) lands first and the outer call then writes the flag, so
                // true gives 1, 1, false gives 1, 0, and null gives a single 0. The label string
                // follows.
                dest.writeInt(if (isRequired == null) 0 else { dest.writeInt(1); if(isRequired) 1 else 0 })
                dest.writeString(fieldLabel)
            }

            companion object CREATOR : Parcelable.Creator<Config> {
                override fun createFromParcel(parcel: Parcel): Config {
                    // Reads the marker, then reads the flag only when the marker is non-zero,
                    // matching the one or two ints written above.
                    return Config(
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Config?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Holds styling settings: seven nullable strings followed by three nullable ints.
         */
        class Globals(
            val backgroundColor: String? = null,
            val paragraphFontFamily: String? = null,
            val headingFontFamily: String? = null,
            val color: String? = null,
            val buttonBackgroundColor: String? = null,
            val buttonColor: String? = null,
            val paragraphTextColor: String? = null,
            val maxWidth: Int? = null,
            val buttonBorderRadius: Int? = null,
            val buttonBorderSize: Int? = null
        ) : Parcelable {

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(backgroundColor)
                dest.writeString(paragraphFontFamily)
                dest.writeString(headingFontFamily)
                dest.writeString(color)
                dest.writeString(buttonBackgroundColor)
                dest.writeString(buttonColor)
                dest.writeString(paragraphTextColor)
                // Each of the three ints is a marker followed by the value when present, for
                // example maxWidth 600 is written as 1, 600.
                if (maxWidth == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(maxWidth)
                }
                if (buttonBorderRadius == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(buttonBorderRadius)
                }
                if (buttonBorderSize == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(buttonBorderSize)
                }
            }

            companion object CREATOR : Parcelable.Creator<Globals> {
                /**
                 * Seven bare strings, then three marker-guarded ints, in the order writeToParcel
                 * used.
                 */
                override fun createFromParcel(parcel: Parcel): Globals {
                    return Globals(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<Globals?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * mobile is non-nullable and written with no marker, so its fields follow immediately in
         * the parcel.
         */
        class Breakpoints(val mobile: Mobile) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Delegates directly, so the parcel layout of Breakpoints is exactly that of
                // Mobile.
                mobile.writeToParcel(dest, flags)
            }

            companion object CREATOR : Parcelable.Creator<Breakpoints> {
                override fun createFromParcel(parcel: Parcel): Breakpoints {
                    return Breakpoints(
                        mobile = Mobile.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Breakpoints?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Holds optional spacing and width settings. spacing here is an Int, unlike the Float
             * spacing of Properties, so the two are written with different Parcel calls.
             */
            class Mobile(
                val topSpacing: Int? = null,
                val bottomSpacing: Int? = null,
                val spacing: Int? = null,
                val padding: Int? = null,
                val isFullWidth: Boolean? = null,
                val paddingHorizontal: Int? = null
            ) : Parcelable {

                override fun describeContents() = 0

                /**
                 * Writes six fields, each as a marker then the value. isFullWidth sends its flag
                 * as 1 or 0 after the marker, like the Boolean in Properties.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    if (topSpacing == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(topSpacing)
                    }
                    if (bottomSpacing == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(bottomSpacing)
                    }
                    if (spacing == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(spacing)
                    }
                    if (padding == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(padding)
                    }
                    if (isFullWidth == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(if (isFullWidth) 1 else 0)
                    }
                    if (paddingHorizontal == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(paddingHorizontal)
                    }
                }

                companion object CREATOR : Parcelable.Creator<Mobile> {
                    override fun createFromParcel(parcel: Parcel): Mobile {
                        // The fifth argument turns its second int into a Boolean (non-zero is
                        // true). The other five are ints read only when their marker is non-zero.
                        return Mobile(
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            if (parcel.readInt() == 0) null else parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<Mobile?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * A rich-text node. type is required, text holds a string, and content nests further
         * Content nodes, forming a separate tree inside one Properties.
         */
        class Content(
            val type: String,
            val text: String? = null,
            val content: ArrayList<Content>? = null,
            val textColor: String? = null
        ) : Parcelable {

            override fun describeContents() = 0

            /**
             * The order is type, text, then a list marker with size and items, then textColor.
             * Because textColor comes after the nested items, the reader must consume the whole
             * subtree before reading it.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type)
                dest.writeString(text)
                if (content == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(content.size)
                    content.forEach { it.writeToParcel(dest, flags) }
                }
                dest.writeString(textColor)
            }

            companion object CREATOR : Parcelable.Creator<Content> {
                override fun createFromParcel(parcel: Parcel): Content {
                    return Content(
                        parcel.readString()!!,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else {
                            // The size is read only after a 1 marker. Each item is then read
                            // recursively in write order, so a list of two leaves consumes two
                            // complete Content records.
                            val size = parcel.readInt()
                            val list = ArrayList<Content>(size)
                            for (i in 0 until size) {
                                list.add(Content.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Content?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Rebuilds Properties from the layout written by its writeToParcel.
         */
        companion object CREATOR : Parcelable.Creator<Properties> {
            override fun createFromParcel(parcel: Parcel): Properties {
                // The arguments are positional and follow the constructor order. Each marker read
                // decides whether the next value is consumed, so reading one field in the wrong
                // place misaligns all the fields that follow, including the nested objects.
                return Properties(
                    if (parcel.readInt() == 0) null else Globals.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Breakpoints.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else InnerPadding.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else Attr.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else FieldConfig.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<Properties?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the CREATOR for the root type and the shared string constants for node types,
     * rich-text types and placeholder values.
     */
    companion object CREATOR : Parcelable.Creator<LandingPageDoc> {

        const val UNIQUE_ID_PREFIX = "mce_"

        const val ALIGN_CENTER = "center"
        const val FONT_NOTO_SANS = "noto_sans"
        const val ALT_LOGO = "Logo"

        /**
         * Uppercase values for LandingPageDoc.type. TYPE_ROOT is also the constructor default.
         */
        const val TYPE_ROOT = "ROOT"
        const val TYPE_ROW = "ROW"
        const val TYPE_COLUMN = "COLUMN"
        const val TYPE_TEXT = "TEXT"
        const val TYPE_BUTTON = "BUTTON"
        const val TYPE_IMAGE = "IMAGE"
        const val TYPE_DIVIDER = "DIVIDER"
        const val TYPE_SUBSCRIBE_FORM = "SUBSCRIBE_FORM"

        /**
         * Lowercase type values, a separate set from the uppercase node types above.
         */
        const val TYPE_DOC = "doc"
        const val TYPE_HEADING = "heading"
        const val TYPE_PARAGRAPH = "paragraph"
        const val TYPE_TEXT_CONTENT = "text"

        /**
         * Placeholder tokens stored as literal strings. Nothing in this class reads or replaces
         * them.
         */
        const val BRAND_LOGO = "*|BRAND:LOGO|*"
        const val SUBSCRIBE_FORM_SETTINGS_URL = "*|WEBSITE:SIGNUP_FORM_SETTINGS_URL|*"

        const val GDPR_PLACEHOLDER = "gdpr_placeholder"

        /**
         * Mirrors writeToParcel: the type, the properties marker, then the children marker with
         * size. Children are built by recursive calls, so a parcel from a deep tree is read back
         * depth-first.
         */
        override fun createFromParcel(source: Parcel): LandingPageDoc {
            return LandingPageDoc(
                source.readString(),
                if (source.readInt() == 0) null else Properties.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val list = ArrayList<LandingPageDoc>(size)
                    // Each recursive call consumes exactly the values its child wrote, leaving the
                    // source positioned at the next sibling.
                    for (i in 0 until size) {
                        list.add(CREATOR.createFromParcel(source))
                    }
                    list
                }
            )
        }

        /**
         * Returns an array of the requested size with every slot set to null, as
         * Parcelable.Creator requires for arrays of this type.
         */
        override fun newArray(size: Int): Array<LandingPageDoc?> {
            return arrayOfNulls(size)
        }
    }
}
