/*
 * Converts the buffered text of one element into a boxed primitive, a Character or a String,
 * according to its type. The constructor rejects any type that is not a Class in that set, so
 * getValue only meets those classes or void. Conversion failures surface as XmlException naming
 * the element.
 */
package xml;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;

import org.xml.sax.ContentHandler;
import org.xml.sax.XMLReader;

public final class PrimitiveHandler extends ElementHandler {

    public PrimitiveHandler(@NonNull XMLReader xmlReader, @NonNull ContentHandler parent, @NonNull Type type, @NonNull String elementName) {
        super(xmlReader, parent, type, elementName);
        checkPrimitive(type);
    }

    /**
     * char and Character pass this check, and getValue reads them from text of exactly one
     * character.
     */
    public static boolean isPrimitiveType(Type type) {
        // String is accepted along with the eight primitives and their wrappers, and void passes
        // as well, since isPrimitive is true for void.class.
        if (type instanceof Class) {
            Class<?> clazz = (Class<?>) type;
            return clazz.isPrimitive() || clazz == Boolean.class
                    || clazz == Character.class || clazz == Byte.class
                    || clazz == Short.class || clazz == Integer.class
                    || clazz == Long.class || clazz == Float.class
                    || clazz == Double.class || clazz == String.class;
        }
        return false;
    }

    @Override
    public Object getValue() {
        if (type == Boolean.class || type == boolean.class) {
            // Only "true" in any case gives true; other text, including empty, gives false without
            // error.
            return Boolean.valueOf(getText());
        }
        // The text is parsed as is, so surrounding whitespace or copied markup makes it fail ("
        // 42" is rejected), and out-of-range values fail too, as "300" does for byte.
        if (type == Byte.class || type == byte.class) {
            try {
                return Byte.parseByte(getText());
            } catch (NumberFormatException e) {
                throw new XmlException(getElementName() + " not cast byte." + e.getMessage());
            }
        }
        if (type == Short.class || type == short.class) {
            try {
                return Short.valueOf(getText());
            } catch (NumberFormatException e) {
                throw new XmlException(getElementName() + " not cast short." + e.getMessage());
            }
        }
        if (type == Integer.class || type == int.class) {
            try {
                return Integer.valueOf(getText());
            } catch (NumberFormatException e) {
                throw new XmlException(getElementName() + " not cast int." + e.getMessage());
            }
        }
        if (type == Long.class || type == long.class) {
            try {
                return Long.valueOf(getText());
            } catch (NumberFormatException e) {
                throw new XmlException(getElementName() + " not cast long." + e.getMessage());
            }
        }
        if (type == Float.class || type == float.class) {
            try {
                // Float.valueOf and Double.valueOf ignore leading and trailing whitespace, unlike
                // the integer parsers above.
                return Float.valueOf(getText());
            } catch (NumberFormatException e) {
                throw new XmlException(getElementName() + " not cast float." + e.getMessage());
            }
        }
        if (type == Double.class || type == double.class) {
            try {
                return Double.valueOf(getText());
            } catch (NumberFormatException e) {
                throw new XmlException(getElementName() + " not cast double." + e.getMessage());
            }
        }
        if (type == Character.class || type == char.class) {
            String text = getText();
            // getText never returns null, so only a length other than one fails, such as empty
            // text or "ab".
            if (text == null || text.length() != 1) {
                throw new XmlException(getElementName() + " not cast char.");
            }
            return text.charAt(0);
        }
        if (type == String.class) {
            // String text is returned unchanged, including any copied child tags.
            return getText();
        }
        // Reached for void.
        throw new XmlException("Unsupported cast " + type.toString());
    }

    public final void checkPrimitive(Type type) {
        try {
            // The cast alone checks that type is a Class; a ParameterizedType, for instance, fails
            // here.
            Class<?> clazz = (Class<?>) type;
        } catch (ClassCastException e) {
            throw new XmlException(e);
        }
        if (!isPrimitiveType(type)) {
            throw new XmlException(type.toString() + " not cast primitive class");
        }
    }
}
