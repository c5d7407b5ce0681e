// Stand-in for the app-factory host's page-result callback type: only passed around, never called here.
package com.nd.smartcan.appfactory.component;

public interface ICallBackListener<T> {
}
