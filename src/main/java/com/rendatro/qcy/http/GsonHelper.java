/*
 * Builds the single Gson instance that ApiClient's json converter parses responses with, set up to
 * tolerate loosely typed JSON. Number adapters for int, long and double, primitive and boxed, turn
 * JSON null and unparseable text into zero, accept numbers sent as quoted strings, and write
 * numbers back as JSON strings. Deserializers for String, JSONObject and JSONArray accept whatever
 * element arrives and convert it. parseList reuses the same instance for list payloads.
 */
package com.rendatro.qcy.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonHelper {


    /**
     * Each numeric adapter is registered for both the primitive and the boxed class because Gson
     * looks adapters up by exact type. nextString accepts a JSON number or string but throws
     * IllegalStateException for a boolean, object or array, and no adapter catches that.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(double.class, new TypeAdapter<Double>() {
                @Override
                public void write(JsonWriter jsonWriter, Double number) throws IOException {
                    // Writes the number as a quoted JSON string, 2.5 as "2.5"; a null Double
                    // becomes the string "null".
                    jsonWriter.value(String.valueOf(number));
                }

                @Override
                public Double read(JsonReader jsonReader) throws IOException {
                    // An explicit JSON null reads as 0 in every numeric adapter, boxed types
                    // included; a field absent from the JSON keeps its Java default.
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        return 0D;
                    }
                    try {
                        // A quoted "3.5" and a bare 3.5 both arrive here as text; "" or "abc" give
                        // 0.
                        String result = jsonReader.nextString();
                        return Double.parseDouble(result);
                    } catch (NumberFormatException e) {
                        return 0D;
                    }
                }
            })
            .registerTypeAdapter(Double.class, new TypeAdapter<Double>() {
                @Override
                public void write(JsonWriter jsonWriter, Double number) throws IOException {
                    jsonWriter.value(String.valueOf(number));
                }

                @Override
                public Double read(JsonReader jsonReader) throws IOException {
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        return 0D;
                    }
                    try {
                        String result = jsonReader.nextString();
                        return Double.parseDouble(result);
                    } catch (NumberFormatException e) {
                        return 0D;
                    }
                }
            })
            .registerTypeAdapter(int.class, new TypeAdapter<Integer>() {
                @Override
                public Integer read(JsonReader jsonReader) throws IOException {
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        return 0;
                    }
                    try {
                        String result = jsonReader.nextString();
                        // Parsing through double lets "3.9" and 1e3 load as 3 and 1000; the cast
                        // truncates toward zero and clamps values beyond the int range to its
                        // limits.
                        return (int) Double.parseDouble(result);
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }

                @Override
                public void write(JsonWriter jsonWriter, Integer number) throws IOException {
                    jsonWriter.value(String.valueOf(number));
                }
            })
            .registerTypeAdapter(Integer.class, new TypeAdapter<Integer>() {
                @Override
                public Integer read(JsonReader jsonReader) throws IOException {
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        return 0;
                    }
                    try {
                        String result = jsonReader.nextString();
                        return (int) Double.parseDouble(result);
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }

                @Override
                public void write(JsonWriter jsonWriter, Integer aInteger) throws IOException {
                    jsonWriter.value(String.valueOf(aInteger));
                }
            })
            .registerTypeAdapter(Long.class, new TypeAdapter<Long>() {

                @Override
                public Long read(JsonReader in) throws IOException {
                    try {
                        // Long.parseLong rejects a fraction or exponent, so "3.5" and 1e3 give 0
                        // here, unlike the int adapters.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return 0L;
                        }
                        String result = in.nextString();
                        return Long.parseLong(result);
                    } catch (NumberFormatException e) {
                    }
                    return 0L;
                }

                @Override
                public void write(JsonWriter out, Long value) throws IOException {
                    out.value(String.valueOf(value));
                }
            })
            .registerTypeAdapter(long.class, new TypeAdapter<Long>() {

                @Override
                public Long read(JsonReader in) throws IOException {
                    try {
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return 0L;
                        }
                        String result = in.nextString();
                        return Long.parseLong(result);
                    } catch (NumberFormatException e) {
                    }
                    return 0L;
                }

                @Override
                public void write(JsonWriter out, Long value) throws IOException {
                    out.value(String.valueOf(value));
                }
            })
            .registerTypeAdapter(String.class, (JsonDeserializer<String>) GsonHelper::deserializeString)
            .registerTypeAdapter(JSONObject.class, (JsonDeserializer<JSONObject>) GsonHelper::deserializeJsonObject)
            .registerTypeAdapter(JSONArray.class, (JsonDeserializer<JSONArray>) GsonHelper::deserializeJsonArray)
            .create();

    public static Gson getGson() {
        return GSON;
    }

    /**
     * Parses a JSON array text into a list of clazz. Null text gives null.
     */
    public static <T> ArrayList<T> parseList(String json, Class<T> clazz) {
        // The parameterised type makes Gson build clazz elements; a plain ArrayList type would
        // give maps for JSON objects.
        return GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }

    /**
     * Lets String fields accept any JSON value: booleans become "true" or "false", strings pass
     * through, and objects or arrays become their JSON text, such as {"a":1}.
     */
    public static String deserializeString(JsonElement je, Type type, JsonDeserializationContext jdc)
            throws JsonParseException {
        if (je instanceof JsonPrimitive) {
            JsonPrimitive jsonPrimitive = je.getAsJsonPrimitive();
            if (jsonPrimitive.isBoolean()) {
                return jsonPrimitive.getAsBoolean() + "";
            } else if (jsonPrimitive.isString()) {
                return jsonPrimitive.getAsString();
            } else if (jsonPrimitive.isNumber()) {
                Number number = jsonPrimitive.getAsNumber();
                // Whole numbers lose the ".0": 5.0 gives "5" because 5.0 equals its long value 5,
                // while 5.5 and -2.5 keep their fraction because they differ from 5 and -2.
                if (number.doubleValue() == number.longValue()) {
                    return number.longValue() + "";
                }
                return number.doubleValue() + "";
            }
        }
        return je.toString();
    }

    /**
     * Accepts an object or a string holding object text, such as "{\"a\":1}"; anything JSONObject
     * cannot parse, an array for instance, prints the error and gives null.
     */
    public static JSONObject deserializeJsonObject(JsonElement je, Type type, JsonDeserializationContext jdc)
            throws JsonParseException {
        if (je instanceof JsonPrimitive) {
            try {
                return new JSONObject(je.getAsString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                return new JSONObject(je.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same handling as deserializeJsonObject but for arrays: a string of array text is parsed, and
     * unparseable input gives null.
     */
    public static JSONArray deserializeJsonArray(JsonElement je, Type type, JsonDeserializationContext jdc)
            throws JsonParseException {
        if (je instanceof JsonPrimitive) {
            try {
                return new JSONArray(je.getAsString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                return new JSONArray(je.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
