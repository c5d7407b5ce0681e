// Stand-in for the app-factory host's page description: the activity class a component offers for a page.
package com.nd.smartcan.appfactory.vm;

import java.util.LinkedHashMap;
import java.util.Map;

public class PageWrapper {
    private final String className;
    private final PageUri pageUri;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public PageWrapper(String className, PageUri pageUri) {
        this.className = className;
        this.pageUri = pageUri;
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public String getClassName() {
        return className;
    }

    public Map<String, String> getParam() {
        return params;
    }

    @Override
    public String toString() {
        return "PageWrapper{" + className + ", " + pageUri + ", " + params + "}";
    }
}
