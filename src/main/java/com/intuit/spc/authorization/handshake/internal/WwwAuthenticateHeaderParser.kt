/*
 * Parses WWW-Authenticate header text into a list of challenges using a single
 * character-by-character state machine over ParsingMode, and also offers a quick prefix check for
 * Bearer error headers. parse walks the string once and collects the current token in parsedText.
 * It switches mode on whitespace, '=', quotes and commas. Each finished scheme creates a challenge
 * that is appended to the shared list, and each finished value is written into the most recently
 * created challenge's attribute map. Characters that are not allowed in the current mode go to
 * throwParseException, which always throws, so parse either returns the whole result or fails.
 */
package com.intuit.spc.authorization.handshake.internal

import java.text.ParseException
import java.util.Locale

object WwwAuthenticateHeaderParser {
    /**
     * States of the parse loop: the two scheme states occur only until the first whitespace, after
     * which the loop stays among the attribute states, since later schemes are read through
     * ExpectingAttributeNameEnd.
     */
    enum class ParsingMode {
        ExpectingSchemeStart,
        ExpectingSchemeEnd,
        ExpectingAttributeNameStart,
        ExpectingAttributeNameEnd,
        ExpectingAttributeValueStart,
        ExpectingAttributeQuotedValueEnd,
        ExpectingAttributeUnquotedValueEnd
    }

    /**
     * A cheap text test, not a parse: true only when the header begins with Bearer realm=" and
     * contains error= anywhere, both ignoring case; e.g. Bearer realm="x", error="invalid_token"
     * gives true, while a Basic header, null or empty gives false.
     */
    @JvmStatic
    fun isHeaderLikelyToBeBearerTokenWwwAuthenticateFormatted(header: String?): Boolean {
        return (!header.isNullOrEmpty()
                && header.startsWith("Bearer realm=\"", ignoreCase = true)
                && header.contains("error=", ignoreCase = true))
    }

    /**
     * Parses a WWW-Authenticate header into its challenges. Each challenge has a scheme name
     * followed by quoted or unquoted attribute name/value pairs; attribute names are stored
     * lower-cased.
     */
    @JvmStatic
    @Throws(ParseException::class)
    internal fun parse(header: String?): WwwAuthenticateHeaderData {
        // Null, empty and whitespace-only input is rejected with offset 0 before any parsing state
        // is built.
        if (header == null || header.isBlank()) {
            throw ParseException("Unexpected WWW-Authenticate header format: '$header'", 0)
        }

        // Challenges are appended to this list as the loop finds them; the list is handed to the
        // result before parsing starts.
        val challenges: MutableList<WwwAuthenticateChallenge> = mutableListOf()
        val wwwAuthenticateHeaderData = WwwAuthenticateHeaderData(challenges, )

        var currentParsingMode: ParsingMode = ParsingMode.ExpectingSchemeStart
        // The most recently created challenge, which receives every attribute value; a value state
        // can only be reached after a scheme has created one, so it is non-null there.
        var challenge: WwwAuthenticateChallenge? = null
        // Collects the characters of the token being read (scheme, attribute name or value) and is
        // reset whenever that token is completed.
        var parsedText: String = ""
        // Holds the last attribute name read before '='; it is not cleared after its value is
        // stored.
        var currentAttrName: String = ""

        var characterIdx = 0
        run parsingLoop@{
            while (characterIdx < header.length) {
                val nextChar = header[characterIdx]
                when (currentParsingMode) {
                    // The first character must not be whitespace or a double quote, so a header
                    // with leading spaces fails here at position 1.
                    ParsingMode.ExpectingSchemeStart -> {
                        if (!isValidCharacter(nextChar)) {
                            throwParseException(currentParsingMode, nextChar, characterIdx, header)
                        }
                        parsedText += nextChar
                        currentParsingMode = ParsingMode.ExpectingSchemeEnd
                    }
                    ParsingMode.ExpectingSchemeEnd -> {
                        if (nextChar.isWhitespace()) {
                            // Bearer is matched ignoring case and gets the BearerChallenge type;
                            // any other scheme keeps its text exactly as written.
                            if (parsedText.equals("Bearer", ignoreCase = true)) {
                                challenge = BearerChallenge()
                            } else {
                                challenge = WwwAuthenticateChallenge(parsedText)
                            }
                            challenges.add(challenge)
                            parsedText = ""
                            currentParsingMode = ParsingMode.ExpectingAttributeNameStart
                        }
                        else if (isValidCharacter(nextChar)) {
                            parsedText += nextChar
                        }
                        else {
                            throwParseException(currentParsingMode, nextChar, characterIdx, header)
                        }
                    }
                    ParsingMode.ExpectingAttributeNameStart -> {
                        // Extraneous whitespace and commas are skipped.
                        if (nextChar.isWhitespace() || nextChar == ',') {
                        }
                        else if (isValidCharacter(nextChar)) {
                            parsedText += nextChar
                            currentParsingMode = ParsingMode.ExpectingAttributeNameEnd
                        }
                        else {
                            throwParseException(currentParsingMode, nextChar, characterIdx, header)
                        }
                    }
                    ParsingMode.ExpectingAttributeNameEnd -> {
                        // Trace for Bearer realm="x", error="invalid_token": after the scheme,
                        // realm ends at '=', the quote opens a quoted value, x is stored as realm
                        // on the closing quote, then the comma and space are skipped and error is
                        // read the same way.
                        if (nextChar == '=') {
                            currentParsingMode = ParsingMode.ExpectingAttributeValueStart
                            currentAttrName = parsedText
                            parsedText = ""
                        } else if (isValidCharacter(nextChar)) {
                            parsedText += nextChar
                        } else if (nextChar.isWhitespace()) {
                            // A name followed by whitespace starts the next challenge's scheme.
                            if (parsedText.equals("Bearer", ignoreCase = true)) {
                                challenge = BearerChallenge()
                            } else {
                                challenge = WwwAuthenticateChallenge(parsedText)
                            }
                            challenges.add(challenge!!)
                            parsedText = ""
                            currentParsingMode = ParsingMode.ExpectingAttributeNameStart
                        } else {
                            throwParseException(currentParsingMode, nextChar, characterIdx, header)
                        }
                    }
                    ParsingMode.ExpectingAttributeValueStart -> {
                        when {
                            // A quote opens a quoted value whose characters, including spaces and
                            // commas, are kept literally until the next quote.
                            nextChar == '"' -> {
                                currentParsingMode = ParsingMode.ExpectingAttributeQuotedValueEnd
                            }
                            !nextChar.isWhitespace() -> {
                                // Assume that any non-ws character at this point in the parsing
                                // indicates the start of an unquoted attribute value
                                parsedText += nextChar
                                currentParsingMode = ParsingMode.ExpectingAttributeUnquotedValueEnd
                            }
                            else -> {
                                parsedText += nextChar
                            }

                        }
                    }
                    ParsingMode.ExpectingAttributeQuotedValueEnd -> {
                        when (nextChar) {
                            '"' -> {
                                // Names are lower-cased with Locale.US so the keys do not depend
                                // on the device's default locale.
                                challenge!!.attributeNameValuePairs[currentAttrName.lowercase(Locale.US)] = parsedText
                                currentParsingMode = ParsingMode.ExpectingAttributeNameStart
                                parsedText = ""
                            }
                            else -> {
                                parsedText += nextChar
                            }
                        }
                    }
                    ParsingMode.ExpectingAttributeUnquotedValueEnd -> {
                        when (nextChar) {
                            in arrayOf(',') -> {
                                challenge!!.attributeNameValuePairs[currentAttrName.lowercase(Locale.US)] = parsedText
                                currentParsingMode = ParsingMode.ExpectingAttributeNameStart
                                parsedText = ""
                            }
                            else -> {
                                if (nextChar.isWhitespace()) {
                                    challenge!!.attributeNameValuePairs[currentAttrName.lowercase(Locale.US)] = parsedText
                                    currentParsingMode = ParsingMode.ExpectingAttributeNameStart
                                    parsedText = ""
                                }
                                else {
                                    parsedText += nextChar
                                }
                            }
                        }
                    }
                    else -> {

                    }
                }
                characterIdx++
            }
        }

        // End of parsing loop.
        if (parsedText.isNotEmpty() && currentAttrName.isNotEmpty()
            && currentParsingMode == ParsingMode.ExpectingAttributeUnquotedValueEnd) {
            // Only an unquoted value that runs to the end of the header still needs storing,
            // because every other value is stored when its terminator is read; e.g. a trailing
            // error=invalid_token is saved here.
            challenge!!.attributeNameValuePairs[currentAttrName.lowercase(Locale.US)] = parsedText
        }
        return wwwAuthenticateHeaderData
    }

    /**
     * Token test for schemes and attribute names: any character except whitespace and the double
     * quote. '=' and ',' pass it, so callers that treat them specially test for them first.
     */
    fun isValidCharacter(character: Char): Boolean {
        return !character.isWhitespace() && '"' != character
    }

    /**
     * Always throws and never returns normally; the reported offset is 1-based, e.g. a bad
     * character at index 0 is reported as position 1.
     */
    @Throws(ParseException::class)
    fun throwParseException(parsingMode: ParsingMode, foundCharacter: Char, characterIndex: Int, header: String) {
        // This when lists every ParsingMode value, so adding a mode requires adding a label here.
        val parsingModeString = when (parsingMode) {
            ParsingMode.ExpectingSchemeStart -> "scheme start"
            ParsingMode.ExpectingSchemeEnd -> "scheme end"
            ParsingMode.ExpectingAttributeNameStart -> "attribute name start"
            ParsingMode.ExpectingAttributeNameEnd -> "attribute name end"
            ParsingMode.ExpectingAttributeValueStart -> "attribute value start"
            ParsingMode.ExpectingAttributeQuotedValueEnd -> "attribute quoted value end"
            ParsingMode.ExpectingAttributeUnquotedValueEnd -> "attribute unquoted value end"
        }
        val message = "Unexpected WWW-Authenticate header format. " +
                "Expecting $parsingModeString but found character: $foundCharacter " +
                "at position ${characterIndex + 1}. Header text: $header"
        throw ParseException(message, characterIndex + 1)
    }
}
