/*
 * Stand-in for fairy.easy.httpmodel.HttpModelHelper of the httpmodel network-diagnostics library,
 * which no registry serves: the entry point; init() starts a fresh set of settings each time.
 */
package fairy.easy.httpmodel;

import android.content.Context;

import fairy.easy.httpmodel.model.ModelLoader;
import fairy.easy.httpmodel.resource.HttpType;

import java.util.ArrayList;
import java.util.List;

public final class HttpModelHelper {
    private static final HttpModelHelper INSTANCE = new HttpModelHelper();

    private HttpModelHelper() {
    }

    public static HttpModelHelper getInstance() {
        return INSTANCE;
    }

    public Builder init(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static final class Builder {
        private final Context mContext;
        private final List<HttpType> mTypes = new ArrayList<>();
        private ModelLoader mModelLoader;

        private Builder(Context context) {
            mContext = context;
        }

        /** Whether the user is in mainland China. Nothing here depends on it. */
        public Builder setChina(boolean china) {
            return this;
        }

        /** The HTTP client of the NET check; without one it uses HttpURLConnection. */
        public Builder setModelLoader(ModelLoader modelLoader) {
            mModelLoader = modelLoader;
            return this;
        }

        /** Uses the default factory for the checks (the only one there is). */
        public Builder setFactory() {
            return this;
        }

        public Builder addType(HttpType type) {
            if (!mTypes.contains(type)) {
                mTypes.add(type);
            }
            return this;
        }

        public HttpModel build() {
            return new HttpModel(mContext, mTypes, mModelLoader);
        }
    }
}
