/*
 * Converts between raw XML bytes, DOM trees and strings, and provides a small Kotlin builder for
 * new documents plus lookups by tag name. document creates an empty tree and runs its lambda on
 * it. Inside, nested element calls create each node, run their own lambda for attributes and
 * children, then attach the node to its parent. get and text read values back from a parsed or
 * built tree.
 */
package com.intuit.iip.common.util

import com.intuit.identity.Logger
import java.io.ByteArrayInputStream
import java.io.StringWriter
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import org.w3c.dom.Element

object XmlUtil {

    /**
     * Returns null instead of throwing for malformed bytes or parser setup errors, and logs the
     * exception first, so callers only need a null check.
     */
    fun ByteArray.toXmlDocument(): Document? {
        return try {
            val factory = DocumentBuilderFactory.newInstance()
            // Keep the parser from resolving external entities where the implementation supports it
            runCatching { factory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
            runCatching { factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
            factory
                .newDocumentBuilder()
                .parse(ByteArrayInputStream(this))
        } catch (e: Exception) {
            Logger.getInstance().log(e)
            null
        }
    }

    @Throws(TransformerException::class)
    fun Document.toXmlString(): String {
        val source = DOMSource(this)
        val writer = StringWriter()
        val result = StreamResult(writer)
        // An identity transform copies the tree unchanged into the writer; output details such as
        // the XML declaration follow the platform transformer's defaults.
        TransformerFactory.newInstance().newTransformer().transform(source, result)
        return writer.toString()
    }

    @Throws(ParserConfigurationException::class)
    fun document(body: (Document.() -> Unit)?): Document {
        val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
        // A null body returns an empty document with no root element.
        body?.invoke(document)
        return document
    }

    /**
     * A DOM document holds only one root element, so a second call on the same document makes
     * appendChild throw.
     */
    fun Document.element(name: String, value: String? = null, body: (Element.() -> Unit)? = null) {
        val node = createElement(name)
        // Text is set before body runs, so any children added in body come after the text node.
        value?.apply { node.textContent = value }
        body?.invoke(node)
        appendChild(node)
    }

    fun Element.element(name: String, value: String? = null, body: (Element.() -> Unit)? = null) {
        val node = ownerDocument.createElement(name)
        value?.apply { node.textContent = value }
        body?.invoke(node)
        appendChild(node)
    }

    fun Element.attribute(name: String, value: Any) {
        setAttribute(name, value.toString())
    }

    fun Document.get(tagName: String): List<Element> {
        val documentElement = documentElement
        return documentElement.get(tagName)
    }

    /**
     * Collects every descendant with this tag in document order, but not the element itself, so a
     * Document lookup never matches the root's own tag.
     */
    fun Element.get(tagName: String): List<Element> {
        val list = mutableListOf<Element>()
        val elementsByTagName = getElementsByTagName(tagName)
        for (i in 0 until elementsByTagName.length) {
            // The cast holds because getElementsByTagName returns only element nodes.
            list.add(elementsByTagName.item(i) as Element)
        }
        return list
    }

    /**
     * Only the first match is read, so with two <id> elements the second is ignored; an empty list
     * gives null, and textContent joins all descendant text.
     */
    val List<Element>.text: String?
        get() = if (isNotEmpty()) {
            this[0].textContent
        } else null
}
