/*
 * Base for SAX handlers that take over an XML reader for the span of one element. While installed,
 * it copies start tags with their attributes, end tags and character data into a buffer and tracks
 * the nesting depth. When the element's own end tag arrives, it gives the reader back to the
 * parent handler. Subclasses turn the collected text into a value through getValue.
 */
package xml;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import java.lang.reflect.Type;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handler count element depth and recurse
 */
public abstract class ElementHandler extends DefaultHandler {
    public final Type type;
    public final String elementName;
    public final XMLReader xmlReader;
    public final ContentHandler parentHandler;
    public final StringBuilder buffer = new StringBuilder();
    /**
     * Starts at 1 because the handler is installed after its own start tag has been read; reaching
     * 0 means that element has closed.
     */
    public int depth = 1;

    public ElementHandler(@NonNull XMLReader xmlReader, @NonNull ContentHandler parent, @NonNull Type type, @NonNull String elementName) {
        this.parentHandler = parent;
        this.xmlReader = xmlReader;
        this.type = type;
        this.elementName = elementName;
    }

    public final String getElementName() {
        return elementName;
    }

    abstract public Object getValue();

    public final String getText() {
        return buffer.toString();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        buffer.append(ch, start, length);
    }

    @CallSuper
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        --depth;
        // Start and end tags seen here are written into the buffer, so getText returns them along
        // with the character data. The own end tag is left out, as the own start tag is.
        if (depth > 0) buffer.append("</").append(qName).append(">");
        if (depth == 0) {
            // Without this the parent would never see the events that follow this element.
            xmlReader.setContentHandler(parentHandler);
        }
    }

    @CallSuper
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        ++depth;
        buffer.append("<").append(qName);
            /* parse attr */
        for (int i = 0; i < attributes.getLength(); ++i) {
            String key = attributes.getQName(i);
            String val = attributes.getValue(i);
            buffer.append(" ").append(key).append("=").append("\"").append(escapeAttr(val)).append("\"");
        }
        buffer.append(">");
    }

    /**
     * Escapes only ampersand, less-than and double quote, which is enough for a value written
     * inside double quotes; replacing & first keeps the later entities from being escaped twice.
     */
    private static String escapeAttr(String val) {
        return val.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
