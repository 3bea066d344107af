/*
 * Unchecked exception the XML handlers throw for unsupported types and text that can't be
 * converted.
 */
package xml;

public class XmlException extends RuntimeException {
    public XmlException(String message) {
        super(message);
    }

    public XmlException(Throwable e) {
        super(e);
    }

    public XmlException(String message, Throwable cause) {
        super(message, cause);
    }
}
