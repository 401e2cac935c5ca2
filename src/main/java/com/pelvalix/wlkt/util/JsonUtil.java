/*
 * Wraps one lazily created Jackson 1.x ObjectMapper, shared by all calls and set to ignore unknown
 * JSON properties, for converting between JSON text and objects. It also offers a helper that
 * strips all whitespace from a string.
 */
package com.pelvalix.wlkt.util;

import android.text.TextUtils;

import java.io.IOException;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Json解析工具类
 *
 */
public class JsonUtil {

    /**
     * volatile lets the double-checked lazy creation publish a fully configured mapper to other
     * threads.
     */
    private static volatile ObjectMapper mapper;

    private static ObjectMapper getMapper() {
        if (mapper == null) {
            synchronized (JsonUtil.class) {
                if (mapper == null) {
                    ObjectMapper m = new ObjectMapper();
                    m.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    // Assigned only after configure, so no caller can pick up a mapper that still
                    // fails on unknown properties.
                    mapper = m;
                }
            }
        }
        return mapper;
    }

    public static <T> T fromJson(String jsonAsString, Class<T> pojoClass) throws IOException {
        return getMapper().readValue(jsonAsString, pojoClass);
    }

    public static <T> T fromJsonType(String jsonAsString, TypeReference<T> typeReference) throws IOException {
        // Null or empty text returns null here, whereas fromJson hands it straight to the mapper.
        if (TextUtils.isEmpty(jsonAsString)) {
            return null;
        }
        return getMapper().readValue(jsonAsString, typeReference);
    }

    public static String toJson(Object pojo) throws IOException {
        return getMapper().writeValueAsString(pojo);
    }

    public static String removeWhitespace(String str) {
        if (str != null) {
            // The \s* alternative already covers tabs and line breaks, so every whitespace run is
            // removed: "a b\n" becomes "ab". Null input gives an empty string.
            return Pattern.compile("\\s*|\t|\r|\n").matcher(str).replaceAll("");
        }
        return "";
    }
}
