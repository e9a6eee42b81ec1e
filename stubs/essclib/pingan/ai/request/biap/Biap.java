/*
 * Stand-in for Biap of the PingAn electronic social security card SDK internals
 * (essclib.pingan.ai.request.biap), which no registry serves. It holds the service address that
 * EsscSDK.init was given; getMainUrl is null before init.
 */
package essclib.pingan.ai.request.biap;

public class Biap {
    private static final Biap INSTANCE = new Biap();

    private volatile String mainUrl;

    private Biap() {
    }

    public static Biap getInstance() {
        return INSTANCE;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    /** Set by EsscSDK.init. */
    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }
}
