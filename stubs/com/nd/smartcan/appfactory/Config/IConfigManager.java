// Stand-in for the app-factory host's configuration manager: hands out a component's service config.
package com.nd.smartcan.appfactory.Config;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public interface IConfigManager {
    /** The service configuration of the component with this id, or null when it has none. */
    IConfigBean getServiceBean(String id);
}
