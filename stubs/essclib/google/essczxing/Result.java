/*
 * Stand-in for Result of the PingAn SDK's bundled ZXing copy (essclib.google.essczxing), which
 * no registry serves: the text of one decoded code.
 */
package essclib.google.essczxing;

public class Result {
    private final String text;

    public Result(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
