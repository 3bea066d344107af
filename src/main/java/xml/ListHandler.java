/*
 * Collects the items of a list-typed element. Each start tag that reaches this handler opens a
 * child handler chosen from the component type, stores it in items and hands the reader to it
 * until that child's element closes. getValue then asks every child for its value in the order
 * they were opened, returning a List, or an array when the type is an array class.
 */
package xml;

import androidx.annotation.NonNull;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ListHandler extends ElementHandler {

    /**
     * One handler per child element, in document order.
     */
    public final List<ElementHandler> items;

    public ListHandler(@NonNull XMLReader xmlReader, @NonNull ContentHandler parent, @NonNull Type type, @NonNull String elementName) {
        super(xmlReader, parent, type, elementName);
        checkType();
        this.items = new ArrayList<>();
    }

    /**
     * Accepts a Class that List can be assigned to (List itself or a supertype such as Collection
     * or Object), or any generic array type such as T[].
     */
    public static boolean isListType(Type type) {
        return (type instanceof Class && ((Class<?>)type).isAssignableFrom(List.class)) || type instanceof GenericArrayType;
    }

    @Override
    public Object getValue() {
        List<Object> values = new ArrayList<>(items.size());
        for (ElementHandler item : items) {
            values.add(item.getValue());
        }
        if (type instanceof Class && ((Class<?>) type).isArray()) {
            try {
                return values.toArray((Object[]) ((Class<?>) type).newInstance());
            } catch (Exception e) {
                throw new XmlException(e);
            }
        }
        return values;
    }

    public final void checkType() {
        if (!isListType(type))
        throw new XmlException("type not cast array");
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Records the child's start tag and depth here before delegating; the new child starts at
        // depth 1, so its own end tag returns control to this handler.
        super.startElement(uri, localName, qName, attributes);
        if (type instanceof GenericArrayType) {
            Type actualType = ((GenericArrayType)type).getGenericComponentType();
            ElementHandler handler;
            if (PrimitiveHandler.isPrimitiveType(actualType)) {
                handler = new PrimitiveHandler(xmlReader, this, actualType, getElementName());
            } else if (isListType(actualType)) {
                handler = new ListHandler(xmlReader, this, actualType, getElementName());
            } else {
                handler = new PlainHandler(xmlReader, this, actualType, getElementName());
            }
            items.add(handler);
            xmlReader.setContentHandler(handler);
            return;
        }
        if (type instanceof Class && ((Class<?>) type).isArray()) {
            // No child handler is made; such elements only go into this handler's buffer.
            return; /* impossible for not support this cast */
        }
        if (type instanceof Class && ((Class<?>)type).isAssignableFrom(List.class)) {
            Type actualType = Object.class;
            PlainHandler handler = new PlainHandler(xmlReader, this, actualType, getElementName());
            items.add(handler);
            xmlReader.setContentHandler(handler);
        }
    }
}
