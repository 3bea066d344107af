/*
 * Request body holding the request params serialized as XML and tagged with the application/xml
 * UTF-8 content type.
 */
package app.request;

import app.request.model.RequestManager;
import app.request.model.RequestParams;

public final class XmlBody extends StringBody {
    public static final MediaType XML_TYPE =
            MediaType.parse("application/xml; charset=UTF-8");

    public XmlBody(RequestParams requestParams) {
        super(serialize(requestParams));
    }

    public static String serialize(RequestParams requestParams) {
        // Serializes using the converter registered under "xml" in the RequestManager singleton.
        return RequestManager.getInstance().getConverter("xml").serialize(requestParams);
    }

    @Override
    public String contentType() {
        return XML_TYPE.toString();
    }
}
