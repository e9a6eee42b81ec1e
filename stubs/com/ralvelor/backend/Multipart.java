// Stand-in for the app's backend: a minimal multipart/form-data reader for uploads.
package com.ralvelor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a multipart body into one JSON object for a Handler: the entries of the "body" part (a
 * JSON object), then every other text field (e.g. "serviceType") unless the body part already
 * has it, then "files": an array of {"name","filename","contentType","size","data"} with data
 * in Base64, one per part that has a filename. Whole body in memory; fine for tests.
 */
final class Multipart {
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*(.+)$");

    private Multipart() {
    }

    static JsonObject toBody(byte[] data, String contentType) throws IOException {
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) {
            throw new IOException("multipart without boundary");
        }
        String delim = "--" + b.group(1);
        // ISO-8859-1 maps each byte to one char, so binary content survives the round trip.
        String all = new String(data, StandardCharsets.ISO_8859_1);
        JsonObject body = new JsonObject();
        JsonObject fields = new JsonObject();
        JsonArray files = new JsonArray();
        int pos = all.indexOf(delim);
        while (pos >= 0 && !all.startsWith("--", pos + delim.length())) {
            int start = pos + delim.length();
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) {
                throw new IOException("multipart not terminated");
            }
            String part = all.substring(start, next);
            if (part.startsWith("\r\n")) {
                part = part.substring(2);
            }
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                String name = group(NAME, headers);
                String filename = group(FILENAME, headers);
                if (filename != null) {
                    JsonObject file = new JsonObject();
                    file.addProperty("name", name);
                    file.addProperty("filename", filename);
                    file.addProperty("contentType", group(TYPE, headers));
                    file.addProperty("size", content.length);
                    file.addProperty("data", Base64.getEncoder().encodeToString(content));
                    files.add(file);
                } else if ("body".equals(name)) {
                    JsonElement json = JsonParser.parseString(new String(content, StandardCharsets.UTF_8));
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                            body.add(e.getKey(), e.getValue());
                        }
                    }
                } else if (name != null) {
                    fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!body.has(e.getKey())) {
                body.add(e.getKey(), e.getValue());
            }
        }
        body.add("files", files);
        return body;
    }

    private static String group(Pattern pattern, String text) {
        Matcher m = pattern.matcher(text);
        return m.find() ? m.group(1).trim() : null;
    }
}
