package com.ralvelor.smartcity.features.ARScan;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Average hash of a small image, used by the AR scan to tell when the camera picture is steady:
 * grey the 8 x 8 thumbnail, mark each pixel 1 if brighter than the average, write the bits as hex,
 * and compare two hashes by the number of differing bits.
 */
public class SimilarPicture {

    /**
     * A grey copy of the bitmap (luma 0.3 R + 0.59 G + 0.11 B).
     */
    public static Bitmap convertGreyImg(Bitmap img) {
        int width = img.getWidth();
        int height = img.getHeight();
        int[] pixels = new int[width * height];
        img.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int grey = grey(pixels[i]);
            pixels[i] = Color.argb(0xFF, grey, grey, grey);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Average grey value of the (grey) bitmap.
     */
    public static int getAvg(Bitmap img) {
        int width = img.getWidth();
        int height = img.getHeight();
        int[] pixels = new int[width * height];
        img.getPixels(pixels, 0, width, 0, 0, width, height);
        long sum = 0;
        for (int pixel : pixels) {
            sum += grey(pixel);
        }
        return pixels.length == 0 ? 0 : (int) (sum / pixels.length);
    }

    /**
     * One character per pixel, row by row: "1" when brighter than average, else "0".
     */
    public static String getBinary(Bitmap img, int average) {
        int width = img.getWidth();
        int height = img.getHeight();
        int[] pixels = new int[width * height];
        img.getPixels(pixels, 0, width, 0, 0, width, height);
        StringBuilder builder = new StringBuilder(pixels.length);
        for (int pixel : pixels) {
            builder.append(grey(pixel) > average ? '1' : '0');
        }
        return builder.toString();
    }

    /**
     * The bit string as hex, 4 bits per digit (a short last group is padded with 0s), e.g.
     * "11110000" gives "f0".
     */
    public static String binaryString2hexString(String binary) {
        if (binary == null || binary.isEmpty()) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < binary.length(); i += 4) {
            String group = binary.substring(i, Math.min(i + 4, binary.length()));
            while (group.length() < 4) {
                group += "0";
            }
            hex.append(Integer.toHexString(Integer.parseInt(group, 2)));
        }
        return hex.toString();
    }

    /**
     * Number of differing bits between two hex hashes; each extra digit of a longer hash counts
     * as 4.
     */
    public static int diff(String hex1, String hex2) {
        int length = Math.min(hex1.length(), hex2.length());
        int count = Math.abs(hex1.length() - hex2.length()) * 4;
        for (int i = 0; i < length; i++) {
            int a = Character.digit(hex1.charAt(i), 16);
            int b = Character.digit(hex2.charAt(i), 16);
            count += Integer.bitCount(a ^ b);
        }
        return count;
    }

    private static int grey(int pixel) {
        return (int) (Color.red(pixel) * 0.3 + Color.green(pixel) * 0.59 + Color.blue(pixel) * 0.11);
    }
}
