/*
 * Handler for elements whose value is not built: it only buffers the element's content until it
 * closes, and getValue returns null.
 */
package xml;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;

import org.xml.sax.ContentHandler;
import org.xml.sax.XMLReader;

public class PlainHandler extends ElementHandler {

    public PlainHandler(@NonNull XMLReader xmlReader, @NonNull ContentHandler parent, @NonNull Type type, @NonNull String elementName) {
        super(xmlReader, parent, type, elementName);
    }

    @Override
    public Object getValue() {
        return null;
    }
}
