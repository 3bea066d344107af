/*
 * Fills an object graph from XML by reflection in a single SAX pass. startDocument creates the
 * root instance. Each start tag clears the text buffer and pushes its name onto path. Each end tag
 * walks from the root along path, follows fields annotated with Element whose name matches each
 * segment, assigns the collected text through setFieldValue and descends into the field's value.
 * endDocument resets the buffer and path so the handler can be reused.
 */
package xml;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A object xml handler implements of {@link DefaultHandler}. <br>
 * The root object is created on startDocument and its {@link Element}-annotated
 * fields are filled from element text; read it with {@link #getResult()}.
 */
public class ObjectXmlHandler extends DefaultHandler {
    /**
     * Holds only the text since the most recent start tag, because startElement clears it.
     */
    public final StringBuilder textBuffer = new StringBuilder();
    /**
     * Names of currently open elements, outermost first; 30 is only an initial capacity.
     */
    public final List<String> path = new ArrayList<>(30);
    public final Type rootType;
    public final XMLReader reader;
    /**
     * Null until startDocument, and stays null if the root type can't be instantiated.
     */
    public Object result;

    public ObjectXmlHandler(Type rawType, XMLReader reader) {
        this.rootType = rawType;
        this.reader = reader;
    }

    public <T> T getResult() {
        // Unchecked cast: a wrong T shows up as a ClassCastException where the caller stores the
        // result.
        return (T) result;
    }

    /**
     * Fields typed by a class type variable get an instance of the matching actual type argument:
     * Box<Item> with a field T value gets value = new Item(). A bare type variable yields a plain
     * Object, and any other kind of Type throws.
     */
    public final Object instantiate(Type type) {
        if (type instanceof Class) {
            try {
                return ((Class<?>) type).newInstance();
            } catch (Exception e) {
                // After the stack trace is printed, control falls through to the RuntimeException
                // at the end.
                e.printStackTrace();
            }
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Object parent = instantiate(parameterizedType.getRawType());
            Class<?> parentClass = parent.getClass();
            Type[] actualTypes = parameterizedType.getActualTypeArguments();
            if (actualTypes.length == 0) return parent;
            TypeVariable<?>[] typeVariables = parent.getClass().getTypeParameters();
            for (Field field : parentClass.getDeclaredFields()) {
                Type genericType = field.getGenericType();
                if (genericType instanceof TypeVariable) {
                    String name = ((TypeVariable<?>)genericType).getName();
                    // Matches by variable name to find the index of the actual argument; T in
                    // Box<T> is index 0.
                    for (int i = 0; i < typeVariables.length; ++i) {
                        if (typeVariables[i].getName().equals(name)) {
                            Object val = instantiate(actualTypes[i]);
                            boolean accessible = field.isAccessible();
                            if (!accessible) field.setAccessible(true);
                            try {
                                // Set failures are ignored, leaving the field at its default.
                                field.set(parent, val);
                            } catch (Exception ignore) {

                            }
                            if (!accessible) field.setAccessible(false);
                            break;
                        }
                    }
                }
            }
            return parent;
        } else if (type instanceof TypeVariable) {
            return new Object();
        }
        throw new RuntimeException("Unknown type.");
    }

    /**
     * Instantiate a object of the raw class of {@code type}
     * ({@code type} being a simple class or {@link  ParameterizedType}),
     * returns {@code null} if it can't be created or the type is of another kind.
     */
    public final Object instantiateRaw(Type type) {
        if (type instanceof Class) {
            try {
                return ((Class<?>)type).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type instanceof ParameterizedType) {
            return instantiateRaw(((ParameterizedType) type).getRawType());
        }
        return null;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        textBuffer.append(ch, start, length);
    }

    /**
     * Set value automatic: basic types are parsed and {@link String} is set as is,
     * other plain object fields get a new instance.
     * The field name is equals element name.
     */
    public final void setFieldValue(@NonNull Object object, String name, String value) throws SAXException {
        try {
            // Looks up the Java field name on the object's own class, not its superclasses; a
            // missing field becomes a SAXException.
            Field field = object.getClass().getDeclaredField(name);
            Class<?> type = field.getType();
            Type genericType = field.getGenericType();
            boolean accessible = field.isAccessible();
            if (!accessible) field.setAccessible(true);
            // A char field takes the first character of the text.
            if (type.isPrimitive() ||
                    type == Boolean.class || type == Character.class ||
                    type == Byte.class || type == Short.class ||
                    type == Integer.class || type == Long.class ||
                    type == Float.class || type == Double.class) {
                if (type == Boolean.class || type == boolean.class) {
                    // Boolean.valueOf gives true only for "true" in any case; any other text,
                    // including empty, gives false.
                    field.set(object, Boolean.valueOf(value));
                } else if (type == Byte.class || type == byte.class) {
                    // A number text that doesn't parse throws NumberFormatException, which is not
                    // among the caught types and so reaches the caller as is.
                    field.set(object, Byte.parseByte(value));
                } else if (type == Short.class || type == short.class) {
                    field.set(object, Short.valueOf(value));
                } else if (type == Integer.class || type == int.class) {
                    field.set(object, Integer.valueOf(value));
                } else if (type == Long.class || type == long.class) {
                    field.set(object, Long.valueOf(value));
                } else if (type == Float.class || type == float.class) {
                    field.set(object, Float.valueOf(value));
                } else if (type == Double.class || type == double.class) {
                    field.set(object, Double.valueOf(value));
                } else if (type == Character.class || type == char.class) {
                    // Empty text throws StringIndexOutOfBoundsException, which also passes through
                    // uncaught.
                    field.set(object, value.charAt(0));
                } else {
                    throw new UnsupportedOperationException("Unsupported cast " + type.getName());
                }
            } else if (String.class.isAssignableFrom(type)) {
                field.set(object, value);
            } else if (type.isArray() || List.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type)) {
                // arrays and collections are left unset
            } else {
                if (genericType instanceof TypeVariable) {
                    String genericName = ((TypeVariable<?>)genericType).getName();
                    TypeVariable<?>[] typeVariables = object.getClass().getTypeParameters();
                    for (TypeVariable<?> typeVariable : typeVariables) {
                        if (typeVariable.getName().equals(genericName)) {
                            /* can't new generic instance, generic type is erased to {Object} */
                            break;
                        }
                    }
                } else {
                    // Needs an accessible no-argument constructor; a failure arrives as
                    // InstantiationException or IllegalAccessException and is wrapped in
                    // SAXException.
                    field.set(object, type.newInstance());
                }
            }
            if (!accessible) field.setAccessible(accessible);
        } catch (NoSuchFieldException | IllegalAccessException | InstantiationException e) {
            throw new SAXException(e);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        textBuffer.delete(0, textBuffer.length());
        path.clear();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // For an element with children this holds only text after the last child's start tag:
        // <user><age>3</age></user> gives "3" at user's end.
        String value = textBuffer.toString();
        try {
            Object object = result;
            // With path [root, user, age], a root field annotated name "user" and a user field
            // annotated name "age", user is created on its first visit and age is then set from
            // the text. Segments with no matching field leave object unchanged, so the root
            // element's name need not match anything.
            for (String ele : path) {
                for (Field field : object.getClass().getDeclaredFields()) {
                    if (field.isAnnotationPresent(Element.class)) {
                        Element element = field.getAnnotation(Element.class);
                        if (ele.equals(element.name())) {
                            boolean accessible = field.isAccessible();
                            if (!accessible) field.setAccessible(true);
                            // An object already filled by earlier child elements is kept.
                            if (field.get(object) == null || PrimitiveHandler.isPrimitiveType(field.getType())) {
                                setFieldValue(object, field.getName(), value);
                            }
                            object = field.get(object);
                            if (!accessible) field.setAccessible(false);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new SAXException(e);
        } finally {
            // Runs even on failure, so path stays balanced with the start tags.
            path.remove(path.size() - 1);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        // Uses only the raw class, so type arguments of a parameterized root are not applied to
        // its fields.
        result = instantiateRaw(rootType);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Clearing on each start tag discards whitespace and text that came before this element.
        textBuffer.delete(0, textBuffer.length());
        path.add(qName);
    }
}
