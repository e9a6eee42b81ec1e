/*
 * Stand-in for fairy.easy.httpmodel.resource.HttpListener of the httpmodel network-diagnostics
 * library, which no registry serves. All calls arrive on the main thread.
 */
package fairy.easy.httpmodel.resource;

import org.json.JSONObject;

public interface HttpListener {
    /** The result of one check, in the order the types were added. */
    void onSuccess(HttpType httpType, JSONObject dataJson);

    /** No network is connected; no check ran and onFinish does not follow. */
    void onFail(String msg);

    /** After the last check: every result, keyed by HttpType.getName(). */
    void onFinish(JSONObject objectMap);
}
