// Stand-in for the app-factory host's interface of generated configuration: the host calls
// createMap() and reads the tree.
package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

public interface IJsonMapCreator {
    Map<String, Object> createMap();
}
