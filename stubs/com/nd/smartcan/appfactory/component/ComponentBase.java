// Stand-in for the app-factory host's component base class: the life-cycle, event and page hooks a component overrides.
package com.nd.smartcan.appfactory.component;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ComponentBase {
    private Context context;
    private String id;
    private IConfigBean componentConfigBean;

    /** Called by the host when it adds the component, before any other hook. */
    public final void attachHost(Context context, String id, IConfigBean componentConfigBean) {
        this.context = context;
        this.id = id;
        this.componentConfigBean = componentConfigBean;
    }

    public abstract void onInit();

    public void afterInit() {
    }

    /**
     * Handles an event this component registered for. By default it calls this component's public
     * method named {@code method} taking (Context, MapScriptable) and returns its result when that
     * is a MapScriptable; null when there is no such method.
     */
    protected MapScriptable receiveEvent(Context context, String method, MapScriptable data) {
        Method target;
        try {
            target = getClass().getMethod(method, Context.class, MapScriptable.class);
        } catch (NoSuchMethodException e) {
            Log.w("ComponentBase", "no event method " + method + " in " + getClass().getName());
            return null;
        }
        try {
            Object result = target.invoke(this, context, data);
            return result instanceof MapScriptable ? (MapScriptable) result : null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    /** The host delivers a registered event through this; receiveEvent itself is protected. */
    public final MapScriptable dispatchEvent(Context context, String method, MapScriptable data) {
        return receiveEvent(context, method, data);
    }

    public void goPage(Context context, PageUri pageUri) {
    }

    @SuppressWarnings("rawtypes")
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    public void loginEvent(MapScriptable data) {
    }

    public void logOutEvent(MapScriptable data) {
    }

    public void onNetWorkChange(MapScriptable data) {
    }

    public void onDestroy() {
    }

    public Context getContext() {
        return context;
    }

    public String getId() {
        return id;
    }

    /** The component's own properties (e.g. chartTitles); never null once the host added it. */
    public IConfigBean getComponentConfigBean() {
        return componentConfigBean;
    }
}
