/*
 * Stand-in for fairy.easy.httpmodel.resource.HttpType of the httpmodel network-diagnostics
 * library, which no registry serves: the kinds of check HttpModel runs.
 */
package fairy.easy.httpmodel.resource;

public enum HttpType {
    /** Network type, Wi-Fi state, local IP and DNS, and an HTTP request to the address. */
    NET("NET"),
    /** DNS lookup of the address's host. */
    NSLOOKUP("NSLOOKUP");

    private final String mName;

    HttpType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
