// Stand-in for React Native's instance manager (the RN runtime and its JS engine are not part of this project; no
// JS bundle runs). Creating the context creates the native modules and view managers of every package, so a run
// can call the modules as the bridge would; what they send to JS is kept in the context (ReactContext.jsCalls).
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {

    private final Context application;
    private final List<ReactPackage> packages;
    private final List<ReactInstanceEventListener> listeners = new ArrayList<>();
    private final List<ViewManager> viewManagers = new ArrayList<>();
    private ReactApplicationContext currentReactContext;
    private boolean started;

    public ReactInstanceManager(Context application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    public boolean hasStartedCreatingInitialContext() {
        return started;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    /** Creates the context with the modules of every package, then tells the listeners. */
    public void createReactContextInBackground() {
        started = true;
        viewManagers.clear();
        ReactApplicationContext context = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            context.getNativeModules().addAll(reactPackage.createNativeModules(context));
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        currentReactContext = context;
        for (ReactInstanceEventListener listener : new ArrayList<>(listeners)) listener.onReactContextInitialized(context);
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public List<ViewManager> getOrCreateViewManagers(ReactApplicationContext context) {
        return viewManagers;
    }

    public void onHostResume(Activity activity) {
        if (currentReactContext != null) currentReactContext.onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
    }

    public void onHostDestroy(Activity activity) {
        if (currentReactContext != null && currentReactContext.getCurrentActivity() == activity) currentReactContext.onHostDestroy();
    }

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }
}
