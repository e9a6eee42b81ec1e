/*
 * Stand-in for BarcodeFormat of the PingAn SDK's bundled ZXing copy (essclib.google.essczxing),
 * which no registry serves. The app only uses it as an element type (no formats are chosen,
 * and the stand-in decoder decodes nothing), so it has no constants.
 */
package essclib.google.essczxing;

public enum BarcodeFormat {
}
