/*
 * Stand-in for ScanCodeReultBean of the PingAn electronic social security card SDK internals
 * (essclib.pingan.ai.request.biap), which no registry serves: the scan screen's result, a code
 * ("001" success, "002" failure or help) and the scanned content.
 */
package essclib.pingan.ai.request.biap.bean;

import java.io.Serializable;

public class ScanCodeReultBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String code;
    private final String content;

    public ScanCodeReultBean(String code, String content) {
        this.code = code;
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
