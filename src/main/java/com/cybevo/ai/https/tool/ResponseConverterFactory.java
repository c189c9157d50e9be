/*
 * Reads each body into a string once so that it can be parsed twice. The first parse is Gson into
 * the declared type; only if that fails is it parsed into a plain JSON tree to look for code and
 * msg. Non-JSON text, non-object JSON, answers without a code and "0000" answers all rethrow the
 * first parse error.
 */
package com.cybevo.ai.https.tool;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the AI server. Answers are read as the declared type, whatever their code
 * (the observers judge the code). An error answer (code other than "0000") whose data does not fit
 * the declared type becomes a ResultException with the server's code and message.
 */
public class ResponseConverterFactory extends Converter.Factory {
    private final Gson gson;

    private ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static ResponseConverterFactory create(Gson gson) {
        return new ResponseConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null, so Retrofit uses this converter for every return type, ahead of any
        // converter factory added later.
        return (Converter<ResponseBody, Object>) body -> {
            String json = body.string();
            try {
                return gson.fromJson(json, type);
            } catch (JsonSyntaxException e) {
                JsonElement element;
                try {
                    element = JsonParser.parseString(json);
                } catch (JsonSyntaxException notJson) {
                    throw e;
                }
                if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    String code = text(object, "code");
                    // Example: {"code":"1001","msg":"no store","data":""} with object-typed data
                    // fails to parse, and code 1001 becomes ResultException("1001", "no store").
                    if (code != null && !"0000".equals(code)) {
                        String msg = text(object, "msg");
                        throw new ResultException(code, msg != null ? msg : text(object, "message"));
                    }
                }
                throw e;
            } finally {
                // Closes the body both on success and on every throw.
                body.close();
            }
        };
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // Returns null for absent or JSON-null keys. A numeric code comes back as text, so 1001
        // and "1001" compare alike.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
