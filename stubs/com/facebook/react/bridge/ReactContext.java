// Stand-in for React Native's bridge (the RN runtime and its JS engine are not part of this project): the context
// of a running instance, holding its native modules. It keeps every call native code makes to a JS module, for a
// run to read.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReactContext extends ContextWrapper {

    /** The calls sent to JS modules, oldest first. */
    public final List<JSCall> jsCalls;
    private final ReactContext instance;
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        this(base, null);
    }

    /** A context of the same running instance (same modules, same JS side). */
    protected ReactContext(Context base, ReactContext instance) {
        super(base);
        this.instance = instance == null ? this : instance;
        jsCalls = instance == null ? Collections.synchronizedList(new ArrayList<>()) : instance.jsCalls;
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface}, (proxy, method, args) -> {
            jsCalls.add(new JSCall(jsInterface.getSimpleName(), method.getName(), args == null ? new Object[0] : args));
            return null;
        });
    }

    public List<NativeModule> getNativeModules() {
        return instance.nativeModules;
    }

    public <T extends NativeModule> T getNativeModule(Class<T> type) {
        for (NativeModule module : getNativeModules()) if (type.isInstance(module)) return type.cast(module);
        return null;
    }

    public Activity getCurrentActivity() {
        return instance.currentActivity;
    }

    public void onHostResume(Activity activity) {
        instance.currentActivity = activity;
    }

    public void onHostDestroy() {
        instance.currentActivity = null;
    }

    /** One call to a JS module: the module's interface name, the method and its arguments. */
    public static final class JSCall {
        public final String module;
        public final String method;
        public final List<Object> args;

        JSCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = Arrays.asList(args);
        }

        @Override
        public String toString() {
            return module + "." + method + args;
        }
    }
}
