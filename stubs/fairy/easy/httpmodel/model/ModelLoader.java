/*
 * Stand-in for the model loader of the httpmodel network-diagnostics library, which no registry
 * serves: the HTTP client HttpModel's NET check requests the address with.
 */
package fairy.easy.httpmodel.model;

import java.io.IOException;

public interface ModelLoader {
    /** Requests url with GET and returns the HTTP status code; throws when no response arrives. */
    int loadStatusCode(String url) throws IOException;
}
