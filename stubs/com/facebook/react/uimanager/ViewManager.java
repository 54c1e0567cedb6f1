// Stand-in for React Native's UI manager (the RN runtime is not part of this project): creates a native view for
// JS and applies the props JS sets, through the manager's @ReactProp setters.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View, C> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return null;
    }

    /** The view for the given JS tag (its id, the target of the events it sends). */
    public T createView(int reactTag, ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        return view;
    }

    /** Applies each prop with the setter named for it; numbers are converted to the setter's type. */
    public void updateProperties(T view, Map<String, Object> props) {
        for (Map.Entry<String, Object> prop : props.entrySet()) {
            for (Method setter : getClass().getMethods()) {
                ReactProp annotation = setter.getAnnotation(ReactProp.class);
                if (annotation == null || !annotation.name().equals(prop.getKey())) continue;
                Object value = prop.getValue();
                Class<?> type = setter.getParameterTypes()[1];
                if (value instanceof Number && (type == int.class || type == Integer.class)) value = ((Number) value).intValue();
                if (value instanceof Number && (type == float.class || type == Float.class)) value = ((Number) value).floatValue();
                try {
                    setter.invoke(this, view, value);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
