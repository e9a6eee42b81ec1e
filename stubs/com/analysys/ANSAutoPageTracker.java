/*
 * Stand-in for com.analysys.ANSAutoPageTracker of the Analysys analytics SDK, which no registry
 * serves: a page that names its own URL and properties for page-view events.
 */
package com.analysys;

import java.util.Map;

public interface ANSAutoPageTracker {
    Map<String, Object> registerPageProperties();

    String registerPageUrl();
}
