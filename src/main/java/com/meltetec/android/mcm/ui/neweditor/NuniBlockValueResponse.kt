/*
 * Models one block and makes every part of it Parcelable, so a whole block, with its styling, rich
 * text and social links, can be written to an Android Parcel and rebuilt from it.
 * NuniBlockValueResponse wraps a single Block. The Block holds its id, its parent id and its child
 * ids, styling in Globals and Properties, and optional extra data. Properties nests rich Text made
 * of recursive Content nodes with Attrs and Marks, plus Network entries and enum options. Each
 * writeToParcel writes its fields in a fixed order, and the matching CREATOR reads them back in
 * that same order; nullable numbers, booleans, nested objects and collections are preceded by a
 * 0/1 presence flag, and enums are parcelled by name.
 */
package com.meltetec.android.mcm.ui.neweditor

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.network.EnumTypeAdapterFactory
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum
import com.meltetec.android.mcm.core.network.TypeAdapterCache

/**
 * Holds one Block in value. Equality, hash and string form all defer to that block.
 */
class NuniBlockValueResponse {
    /**
     * Nothing in this class assigns value and the setter is private, so reading it while it is
     * still unset throws UninitializedPropertyAccessException. hashCode and toString always read
     * it, and equals reads it once the other object is a NuniBlockValueResponse, so they throw in
     * that state too.
     */
    lateinit var value: Block
        private set

    /**
     * Two responses are equal when their blocks are equal under Block.equals. The identity check
     * comes first, and any object that is not a NuniBlockValueResponse, null included, gives
     * false.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is NuniBlockValueResponse) return false
        val that = o
        if (value != that.value) return false
        return true
    }

    /**
     * Uses the block's hash directly, so it agrees with equals: equal blocks give equal responses
     * with equal hashes.
     */
    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "NuniBlockValueResponse(value=$value)"
    }

    /**
     * One node of a block tree. parent and children hold the ids of other blocks rather than the
     * blocks themselves. type is kept as a raw string and only turned into a BlockType on demand,
     * so any type string fits in a Block.
     */
    data class Block(
        val id: Int,
        val type: String,
        val globals: Globals,
        val properties: Properties,
        val computedButtonStyle: String,
        val parent: Int,
        val children: List<Int>?,
        val extraData: Map<String?, Any?>?,
    ) : Parcelable {
        /**
         * Maps the raw type string to a BlockType through the enum adapter stored for BlockType in
         * TypeAdapterCache. The result is whatever that adapter's readString returns for type, and
         * the signature allows null. Nothing is stored on the block, so each call parses the
         * string again.
         */
        fun blockType(): BlockType? {
            // Reuses the cached enum adapter, creating and caching it on first use
            val adapter: EnumTypeAdapterFactory.EnumTypeAdapter<BlockType>
            // The cache is keyed by the enum class, so after the first call one adapter serves
            // every Block instance.
            if (TypeAdapterCache.typeAdapters[BlockType::class.java] == null) {
                adapter = EnumTypeAdapterFactory.EnumTypeAdapter(BlockType::class.java)
                TypeAdapterCache.typeAdapters[BlockType::class.java] = adapter
            } else {
                // The cast is unchecked. The cast to EnumTypeAdapter fails with ClassCastException
                // if the entry stored under BlockType::class.java is some other kind of adapter.
                @Suppress("UNCHECKED_CAST")
                adapter = TypeAdapterCache.typeAdapters[BlockType::class.java]
                    as EnumTypeAdapterFactory.EnumTypeAdapter<BlockType>
            }
            return adapter.readString(type)
        }

        /**
         * Returns 0 because no file descriptors are written; every describeContents in this file
         * does the same.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares all eight constructor fields one by one. children and extraData compare by list
         * and map content, and null is equal only to null.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Block) return false
            val block = o
            if (id != block.id) return false
            if (type != block.type) return false
            if (globals != block.globals) return false
            if (properties != block.properties) return false
            if (computedButtonStyle != block.computedButtonStyle) return false
            if (parent != block.parent) return false
            if (children != block.children) return false
            if (extraData != block.extraData) return false
            return true
        }

        /**
         * Folds the eight fields with multiplier 31 in declaration order, matching equals. For id
         * 2 the first step gives 2, then 31*2 + type.hashCode(); for type "a" (hash 97) that is 62
         * + 97 = 159 before globals is added. Int overflow simply wraps.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + type.hashCode()
            result = 31 * result + globals.hashCode()
            result = 31 * result + properties.hashCode()
            result = 31 * result + computedButtonStyle.hashCode()
            result = 31 * result + parent
            // A null children adds 0, while an empty list adds 1, the List hash of no elements.
            // This matches equals, which treats the two as different.
            result = 31 * result + (children?.hashCode() ?: 0)
            result = 31 * result + (extraData?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Block(id=$id, type=$type, globals=$globals, properties=$properties, computedButtonStyle=$computedButtonStyle, parent=$parent, children=$children, extraData=$extraData)"
        }

        /**
         * Writes id, type, globals, properties, computedButtonStyle, parent, children, then
         * extraData. createFromParcel reads in exactly this order, so a field added or moved must
         * change both sides together, or every later read is shifted.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(type)
            // globals and properties are non-null, so they are written inline with no presence
            // flag, and their own writeToParcel lays out their fields.
            globals.writeToParcel(dest, flags)
            properties.writeToParcel(dest, flags)
            dest.writeString(computedButtonStyle)
            dest.writeInt(parent)
            // Nullable collections are preceded by a 0/1 presence flag
            if (children == null) {
                dest.writeInt(0)
            } else {
                // For children [4, 7] this writes 1, 2, 4, 7; for null children only the single 0
                // is written.
                dest.writeInt(1)
                dest.writeInt(children.size)
                for (child in children) {
                    dest.writeInt(child)
                }
            }
            if (extraData == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(extraData.size)
                for ((key, value) in extraData) {
                    // Keys go through writeString, which also carries a null key. Each value goes
                    // through writeValue, which tags its type and throws if the value is of a kind
                    // Parcel cannot write.
                    dest.writeString(key)
                    dest.writeValue(value)
                }
            }
        }

        /**
         * Named CREATOR so that it becomes the static CREATOR field that Parcelable lookup
         * requires. It rebuilds a Block from the layout writeToParcel produces.
         */
        companion object CREATOR : Parcelable.Creator<Block> {
            override fun createFromParcel(parcel: Parcel): Block {
                val id = parcel.readInt()
                // The !! holds because writeToParcel writes the non-null type here. A parcel laid
                // out any other way would throw NullPointerException at this point.
                val type = parcel.readString()!!
                // Nested objects are read by calling their CREATOR directly, at the point in the
                // stream where writeToParcel wrote them.
                val globals = Globals.CREATOR.createFromParcel(parcel)
                val properties = Properties.CREATOR.createFromParcel(parcel)
                val computedButtonStyle = parcel.readString()!!
                val parent = parcel.readInt()
                // A flag of 0 gives null. Any other flag is followed by a size and that many ints.
                val children: ArrayList<Int>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<Int>(size)
                    repeat(size) {
                        list.add(parcel.readInt())
                    }
                    list
                }
                // Uses the same flag-then-size layout as children, but each entry reads a key
                // string and then a value.
                val extraData: LinkedHashMap<String?, Any?>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps entries in the order they were read, which is the
                    // iteration order of the map that was written.
                    val map = LinkedHashMap<String?, Any?>(size)
                    repeat(size) {
                        // readValue is given Block's class loader so it can find the classes of
                        // any Parcelable values stored in extraData.
                        map[parcel.readString()] = parcel.readValue(Block::class.java.classLoader)
                    }
                    map
                }
                return Block(id, type, globals, properties, computedButtonStyle, parent, children, extraData)
            }

            /**
             * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
             * asks; every CREATOR here does the same.
             */
            override fun newArray(size: Int): Array<Block?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The known block kinds. Through toUnknownType, UNKNOWN is the constant this enum names
         * for types it does not list.
         */
        enum class BlockType : PossiblyUnknownEnum<BlockType>, Parcelable {
            BUTTON,
            SURVEY_BUTTON,
            DIVIDER,
            IMAGE,
            TEXT,
            HEADING,
            PARAGRAPH,
            SOCIAL_FOLLOW,
            SPACER,
            EMAIL_FOOTER,
            EMAIL_FOOTER_SECTION,
            EMAIL_VIDEO,
            ROW,
            UNKNOWN;

            override fun isKnownType(): Boolean {
                return super.isKnownType()
            }

            /**
             * Every unrecognised value maps to the single UNKNOWN constant.
             */
            override fun toUnknownType(): BlockType {
                return UNKNOWN
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Only the constant's name is written, not its ordinal, so adding or reordering
             * constants does not change how existing ones are read back.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
            }

            companion object CREATOR : Parcelable.Creator<BlockType> {
                override fun createFromParcel(parcel: Parcel): BlockType {
                    // valueOf throws IllegalArgumentException for a name this enum lacks, such as
                    // the name of a renamed constant, and the !! throws if a null string was read.
                    return BlockType.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<BlockType?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Padding of a block in pixels, one value a side, sent to the editor as blockPadding.
         */
        data class BlockPadding(val bottom: Int?, val top: Int?, val left: Int?, val right: Int?)

        /**
         * Styling values for the whole block. Every field is nullable, and each keeps null through
         * a parcel round trip.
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
            val height: Int?,
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Strings are written bare because writeString records null itself. Each Int and the
             * Boolean gets a 0/1 flag first, because Parcel has no nullable int.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(backgroundColor)
                if (borderRadius == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(borderRadius)
                }
                if (borderSize == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(borderSize)
                }
                dest.writeString(borderStyle)
                dest.writeString(borderColor)
                dest.writeString(color)
                dest.writeString(fontFamily)
                dest.writeString(fontWeight)
                // A set Boolean takes two ints: true writes 1, 1 and false writes 1, 0. null
                // writes only 0.
                if (isFullWidth == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(if (isFullWidth) 1 else 0)
                }
                if (paddingVertical == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(paddingVertical)
                }
                if (paddingHorizontal == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(paddingHorizontal)
                }
                dest.writeString(textAlign)
                if (height == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(height)
                }
            }

            companion object CREATOR : Parcelable.Creator<Globals> {
                override fun createFromParcel(parcel: Parcel): Globals {
                    // Named arguments are evaluated in the order they appear in this call, not in
                    // the constructor's order, so this list must stay in the writing order. For
                    // borderRadius the first readInt is the flag, and the second, read only when
                    // the flag is not 0, is the value.
                    return Globals(
                        backgroundColor = parcel.readString(),
                        borderRadius = if (parcel.readInt() == 0) null else parcel.readInt(),
                        borderSize = if (parcel.readInt() == 0) null else parcel.readInt(),
                        borderStyle = parcel.readString(),
                        borderColor = parcel.readString(),
                        color = parcel.readString(),
                        fontFamily = parcel.readString(),
                        fontWeight = parcel.readString(),
                        isFullWidth = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        paddingVertical = if (parcel.readInt() == 0) null else parcel.readInt(),
                        paddingHorizontal = if (parcel.readInt() == 0) null else parcel.readInt(),
                        textAlign = parcel.readString(),
                        height = if (parcel.readInt() == 0) null else parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<Globals?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Settings for every block kind, held in one class; a given block may leave any of them
         * null.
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
            val height: Double?,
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
            val blockBackgroundColor: String?,
        ) : Parcelable {
            /**
             * The block's padding on each side, as the editor sends it. Read from JSON only; it is
             * not parcelled.
             */
            val blockPadding: BlockPadding? = null

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Hand-written over the 28 constructor fields. blockPadding, declared in the class
             * body, is checked by neither equals nor hashCode, so two values that differ only
             * there are equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Properties) return false

                if (text != other.text) return false
                if (href != other.href) return false
                if (src != other.src) return false
                if (alt != other.alt) return false
                if (borderRadius != other.borderRadius) return false
                if (alignSelf != other.alignSelf) return false
                if (alignment != other.alignment) return false
                if (topSpacing != other.topSpacing) return false
                if (bottomSpacing != other.bottomSpacing) return false
                if (fontWeight != other.fontWeight) return false
                if (height != other.height) return false
                if (textAlign != other.textAlign) return false
                if (style != other.style) return false
                if (color != other.color) return false
                if (backgroundColor != other.backgroundColor) return false
                if (isCopyrightOn != other.isCopyrightOn) return false
                if (isSubReasonOn != other.isSubReasonOn) return false
                if (isUpdatePrefOn != other.isUpdatePrefOn) return false
                if (updatePreferencesInput != other.updatePreferencesInput) return false
                if (unsubscribeInput != other.unsubscribeInput) return false
                if (textColor != other.textColor) return false
                if (fontFamily != other.fontFamily) return false
                if (isLogo != other.isLogo) return false
                // Lists compare element by element in order, so the same networks in another order
                // make the two values unequal.
                if (networkOptions != other.networkOptions) return false
                if (networks != other.networks) return false
                if (iconType != other.iconType) return false
                if (displayType != other.displayType) return false
                if (blockBackgroundColor != other.blockBackgroundColor) return false

                return true
            }

            /**
             * Starts from text's hash (0 for null) and folds in each later field as 31 * result +
             * hash, in the order equals checks them. With text and href null and src "a", result
             * is 0, then 0, then 97 before alt is added.
             */
            override fun hashCode(): Int {
                var result = text?.hashCode() ?: 0
                result = 31 * result + (href?.hashCode() ?: 0)
                result = 31 * result + (src?.hashCode() ?: 0)
                result = 31 * result + (alt?.hashCode() ?: 0)
                result = 31 * result + (borderRadius?.hashCode() ?: 0)
                result = 31 * result + (alignSelf?.hashCode() ?: 0)
                result = 31 * result + (alignment?.hashCode() ?: 0)
                result = 31 * result + (topSpacing?.hashCode() ?: 0)
                result = 31 * result + (bottomSpacing?.hashCode() ?: 0)
                result = 31 * result + (fontWeight?.hashCode() ?: 0)
                result = 31 * result + (height?.hashCode() ?: 0)
                result = 31 * result + (textAlign?.hashCode() ?: 0)
                result = 31 * result + (style?.hashCode() ?: 0)
                result = 31 * result + (color?.hashCode() ?: 0)
                result = 31 * result + (backgroundColor?.hashCode() ?: 0)
                // Boolean fields hash to 1231 for true, 1237 for false and 0 for null, so the
                // three states stay distinct.
                result = 31 * result + (isCopyrightOn?.hashCode() ?: 0)
                result = 31 * result + (isSubReasonOn?.hashCode() ?: 0)
                result = 31 * result + (isUpdatePrefOn?.hashCode() ?: 0)
                result = 31 * result + (updatePreferencesInput?.hashCode() ?: 0)
                result = 31 * result + (unsubscribeInput?.hashCode() ?: 0)
                result = 31 * result + (textColor?.hashCode() ?: 0)
                result = 31 * result + (fontFamily?.hashCode() ?: 0)
                result = 31 * result + (isLogo?.hashCode() ?: 0)
                result = 31 * result + (networkOptions?.hashCode() ?: 0)
                result = 31 * result + (networks?.hashCode() ?: 0)
                result = 31 * result + (iconType?.hashCode() ?: 0)
                result = 31 * result + (displayType?.hashCode() ?: 0)
                result = 31 * result + (blockBackgroundColor?.hashCode() ?: 0)
                return result
            }

            /**
             * with(dest) makes the parcel the receiver, so each bare writeInt or writeString goes
             * to dest, and this passes dest on to the nested writers.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    if (text == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // text is nullable, so unlike Block's globals it gets a presence flag
                        // before its own fields.
                        text.writeToParcel(this, flags)
                    }
                    writeString(href)
                    writeString(src)
                    writeString(alt)
                    if (borderRadius == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(borderRadius)
                    }
                    writeString(alignSelf)
                    writeString(alignment)
                    if (topSpacing == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(topSpacing)
                    }
                    if (bottomSpacing == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(bottomSpacing)
                    }
                    writeString(fontWeight)
                    if (height == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // height is a Double, so it is written with writeDouble and must be read
                        // with readDouble; reading it as an int would misalign every later field.
                        writeDouble(height)
                    }
                    writeString(textAlign)
                    writeString(style)
                    writeString(color)
                    writeString(backgroundColor)
                    if (isCopyrightOn == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (isCopyrightOn) 1 else 0)
                    }
                    if (isSubReasonOn == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (isSubReasonOn) 1 else 0)
                    }
                    if (isUpdatePrefOn == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (isUpdatePrefOn) 1 else 0)
                    }
                    writeString(updatePreferencesInput)
                    writeString(unsubscribeInput)
                    writeString(textColor)
                    writeString(fontFamily)
                    if (isLogo == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (isLogo) 1 else 0)
                    }
                    if (networkOptions == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // After the count, each option is written as its enum name by
                        // NetworkOption.writeToParcel.
                        writeInt(networkOptions.size)
                        for (option in networkOptions) {
                            option.writeToParcel(this, flags)
                        }
                    }
                    if (networks == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(networks.size)
                        for (network in networks) {
                            network.writeToParcel(this, flags)
                        }
                    }
                    // iconType is flagged like the other nullable fields and is then written as
                    // its name.
                    if (iconType == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        iconType.writeToParcel(this, flags)
                    }
                    // displayType and blockBackgroundColor close the layout; a field appended here
                    // must also be appended at the end of createFromParcel.
                    writeString(displayType)
                    writeString(blockBackgroundColor)
                }
            }

            companion object CREATOR : Parcelable.Creator<Properties> {
                /**
                 * Reads the fields in writing order through named arguments, which run in the
                 * order they are written in the call. A flag of 0 yields null without reading a
                 * value, so for a null text the next read is href.
                 */
                override fun createFromParcel(source: Parcel): Properties {
                    return with(source) {
                        Properties(
                            text = if (readInt() == 0) null else Text.CREATOR.createFromParcel(this),
                            href = readString(),
                            src = readString(),
                            alt = readString(),
                            borderRadius = if (readInt() == 0) null else readInt(),
                            alignSelf = readString(),
                            alignment = readString(),
                            topSpacing = if (readInt() == 0) null else readInt(),
                            bottomSpacing = if (readInt() == 0) null else readInt(),
                            fontWeight = readString(),
                            height = if (readInt() == 0) null else readDouble(),
                            textAlign = readString(),
                            style = readString(),
                            color = readString(),
                            backgroundColor = readString(),
                            isCopyrightOn = if (readInt() == 0) null else readInt() != 0,
                            isSubReasonOn = if (readInt() == 0) null else readInt() != 0,
                            isUpdatePrefOn = if (readInt() == 0) null else readInt() != 0,
                            updatePreferencesInput = readString(),
                            unsubscribeInput = readString(),
                            textColor = readString(),
                            fontFamily = readString(),
                            isLogo = if (readInt() == 0) null else readInt() != 0,
                            networkOptions = if (readInt() == 0) {
                                null
                            } else {
                                // The count was written after the flag, so size options are read,
                                // and the stream then sits at the flag for networks.
                                val size = readInt()
                                val list = ArrayList<NetworkOption>(size)
                                repeat(size) {
                                    list.add(NetworkOption.CREATOR.createFromParcel(this))
                                }
                                list
                            },
                            networks = if (readInt() == 0) {
                                null
                            } else {
                                // After these size networks are read, the stream sits at the flag
                                // for iconType.
                                val size = readInt()
                                val list = ArrayList<Network>(size)
                                repeat(size) {
                                    list.add(Network.CREATOR.createFromParcel(this))
                                }
                                list
                            },
                            iconType = if (readInt() == 0) null else IconType.CREATOR.createFromParcel(this),
                            displayType = readString(),
                            blockBackgroundColor = readString(),
                        )
                    }
                }

                override fun newArray(size: Int): Array<Properties?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Rich text of a block: an optional type string and a non-null list of Content nodes.
         */
        data class Text(
            val type: String?,
            val content: List<Content>,
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * content is non-null, so its size is written directly with no flag; an empty list
             * writes 0 and reads back as an empty list.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type)
                dest.writeInt(content.size)
                for (item in content) {
                    item.writeToParcel(dest, flags)
                }
            }

            companion object CREATOR : Parcelable.Creator<Text> {
                /**
                 * type is read before the count, in the order it was written.
                 */
                override fun createFromParcel(source: Parcel): Text {
                    val type = source.readString()
                    val size = source.readInt()
                    val list = ArrayList<Content>(size)
                    repeat(size) {
                        list.add(Content.CREATOR.createFromParcel(source))
                    }
                    return Text(
                        type = type,
                        content = list,
                    )
                }

                override fun newArray(size: Int): Array<Text?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * A node in a rich-text tree. content holds child nodes of the same type, so a tree of any
         * depth is written depth first.
         */
        data class Content(
            val type: String?,
            val attrs: Attrs?,
            val content: List<Content>?,
            val marks: List<Marks>?,
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes type, then flagged attrs, flagged children and flagged marks. Each child
             * writes its whole subtree before the next sibling, so a node's marks follow all of
             * its descendants in the parcel.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type)
                if (attrs == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    attrs.writeToParcel(dest, flags)
                }
                if (content == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(content.size)
                    for (item in content) {
                        item.writeToParcel(dest, flags)
                    }
                }
                if (marks == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(marks.size)
                    for (mark in marks) {
                        mark.writeToParcel(dest, flags)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<Content> {
                /**
                 * The three flags are read at the points where they were written: after type,
                 * after attrs, and after the children.
                 */
                override fun createFromParcel(source: Parcel): Content {
                    return with(source) {
                        Content(
                            type = readString(),
                            attrs = if (readInt() == 0) null else Attrs.CREATOR.createFromParcel(this),
                            content = if (readInt() == 0) {
                                null
                            } else {
                                val size = readInt()
                                val list = ArrayList<Content>(size)
                                repeat(size) {
                                    // Each recursive call through Content.CREATOR consumes exactly
                                    // one child subtree, mirroring the depth-first writing; a deep
                                    // tree recurses just as deep here.
                                    list.add(Content.CREATOR.createFromParcel(this))
                                }
                                list
                            },
                            marks = if (readInt() == 0) {
                                null
                            } else {
                                val size = readInt()
                                val list = ArrayList<Marks>(size)
                                repeat(size) {
                                    list.add(Marks.CREATOR.createFromParcel(this))
                                }
                                list
                            },
                        )
                    }
                }

                override fun newArray(size: Int): Array<Content?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * level is the only nullable Int here and the only field preceded by a presence flag. The
         * five strings rely on writeString round-tripping null. size is a fontSize mark's size,
         * such as "18px".
         */
        data class Attrs(
            val fontFamily: String?,
            val level: Int?,
            val fontWeight: String?,
            val href: String?,
            val title: String?,
            val size: String? = null,
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(fontFamily)
                if (level == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(level)
                }
                dest.writeString(fontWeight)
                dest.writeString(href)
                dest.writeString(title)
                dest.writeString(size)
            }

            companion object CREATOR : Parcelable.Creator<Attrs> {
                override fun createFromParcel(source: Parcel): Attrs {
                    return with(source) {
                        // The arguments are read in the order written: fontFamily, level,
                        // fontWeight, href, title, size.
                        Attrs(
                            fontFamily = readString(),
                            level = if (readInt() == 0) null else readInt(),
                            fontWeight = readString(),
                            href = readString(),
                            title = readString(),
                            size = readString(),
                        )
                    }
                }

                override fun newArray(size: Int): Array<Attrs?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * A mark on a text node, with a type and optional Attrs.
         */
        data class Marks(
            val type: String?,
            val attrs: Attrs?,
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * attrs is flagged, so a Marks with null attrs writes just type and a 0.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type)
                if (attrs == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    attrs.writeToParcel(dest, flags)
                }
            }

            companion object CREATOR : Parcelable.Creator<Marks> {
                /**
                 * Named arguments run in order: the type string, then the flag, then Attrs only
                 * when the flag is not 0.
                 */
                override fun createFromParcel(source: Parcel): Marks {
                    return Marks(
                        type = source.readString(),
                        attrs = if (source.readInt() == 0) null else Attrs.CREATOR.createFromParcel(source),
                    )
                }

                override fun newArray(size: Int): Array<Marks?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * One social network entry. value is non-null, so it is written inline with no flag.
         */
        data class Network(
            val key: String?,
            val value: Value,
            val url: String?,
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(key)
                // value writes three strings, so in the parcel a Network takes key, those three
                // strings, then url.
                value.writeToParcel(dest, flags)
                dest.writeString(url)
            }

            companion object CREATOR : Parcelable.Creator<Network> {
                override fun createFromParcel(source: Parcel): Network {
                    return Network(
                        key = source.readString(),
                        value = Value.CREATOR.createFromParcel(source),
                        url = source.readString(),
                    )
                }

                override fun newArray(size: Int): Array<Network?> {
                    return arrayOfNulls(size)
                }
            }

            /** Reads a network from JSON; an absent or null value reads as an empty one, as value is non-null. */
            class Deserializer : JsonDeserializer<Network> {
                /**
                 * Builds a Network field by field, so value is never left null.
                 */
                override fun deserialize(
                    json: JsonElement,
                    typeOfT: Type,
                    context: JsonDeserializationContext
                ): Network {
                    // asJsonObject throws if the element is not a JSON object, such as an array or
                    // a plain string.
                    val jsonObject = json.asJsonObject
                    // Returns null for a missing member and for an explicit JSON null, and the
                    // member as a string otherwise.
                    fun text(name: String) = jsonObject.get(name)?.takeUnless { it.isJsonNull }?.asString
                    // A present, non-null value is handed back to the context, which deserializes
                    // it as a Value with whatever adapters the context holds.
                    val value = jsonObject.get("value")?.takeUnless { it.isJsonNull }
                        ?.let { context.deserialize<Value>(it, Value::class.java) }
                    // For {"key": "x"} this gives Network("x", Value(null, null, null), null).
                    return Network(text("key"), value ?: Value(null, null, null), text("url"))
                }
            }
        }

        /**
         * The three optional strings of a network entry; each keeps null across a parcel.
         */
        data class Value(val name: String?, val alt: String?, val baseUrl: String?) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                dest.writeString(alt)
                dest.writeString(baseUrl)
            }

            companion object CREATOR : Parcelable.Creator<Value> {
                override fun createFromParcel(source: Parcel): Value {
                    // Positional arguments are evaluated left to right, so the three reads fill
                    // name, alt and baseUrl in that order.
                    return Value(source.readString(), source.readString(), source.readString())
                }

                override fun newArray(size: Int): Array<Value?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Supported social networks, each with its key and the string resource ids for its label,
         * its alt text and its base url.
         */
        enum class NetworkOption(
            val key: String,
            @StringRes
            val networkResId: Int,
            @StringRes
            val altResId: Int,
            @StringRes
            val baseUrlResId: Int,
        ) : Parcelable {
            /**
             * Gson maps the JSON string "facebook" to this constant, and key holds the same
             * string; the other listed networks pair their JSON string and key the same way.
             */
            @SerializedName(value = "facebook")
            FACEBOOK(
                "facebook",
                R.string.social_block_facebook,
                R.string.social_block_facebook_alt,
                R.string.social_block_facebook_base_url,
            ),

            @SerializedName(value = "instagram")
            INSTAGRAM(
                "instagram",
                R.string.social_block_instagram,
                R.string.social_block_instagram_alt,
                R.string.social_block_instagram_base_url,
            ),

            @SerializedName(value = "twitter")
            TWITTER(
                "twitter",
                R.string.social_block_twitter,
                R.string.social_block_twitter_alt,
                R.string.social_block_twitter_base_url,
            ),

            @SerializedName(value = "website")
            WEBSITE(
                "website",
                R.string.social_block_website,
                R.string.social_block_website_alt,
                R.string.social_block_website_base_url,
            ),

            @SerializedName(value = "email")
            EMAIL(
                "email",
                R.string.social_block_email,
                R.string.social_block_email_alt,
                R.string.social_block_email_base_url,
            ),

            @SerializedName(value = "youtube")
            YOUTUBE(
                "youtube",
                R.string.social_block_youtube,
                R.string.social_block_youtube_alt,
                R.string.social_block_youtube_base_url,
            ),

            @SerializedName(value = "pinterest")
            PINTEREST(
                "pinterest",
                R.string.social_block_pinterest,
                R.string.social_block_pinterest_alt,
                R.string.social_block_pinterest_base_url,
            ),

            @SerializedName(value = "linkedin")
            LINKEDIN(
                "linkedin",
                R.string.social_block_linkedin,
                R.string.social_block_linkedin_alt,
                R.string.social_block_linkedin_base_url,
            ),

            @SerializedName(value = "tiktok")
            TIKTOK(
                "tiktok",
                R.string.social_block_tiktok,
                R.string.social_block_tiktok_alt,
                R.string.social_block_tiktok_base_url,
            ),

            /**
             * A network this app does not know. It has no resources: every list filters it out.
             */
            UNKNOWN("", 0, 0, 0),
            ;

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Parcelled by name like the other enums here, so UNKNOWN round-trips as "UNKNOWN".
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
            }

            companion object CREATOR : Parcelable.Creator<NetworkOption> {
                override fun createFromParcel(source: Parcel): NetworkOption {
                    // valueOf needs the exact constant name; a name missing from this enum throws
                    // IllegalArgumentException.
                    return NetworkOption.valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<NetworkOption?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Icon styles for social networks, each tied to a drawable resource id. There is no
         * UNKNOWN constant here.
         */
        enum class IconType(@DrawableRes val iconTypeResId: Int) : Parcelable {
            /**
             * Gson maps the JSON string "color-" to COLOR_ICON; each other constant pairs the same
             * way with the string on its annotation.
             */
            @SerializedName(value = "color-")
            COLOR_ICON(R.drawable.ic_editor_social_icon_style_color),

            @SerializedName(value = "outline-color-")
            OUTLINE_COLOR_ICON(R.drawable.ic_editor_social_icon_style_outlined),

            @SerializedName(value = "light-")
            LIGHT_ICON(R.drawable.ic_editor_social_icon_style_light),

            @SerializedName(value = "dark-")
            DARK_ICON(R.drawable.ic_editor_social_icon_style_dark),

            @SerializedName(value = "gray-")
            GRAY_ICON(R.drawable.ic_editor_social_icon_style_gray);

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Written by name, not by its JSON string, so a parcel holds "COLOR_ICON" rather than
             * "color-".
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
            }

            companion object CREATOR : Parcelable.Creator<IconType> {
                override fun createFromParcel(source: Parcel): IconType {
                    // valueOf expects the constant name that writeToParcel wrote, not the JSON
                    // string; reading "color-" here would throw IllegalArgumentException.
                    return IconType.valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<IconType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
