package app.request;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import me.elvonor.request.BodyConverter;

/**
 * The "json" body converter: objects to JSON text and response bodies to the requested type.
 */
public class GsonConverter implements BodyConverter {
    public final Gson gson;

    public GsonConverter() {
        this(new Gson());
    }

    public GsonConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String serialize(Object object) {
        return gson.toJson(object);
    }

    /**
     * A response without a body gives null; text that does not parse surfaces as Gson's
     * JsonParseException.
     */
    @Override
    public <T> T deserialize(Type type, Response response) throws IOException {
        if (response.body == null) {
            return null;
        }
        return gson.fromJson(response.body, type);
    }
}
