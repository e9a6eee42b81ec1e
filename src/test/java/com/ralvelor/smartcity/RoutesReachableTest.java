package com.ralvelor.smartcity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvelor.backend.BackendServer;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;

/**
 * Every /ui/ route of the route table is reachable: some code of the app navigates to it, or an
 * app record of the stand-in's seed names it (appType "1"), as server data does for this app.
 */
public class RoutesReachableTest {
    private static final Pattern ROUTE = Pattern.compile("\"(/ui/[^\"]+)\"");
    private static final Pattern ANNOTATION = Pattern.compile("@Route\\s*\\(\\s*path\\s*=\\s*\"[^\"]*\"");

    @Test
    public void everyRouteIsOpenedByCodeOrNamedByAnAppRecord() throws IOException {
        Set<String> reached = new HashSet<>(navigatedInCode());
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement app : seed.getAsJsonObject("home").getAsJsonArray("apps")) {
            if ("1".equals(app.getAsJsonObject().get("appType").getAsString())) {
                reached.add(app.getAsJsonObject().get("appUrl").getAsString());
            }
        }
        Set<String> unreached = new TreeSet<>(Routes.table().keySet());
        unreached.removeAll(reached);
        assertEquals(new TreeSet<String>(), unreached);
    }

    /** The /ui/ paths in the app's code, route annotations and the route table left out. */
    private static List<String> navigatedInCode() throws IOException {
        List<String> paths = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = file.getFileName().toString();
                if (!name.endsWith(".java") || name.startsWith("ARouter$$")) {
                    continue;
                }
                String code = ANNOTATION.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).replaceAll("");
                Matcher m = ROUTE.matcher(code);
                while (m.find()) {
                    paths.add(m.group(1));
                }
            }
        }
        return paths;
    }
}
