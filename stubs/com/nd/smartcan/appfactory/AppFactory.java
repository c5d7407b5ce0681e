// Stand-in for the app-factory host: components and their config, events with a log, the user, cmp:// routing.
package com.nd.smartcan.appfactory;

import android.content.Context;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppFactory {
    private static AppFactory instance;

    private final Map<String, ComponentBase> components = new LinkedHashMap<String, ComponentBase>();
    private final Map<String, IConfigBean> serviceBeans = new LinkedHashMap<String, IConfigBean>();
    /** event -> registrations, each {componentId, method}, in registration order, without repeats. */
    private final Map<String, List<String[]>> handlers = new LinkedHashMap<String, List<String[]>>();
    private final List<Map.Entry<String, MapScriptable>> eventLog =
            new CopyOnWriteArrayList<Map.Entry<String, MapScriptable>>();
    private volatile long uid;

    private final IConfigManager configManager = new IConfigManager() {
        @Override
        public IConfigBean getServiceBean(String id) {
            synchronized (AppFactory.this) {
                return serviceBeans.get(id);
            }
        }
    };

    private AppFactory() {
    }

    public static synchronized AppFactory instance() {
        if (instance == null) {
            instance = new AppFactory();
        }
        return instance;
    }

    /** Host side: forgets every component, registration, log entry and the user (between tests). */
    public static synchronized void reset() {
        instance = null;
    }

    public IConfigManager getConfigManager() {
        return configManager;
    }

    /**
     * Registers componentId's method for the event; registering the same pair again changes
     * nothing. Every event is delivered synchronously on the triggering thread, whatever sync says.
     */
    public synchronized void registerEvent(Context ctx, String event, String componentId, String method,
                                           boolean sync) {
        List<String[]> list = handlers.get(event);
        if (list == null) {
            list = new ArrayList<String[]>();
            handlers.put(event, list);
        }
        for (String[] registration : list) {
            if (registration[0].equals(componentId) && registration[1].equals(method)) {
                return;
            }
        }
        list.add(new String[]{componentId, method});
    }

    /** Logs (event, data), then calls receiveEvent(ctx, method, data) of each registered component. */
    @SuppressWarnings("rawtypes")
    public void triggerEvent(Context ctx, String event, MapScriptable data) {
        eventLog.add(new AbstractMap.SimpleImmutableEntry<String, MapScriptable>(event, data));
        List<Object[]> targets = new ArrayList<Object[]>();
        synchronized (this) {
            List<String[]> list = handlers.get(event);
            if (list != null) {
                for (String[] registration : list) {
                    ComponentBase component = components.get(registration[0]);
                    if (component != null) {
                        targets.add(new Object[]{component, registration[1]});
                    }
                }
            }
        }
        for (Object[] target : targets) {
            ((ComponentBase) target[0]).dispatchEvent(ctx, (String) target[1], data);
        }
    }

    /** Every triggered event with its data, oldest first (also routes to unknown components). */
    public List<Map.Entry<String, MapScriptable>> getEventLog() {
        return Collections.unmodifiableList(eventLog);
    }

    /**
     * Host side: adds the component under id with its service and component properties. It does
     * not call onInit/afterInit: the host's start-up does that when it chooses.
     */
    public void addComponent(Context ctx, String id, ComponentBase component,
                             Map<String, String> serviceConfig, Map<String, String> componentConfig) {
        component.attachHost(ctx, id, new MapConfigBean(componentConfig));
        synchronized (this) {
            components.put(id, component);
            serviceBeans.put(id, new MapConfigBean(serviceConfig));
        }
    }

    /** Host side: signs the user in and tells every component. */
    public void login(long uid) {
        this.uid = uid;
        for (ComponentBase component : snapshot()) {
            component.loginEvent(new MapScriptable());
        }
    }

    /** Host side: signs the user out (uid 0) and tells every component. */
    public void logout() {
        this.uid = 0;
        for (ComponentBase component : snapshot()) {
            component.logOutEvent(new MapScriptable());
        }
    }

    /** The signed-in user, 0 when nobody is. */
    public long getUid() {
        return uid;
    }

    /**
     * Host side: routes the uri to the component whose id is its host part; when no component
     * has that id, the uri is only logged, as event "goPage" with data {"uri": cmpUri}.
     */
    @SuppressWarnings("unchecked")
    public void goPage(Context ctx, String cmpUri) {
        PageUri pageUri = new PageUri(cmpUri);
        ComponentBase component;
        synchronized (this) {
            component = components.get(pageUri.getPluginId());
        }
        if (component != null) {
            component.goPage(ctx, pageUri);
        } else {
            MapScriptable data = new MapScriptable();
            data.put("uri", cmpUri);
            eventLog.add(new AbstractMap.SimpleImmutableEntry<String, MapScriptable>("goPage", data));
        }
    }

    /** Host side: asks the uri's component for its page; null when there is none. */
    public PageWrapper getPage(Context ctx, String cmpUri) {
        PageUri pageUri = new PageUri(cmpUri);
        ComponentBase component;
        synchronized (this) {
            component = components.get(pageUri.getPluginId());
        }
        return component != null ? component.getPage(ctx, pageUri) : null;
    }

    private synchronized List<ComponentBase> snapshot() {
        return new ArrayList<ComponentBase>(components.values());
    }

    private static class MapConfigBean implements IConfigBean {
        private final Map<String, String> properties;

        MapConfigBean(Map<String, String> properties) {
            this.properties = properties == null
                    ? new LinkedHashMap<String, String>() : new LinkedHashMap<String, String>(properties);
        }

        @Override
        public String getProperty(String key, String def) {
            String value = properties.get(key);
            return value != null ? value : def;
        }
    }
}
