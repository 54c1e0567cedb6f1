/*
 * Wraps either a class alone, for static calls, or an object with its class. method() finds a
 * public method by name and argument types, invokes it and wraps the result, so calls can be
 * chained. get() unwraps the current object.
 */
package com.jalvivel.foundation.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls methods by name on a class (its static methods) or on an object, one call after another.
 */
public class ReflectUtils {
    private final Class<?> type;
    private final Object object;

    /**
     * When object is null, only static methods of type can be called.
     */
    private ReflectUtils(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static ReflectUtils reflect(String className) {
        try {
            return new ReflectUtils(Class.forName(className), null);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ReflectUtils reflect(Object object) {
        return new ReflectUtils(object.getClass(), object);
    }

    /** Runs the public method of that name whose parameters take the arguments; wraps its result. */
    public ReflectUtils method(String name, Object... args) {
        // The first matching method in getMethods order wins. A null argument matches any
        // parameter type, so overloads can be ambiguous.
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(name) || !accepts(method.getParameterTypes(), args)) continue;
            if (object == null && !Modifier.isStatic(method.getModifiers())) continue;
            try {
                Object result = method.invoke(object, args);
                // A null result keeps the declared return type with no object, so get() gives null
                // and further calls find only static methods.
                return result == null ? new ReflectUtils(method.getReturnType(), null) : reflect(result);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("No method " + name + " in " + type.getName());
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    /**
     * A primitive parameter never matches, because isInstance is false for primitive classes even
     * when a boxed argument is passed.
     */
    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !types[i].isInstance(args[i])) return false;
        }
        return true;
    }
}
