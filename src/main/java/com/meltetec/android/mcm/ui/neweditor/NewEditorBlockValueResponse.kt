/*
 * Models one block of the new editor's content as returned in a response, and moves it between
 * Android components with hand-written Parcel code. NewEditorBlockValueResponse wraps an optional
 * Block. A Block holds its Globals styling, its Properties, its parent and child ids and free-form
 * extra data, and Properties nest a rich Text tree (Content, Attrs, Marks), social Network entries
 * and enum choices. Each type's writeToParcel and its CREATOR.createFromParcel must handle the
 * same fields in the same order, because a Parcel is a flat stream with no field names.
 * blockType() turns the raw type string into a BlockType through a shared adapter cache.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.network.EnumTypeAdapterFactory
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum
import com.meltetec.android.mcm.core.network.TypeAdapterCache

/**
 * The wrapped block is nullable and defaults to null, so the wrapper can be built with no
 * arguments, and a missing block shows up as null rather than as an error.
 */
data class NewEditorBlockValueResponse(var value: Block? = null) {

    /**
     * Parcelled as id, type, globals, properties, computedButtonStyle, parent, children,
     * extraData, in that order. The type is kept as a raw string and only mapped to an enum on
     * demand through blockType(). Globals and properties are non-null and are written inline
     * without a presence flag.
     */
    data class Block(
        val id: Int,
        val type: String,
        val globals: Globals,
        val properties: Properties,
        val computedButtonStyle: String,
        val parent: Int,
        val children: List<Int>?,
        val extraData: Map<String, Any>?
    ) : Parcelable {

        /**
         * Parcelled by constant name. UNKNOWN is the constant handed back through the
         * PossiblyUnknownEnum contract by toUnknownType.
         */
        enum class BlockType : PossiblyUnknownEnum<BlockType>, Parcelable {
            BUTTON,
            DIVIDER,
            IMAGE,
            TEXT,
            HEADING,
            PARAGRAPH,
            SOCIAL_FOLLOW,
            SPACER,
            EMAIL_FOOTER,
            EMAIL_VIDEO,
            UNKNOWN;

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The CREATOR reads this same name back with enumValueOf, so writing and reading
                // stay in step as long as both sides use the constant name.
                parcel.writeString(name)
            }

            /**
             * Zero means the parcelled form carries no file descriptors.
             */
            override fun describeContents(): Int = 0

            /**
             * Always UNKNOWN, whatever the receiver constant is.
             */
            override fun toUnknownType(): BlockType = UNKNOWN

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<BlockType> = object : Parcelable.Creator<BlockType> {
                    // The !! throws NullPointerException if the parcel holds a null string, and
                    // enumValueOf throws IllegalArgumentException for a name that matches no
                    // constant.
                    override fun createFromParcel(parcel: Parcel): BlockType = enumValueOf(parcel.readString()!!)

                    override fun newArray(size: Int): Array<BlockType?> = arrayOfNulls(size)
                }
            }
        }

        // The enum adapter is created once per enum class and cached.
        @Suppress("UNCHECKED_CAST")
        fun blockType(): BlockType {
            // The cache is keyed by the enum's Java class. On the first call no entry exists, so a
            // new adapter is built and stored through also, which lets later calls reuse it. After
            // that, the stored entry is cast back, and a ClassCastException would follow if
            // anything else had been stored under this key.
            val adapter = if (TypeAdapterCache.typeAdapters[BlockType::class.java] == null) {
                EnumTypeAdapterFactory.EnumTypeAdapter<BlockType>(BlockType::class.java).also {
                    TypeAdapterCache.typeAdapters[BlockType::class.java] = it
                }
            } else {
                TypeAdapterCache.typeAdapters[BlockType::class.java] as EnumTypeAdapterFactory.EnumTypeAdapter<BlockType>
            }
            // The raw type string is passed to the adapter's readString, so the string-to-constant
            // mapping is whatever that adapter applies. The stored type field itself is left
            // unchanged.
            return adapter.readString(type)
        }

        /**
         * Block-wide styling. Every field is nullable, so any subset may be absent.
         */
        data class Globals(
            val backgroundColor: String?,
            val borderRadius: Int?,
            val borderSize: Int?,
            val borderStyle: String?,
            val borderColor: String?,
            val color: String?,
            val fontFamily: String?,
            val fontWeight: String?,
            val isFullWidth: Boolean?,
            val paddingVertical: Int?,
            val paddingHorizontal: Int?,
            val textAlign: String?,
            val height: Int?
        ) : Parcelable {
            /**
             * Write order: backgroundColor, borderRadius, borderSize, borderStyle, borderColor,
             * color, fontFamily, fontWeight, isFullWidth, paddingVertical, paddingHorizontal,
             * textAlign, height. Strings go straight to writeString, which records null itself.
             * Nullable Ints are written as a presence flag and then the value: borderRadius = 8
             * writes 1, 8, while null writes a single 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(backgroundColor)
                if (borderRadius != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(borderRadius)
                } else {
                    parcel.writeInt(0)
                }
                if (borderSize != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(borderSize)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(borderStyle)
                parcel.writeString(borderColor)
                parcel.writeString(color)
                parcel.writeString(fontFamily)
                parcel.writeString(fontWeight)
                if (isFullWidth != null) {
                    parcel.writeInt(1)
                    // A nullable Boolean takes two ints when present and one when absent: true
                    // writes 1, 1, false writes 1, 0, and null writes 0.
                    parcel.writeInt(if (isFullWidth) 1 else 0)
                } else {
                    parcel.writeInt(0)
                }
                if (paddingVertical != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(paddingVertical)
                } else {
                    parcel.writeInt(0)
                }
                if (paddingHorizontal != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(paddingHorizontal)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(textAlign)
                if (height != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(height)
                } else {
                    parcel.writeInt(0)
                }
            }

            /**
             * No file descriptors are included, so this is zero.
             */
            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Globals> {
                    // Kotlin evaluates constructor arguments left to right, so each presence flag
                    // is read just before its value, in the same order writeToParcel used.
                    // Reordering the arguments or the fields would shift every later read.
                    override fun createFromParcel(parcel: Parcel) = Globals(
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() else null
                    )

                    // Used by the platform to size typed arrays of this class; every slot starts
                    // as null.
                    override fun newArray(size: Int) = arrayOfNulls<Globals?>(size)
                }
            }
        }

        /**
         * A union of settings used by different kinds of block. Any field may be null, and which
         * ones are filled depends on the block.
         */
        data class Properties(
            val text: Text?,
            val href: String?,
            val src: String?,
            val alt: String?,
            val borderRadius: Int?,
            val alignSelf: String?,
            val alignment: String?,
            val topSpacing: Int?,
            val bottomSpacing: Int?,
            val fontWeight: String?,
            val height: Int?,
            val textAlign: String?,
            val style: String?,
            val color: String?,
            val backgroundColor: String?,
            val isCopyrightOn: Boolean?,
            val isSubReasonOn: Boolean?,
            val isUpdatePrefOn: Boolean?,
            val updatePreferencesInput: String?,
            val unsubscribeInput: String?,
            val textColor: String?,
            val fontFamily: String?,
            val isLogo: Boolean?,
            val networkOptions: List<NetworkOption>?,
            val networks: List<Network>?,
            val iconType: IconType?,
            val displayType: String?,
            val blockBackgroundColor: String?
        ) : Parcelable {
            /**
             * The order must match the reads in CREATOR below. Nested objects (text, networks) are
             * written inline after their flag, and enums are written by constant name.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (text != null) {
                    parcel.writeInt(1)
                    // The nested Text is written straight into the same parcel, so Text.CREATOR
                    // must read it from this exact position.
                    text.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(href)
                parcel.writeString(src)
                parcel.writeString(alt)
                if (borderRadius != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(borderRadius)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(alignSelf)
                parcel.writeString(alignment)
                if (topSpacing != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(topSpacing)
                } else {
                    parcel.writeInt(0)
                }
                if (bottomSpacing != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(bottomSpacing)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(fontWeight)
                if (height != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(height)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(textAlign)
                parcel.writeString(style)
                parcel.writeString(color)
                parcel.writeString(backgroundColor)
                if (isCopyrightOn != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (isCopyrightOn) 1 else 0)
                } else {
                    parcel.writeInt(0)
                }
                if (isSubReasonOn != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (isSubReasonOn) 1 else 0)
                } else {
                    parcel.writeInt(0)
                }
                if (isUpdatePrefOn != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (isUpdatePrefOn) 1 else 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(updatePreferencesInput)
                parcel.writeString(unsubscribeInput)
                parcel.writeString(textColor)
                parcel.writeString(fontFamily)
                if (isLogo != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (isLogo) 1 else 0)
                } else {
                    parcel.writeInt(0)
                }

                // Network Options
                if (networkOptions != null) {
                    parcel.writeInt(1)
                    // The size goes before the elements so the reader knows how many names follow.
                    // An empty list writes 1, 0 and reads back as an empty list, while null writes
                    // just 0 and reads back as null.
                    parcel.writeInt(networkOptions.size)
                    for (option in networkOptions) {
                        // The constant name is written inline rather than through
                        // NetworkOption.writeToParcel. Both produce the name, so the two paths
                        // write the same bytes.
                        parcel.writeString(option.name)
                    }
                } else {
                    parcel.writeInt(0)
                }

                // Networks
                if (networks != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(networks.size)
                    for (network in networks) {
                        // Each Network writes its own key, value and url inline, one after
                        // another, without a per-element flag.
                        network.writeToParcel(parcel, 0)
                    }
                } else {
                    parcel.writeInt(0)
                }

                // IconType
                if (iconType != null) {
                    parcel.writeInt(1)
                    // The constant name is stored (for example COLOR_ICON), not the serialized
                    // JSON value. The reader maps it back with enumValueOf.
                    parcel.writeString(iconType.name)
                } else {
                    parcel.writeInt(0)
                }

                // These two strings come last. The reader must finish every list and flag above
                // before reaching them.
                parcel.writeString(displayType)
                parcel.writeString(blockBackgroundColor)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Properties> {
                    // Reads into locals in exactly the order writeToParcel writes. Any field
                    // added, removed or moved on one side must be mirrored here.
                    override fun createFromParcel(parcel: Parcel): Properties {
                        val text = if (parcel.readInt() != 0) Text.CREATOR.createFromParcel(parcel) else null
                        val href = parcel.readString()
                        val src = parcel.readString()
                        val alt = parcel.readString()
                        val borderRadius = if (parcel.readInt() != 0) parcel.readInt() else null
                        val alignSelf = parcel.readString()
                        val alignment = parcel.readString()
                        val topSpacing = if (parcel.readInt() != 0) parcel.readInt() else null
                        val bottomSpacing = if (parcel.readInt() != 0) parcel.readInt() else null
                        val fontWeight = parcel.readString()
                        val height = if (parcel.readInt() != 0) parcel.readInt() else null
                        val textAlign = parcel.readString()
                        val style = parcel.readString()
                        val color = parcel.readString()
                        val backgroundColor = parcel.readString()
                        val isCopyrightOn = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                        val isSubReasonOn = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                        val isUpdatePrefOn = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                        val updatePreferencesInput = parcel.readString()
                        val unsubscribeInput = parcel.readString()
                        val textColor = parcel.readString()
                        val fontFamily = parcel.readString()
                        val isLogo = if (parcel.readInt() != 0) parcel.readInt() != 0 else null

                        // Example: the stream 1, 2, "FACEBOOK", "EMAIL" gives [FACEBOOK, EMAIL],
                        // and a leading 0 gives null without reading a size.
                        val networkOptions: List<NetworkOption>? = if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            ArrayList<NetworkOption>(size).apply {
                                repeat(size) {
                                    // Throws if a name is null or matches no constant, which
                                    // aborts the whole Properties read.
                                    add(enumValueOf(parcel.readString()!!))
                                }
                            }
                        } else {
                            null
                        }

                        val networks: List<Network>? = if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            ArrayList<Network>(size).apply {
                                repeat(size) {
                                    add(Network.CREATOR.createFromParcel(parcel))
                                }
                            }
                        } else {
                            null
                        }

                        // The same flag-then-name layout as the write side. An absent flag
                        // consumes nothing further.
                        val iconType = if (parcel.readInt() != 0) {
                            enumValueOf<IconType>(parcel.readString()!!)
                        } else {
                            null
                        }

                        val displayType = parcel.readString()
                        val blockBackgroundColor = parcel.readString()

                        // Arguments are passed in constructor order from the locals, so the read
                        // order above is free to follow the parcel layout.
                        return Properties(
                            text,
                            href,
                            src,
                            alt,
                            borderRadius,
                            alignSelf,
                            alignment,
                            topSpacing,
                            bottomSpacing,
                            fontWeight,
                            height,
                            textAlign,
                            style,
                            color,
                            backgroundColor,
                            isCopyrightOn,
                            isSubReasonOn,
                            isUpdatePrefOn,
                            updatePreferencesInput,
                            unsubscribeInput,
                            textColor,
                            fontFamily,
                            isLogo,
                            networkOptions,
                            networks,
                            iconType,
                            displayType,
                            blockBackgroundColor
                        )
                    }

                    // Typed array factory required by Parcelable.Creator.
                    override fun newArray(size: Int) = arrayOfNulls<Properties?>(size)
                }
            }
        }

        /**
         * Root of the rich-text tree. The content list is non-null, so its size is written with no
         * presence flag, while the type may be null.
         */
        data class Text(val type: String?, val content: List<Content>) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type)
                // A zero size writes just 0 and reads back as an empty list.
                parcel.writeInt(content.size)
                for (item in content) {
                    item.writeToParcel(parcel, 0)
                }
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Text> {
                    // The type is read first, then the size, then that many Content nodes,
                    // matching the write order.
                    override fun createFromParcel(parcel: Parcel) = Text(
                        parcel.readString(),
                        parcel.readInt().let { size ->
                            ArrayList<Content>(size).apply {
                                repeat(size) {
                                    add(Content.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    )

                    // Typed array factory required by Parcelable.Creator.
                    override fun newArray(size: Int) = arrayOfNulls<Text?>(size)
                }
            }
        }

        /**
         * A recursive rich-text node. Each node may carry attributes, child nodes of the same type
         * and marks, and each of those three is independently nullable.
         */
        data class Content(
            val type: String?,
            val attrs: Attrs?,
            val content: List<Content>?,
            val marks: List<Marks>?
        ) : Parcelable {
            /**
             * Writes depth-first. A child's whole subtree, including its own children and marks,
             * goes into the parcel before its next sibling, so the reader walks the tree in the
             * same order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type)
                if (attrs != null) {
                    parcel.writeInt(1)
                    attrs.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                // Children get a flag and then a size. An empty list (1, 0) stays distinct from
                // null (0) after a round trip.
                if (content != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(content.size)
                    for (item in content) {
                        item.writeToParcel(parcel, 0)
                    }
                } else {
                    parcel.writeInt(0)
                }
                if (marks != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(marks.size)
                    for (mark in marks) {
                        mark.writeToParcel(parcel, 0)
                    }
                } else {
                    parcel.writeInt(0)
                }
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Content> = object : Parcelable.Creator<Content> {
                    // Arguments are evaluated left to right: type, attrs flag and attrs, children
                    // flag and list, marks flag and list, mirroring writeToParcel.
                    override fun createFromParcel(parcel: Parcel): Content = Content(
                        parcel.readString(),
                        if (parcel.readInt() != 0) Attrs.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) {
                            parcel.readInt().let { size ->
                                ArrayList<Content>(size).apply {
                                    repeat(size) {
                                        // Calls this same CREATOR recursively, so the reading
                                        // depth equals the depth of the nested content.
                                        add(CREATOR.createFromParcel(parcel))
                                    }
                                }
                            }
                        } else {
                            null
                        },
                        if (parcel.readInt() != 0) {
                            parcel.readInt().let { size ->
                                ArrayList<Marks>(size).apply {
                                    repeat(size) {
                                        // Each mark reads its type and optional Attrs in the
                                        // layout Marks.writeToParcel produced.
                                        add(Marks.CREATOR.createFromParcel(parcel))
                                    }
                                }
                            }
                        } else {
                            null
                        }
                    )

                    override fun newArray(size: Int) = arrayOfNulls<Content?>(size)
                }
            }
        }

        /**
         * Only level is a nullable Int, so only it gets a presence flag. The four strings rely on
         * writeString storing null.
         */
        data class Attrs(
            val fontFamily: String?,
            val level: Int?,
            val fontWeight: String?,
            val href: String?,
            val title: String?
        ) : Parcelable {
            /**
             * Write order: fontFamily, level flag and value, fontWeight, href, title.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(fontFamily)
                if (level != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(level)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(fontWeight)
                parcel.writeString(href)
                parcel.writeString(title)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Attrs> {
                    // Reads back in write order. A level of null comes back as null, not 0.
                    override fun createFromParcel(parcel: Parcel) = Attrs(
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )

                    override fun newArray(size: Int) = arrayOfNulls<Attrs?>(size)
                }
            }
        }

        /**
         * A mark's optional attributes reuse the Attrs layout after a presence flag.
         */
        data class Marks(val type: String?, val attrs: Attrs?) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type)
                if (attrs != null) {
                    parcel.writeInt(1)
                    attrs.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Marks> {
                    // The flag is read before deciding whether Attrs.CREATOR consumes the
                    // following fields.
                    override fun createFromParcel(parcel: Parcel) =
                        Marks(
                            parcel.readString(),
                            if (parcel.readInt() != 0) Attrs.CREATOR.createFromParcel(parcel) else null
                        )

                    override fun newArray(size: Int) = arrayOfNulls<Marks?>(size)
                }
            }
        }

        /**
         * The value is non-null, so it is written inline with no presence flag, between the key
         * and the url strings.
         */
        data class Network(val key: String?, val value: Value, val url: String?) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(key)
                value.writeToParcel(parcel, 0)
                parcel.writeString(url)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Network> {
                    // Value.CREATOR reads its three strings from between key and url, in the same
                    // position writeToParcel used.
                    override fun createFromParcel(parcel: Parcel) = Network(
                        parcel.readString(),
                        Value.CREATOR.createFromParcel(parcel),
                        parcel.readString()
                    )

                    override fun newArray(size: Int) = arrayOfNulls<Network?>(size)
                }
            }
        }

        /**
         * Three nullable strings written in declaration order with no flags.
         */
        data class Value(val name: String?, val alt: String?, val baseUrl: String?) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(alt)
                parcel.writeString(baseUrl)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Value> {
                    // Reads name, alt and baseUrl in that order. Swapping the reads would silently
                    // swap the fields.
                    override fun createFromParcel(parcel: Parcel) =
                        Value(parcel.readString(), parcel.readString(), parcel.readString())

                    override fun newArray(size: Int) = arrayOfNulls<Value?>(size)
                }
            }
        }

        /**
         * Top-level write. Globals and properties delegate to their own writers inline, so their
         * layouts sit between type and computedButtonStyle in the stream.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(type)
            globals.writeToParcel(parcel, 0)
            properties.writeToParcel(parcel, 0)
            parcel.writeString(computedButtonStyle)
            parcel.writeInt(parent)
            // Children get a flag, a size and then one int per child id. An empty list and null
            // stay distinct.
            if (children != null) {
                parcel.writeInt(1)
                parcel.writeInt(children.size)
                for (child in children) {
                    parcel.writeInt(child)
                }
            } else {
                parcel.writeInt(0)
            }
            if (extraData != null) {
                parcel.writeInt(1)
                parcel.writeInt(extraData.size)
                // Each entry is written as a key string followed by its value. The map's own
                // iteration order fixes the entry order in the parcel.
                for ((key, value) in extraData) {
                    parcel.writeString(key)
                    // writeValue writes a type tag before the value, so readValue can rebuild it.
                    // Values must be of a type Parcel.writeValue supports, or the write throws.
                    parcel.writeValue(value)
                }
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Block> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): Block {
                    // Reads in the same order as writeToParcel, delegating the Globals and
                    // Properties sections to their CREATORs before reading computedButtonStyle.
                    val id = parcel.readInt()
                    val type = parcel.readString()
                    val globals = Globals.CREATOR.createFromParcel(parcel)
                    val properties = Properties.CREATOR.createFromParcel(parcel)
                    val buttonStyle = parcel.readString()
                    val parent = parcel.readInt()
                    val children = if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<Int>(size).apply {
                            repeat(size) {
                                add(parcel.readInt())
                            }
                        }
                    } else {
                        null
                    }
                    val extraData = if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        // A LinkedHashMap keeps entries in the order they were read, which is the
                        // order they were written.
                        LinkedHashMap<String?, Any?>(size).apply {
                            repeat(size) {
                                // Each key string is read before its value. The value is rebuilt
                                // through readValue using the class loader taken from Any's Java
                                // class.
                                put(parcel.readString(), parcel.readValue(Any::class.java.classLoader))
                            }
                        }
                    } else {
                        null
                    }
                    // type and computedButtonStyle come from non-null fields on the write side, so
                    // the !! only throws if the stream is out of step. The map, read with nullable
                    // keys and values, is cast unchecked to the declared Map<String, Any>.
                    return Block(
                        id,
                        type!!,
                        globals,
                        properties,
                        buttonStyle!!,
                        parent,
                        children,
                        extraData as Map<String, Any>?
                    )
                }

                // Typed array factory required by Parcelable.Creator.
                override fun newArray(size: Int) = arrayOfNulls<Block?>(size)
            }
        }

        enum class NetworkOption(val key: String, val networkResId: Int, val altResId: Int, val baseUrlResId: Int) : Parcelable {
            @SerializedName("facebook")
            FACEBOOK(
                "facebook",
                R.string.social_block_facebook,
                R.string.social_block_facebook_alt,
                R.string.social_block_facebook_base_url
            ),

            @SerializedName("instagram")
            INSTAGRAM(
                "instagram",
                R.string.social_block_instagram,
                R.string.social_block_instagram_alt,
                R.string.social_block_instagram_base_url
            ),

            @SerializedName("twitter")
            TWITTER(
                "twitter",
                R.string.social_block_twitter,
                R.string.social_block_twitter_alt,
                R.string.social_block_twitter_base_url
            ),

            @SerializedName("website")
            WEBSITE(
                "website",
                R.string.social_block_website,
                R.string.social_block_website_alt,
                R.string.social_block_website_base_url
            ),

            @SerializedName("email")
            EMAIL(
                "email",
                R.string.social_block_email,
                R.string.social_block_email_alt,
                R.string.social_block_email_base_url
            ),

            @SerializedName("youtube")
            YOUTUBE(
                "youtube",
                R.string.social_block_youtube,
                R.string.social_block_youtube_alt,
                R.string.social_block_youtube_base_url
            ),

            @SerializedName("pinterest")
            PINTEREST(
                "pinterest",
                R.string.social_block_pinterest,
                R.string.social_block_pinterest_alt,
                R.string.social_block_pinterest_base_url
            ),

            @SerializedName("linkedin")
            LINKEDIN(
                "linkedin",
                R.string.social_block_linkedin,
                R.string.social_block_linkedin_alt,
                R.string.social_block_linkedin_base_url
            );

            /**
             * No file descriptors are written, so this is zero.
             */
            override fun describeContents(): Int = 0

            /**
             * Writes the constant name. The Properties writer emits the same name directly, so
             * either path can be read by this CREATOR.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<NetworkOption> {
                    // valueOf throws if the name is null (through the !!) or matches no constant.
                    override fun createFromParcel(parcel: Parcel): NetworkOption = valueOf(parcel.readString()!!)

                    // Typed array factory required by Parcelable.Creator.
                    override fun newArray(size: Int) = arrayOfNulls<NetworkOption?>(size)
                }
            }
        }

        enum class IconType(val iconTypeResId: Int) : Parcelable {
            @SerializedName("color-")
            COLOR_ICON(R.drawable.ic_editor_social_icon_style_color),
            @SerializedName("outline-color-")
            OUTLINE_COLOR_ICON(R.drawable.ic_editor_social_icon_style_outlined),
            @SerializedName("light-")
            LIGHT_ICON(R.drawable.ic_editor_social_icon_style_light),
            @SerializedName("dark-")
            DARK_ICON(R.drawable.ic_editor_social_icon_style_dark),
            @SerializedName("gray-")
            GRAY_ICON(R.drawable.ic_editor_social_icon_style_gray);

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes the constant name, not the serialized string, matching how Properties
                // writes iconType.
                parcel.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<IconType> {
                    // Reverses writeToParcel. A name that matches no constant throws
                    // IllegalArgumentException.
                    override fun createFromParcel(parcel: Parcel): IconType = valueOf(parcel.readString()!!)
                    // Typed array factory required by Parcelable.Creator.
                    override fun newArray(size: Int) = arrayOfNulls<IconType?>(size)
                }
            }
        }
    }
}
