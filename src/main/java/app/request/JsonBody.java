package app.request;

import java.util.LinkedHashMap;
import java.util.Map;

import app.request.model.RequestManager;
import app.request.model.RequestParams;

public final class JsonBody extends StringBody {
    public static final MediaType JSON_TYPE =
            MediaType.parse("application/json; charset=UTF-8");

    public JsonBody(RequestParams requestParams) {
        // Serialized once, at construction, through the converter registered under "json".
        super(serialize(requestParams));
    }

    /**
     * The params become one JSON object in their order; for a repeated name the last value wins.
     */
    public static String serialize(RequestParams requestParams) {
        Map<String, Object> object = new LinkedHashMap<>();
        for (int i = 0; i < requestParams.size(); i++) {
            object.put(requestParams.getName(i), requestParams.getValue(i));
        }
        return RequestManager.getInstance().getConverter("json").serialize(object);
    }

    @Override
    public String contentType() {
        return JSON_TYPE.toString();
    }
}
