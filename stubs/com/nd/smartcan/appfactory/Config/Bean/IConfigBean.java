// Stand-in for the app-factory host's configuration bean: a set of string properties.
package com.nd.smartcan.appfactory.Config.Bean;

public interface IConfigBean {
    /** The value of the property, or def when it is not set. */
    String getProperty(String key, String def);
}
