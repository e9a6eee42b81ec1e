// Stand-in for the app's backend: the H5 pages and icons that the seed data links to.
package com.ralvelor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * GET /h5/<name>.html: a tiny page titled as the seed's home.h5Pages[<name>] says (404 for a name
 * not listed there). GET /img/<name>.png: a small solid-colour PNG, its colour picked from the
 * name, for any name.
 */
final class StaticFiles {
    private static final int ICON_SIZE = 48;
    private static final int[] COLOURS = {
            0x2E7CF6, 0xF5A623, 0x4CAF50, 0xE53935, 0x8E24AA, 0x00ACC1, 0xFF7043, 0x607D8B
    };

    private final Store store;

    StaticFiles(Store store) {
        this.store = store;
    }

    static boolean serves(String path) {
        return path.startsWith("h5/") || path.startsWith("img/");
    }

    /** The page for "<name>.html", or null if the seed lists no such page. */
    byte[] page(String fileName) {
        if (!fileName.matches("[A-Za-z0-9_-]+\\.html")) {
            return null;
        }
        String name = fileName.substring(0, fileName.length() - ".html".length());
        JsonElement pages = store.home().get("h5Pages");
        JsonElement title = pages != null && pages.isJsonObject() ? ((JsonObject) pages).get(name) : null;
        if (title == null || !title.isJsonPrimitive()) {
            return null;
        }
        String text = escape(title.getAsString());
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + text + "</title></head>\n"
                + "<body><h1>" + text + "</h1><p id=\"page\">" + name + "</p></body></html>\n";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    /** A solid-colour PNG for "<name>.png", or null if the name is not of that form. */
    static byte[] png(String fileName) {
        if (!fileName.matches("[A-Za-z0-9_-]+\\.png")) {
            return null;
        }
        int rgb = COLOURS[Math.floorMod(fileName.hashCode(), COLOURS.length)];
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + ICON_SIZE * 3];
                // row[0] = 0: filter type "None"
                for (int x = 0; x < ICON_SIZE; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < ICON_SIZE; y++) {
                    deflater.write(row);
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(ICON_SIZE);
            h.writeInt(ICON_SIZE);
            h.writeByte(8); // bit depth
            h.writeByte(2); // colour type: RGB
            h.writeByte(0); // compression
            h.writeByte(0); // filter
            h.writeByte(0); // interlace

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream png = new DataOutputStream(out);
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.writeInt(data.length);
        png.write(typeBytes);
        png.write(data);
        png.writeInt((int) crc.getValue());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
