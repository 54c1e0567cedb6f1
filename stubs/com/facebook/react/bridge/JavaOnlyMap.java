// Stand-in for React Native's bridge (the RN runtime is not part of this project): a plain Java map that crosses
// the bridge both ways.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Unlike React Native's JavaOnlyMap, which defines equals and hashCode by its entries, this stub
 * keeps Object identity equality.
 */
public class JavaOnlyMap implements WritableMap {

    private final HashMap<String, Object> map = new HashMap<>();

    @Override
    public boolean hasKey(String name) {
        return map.containsKey(name);
    }

    @Override
    public String getString(String name) {
        return (String) map.get(name);
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) map.get(name);
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        Iterator<String> keys = map.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(map);
    }

    @Override
    public void putString(String key, String value) {
        map.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        map.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        map.put(key, value);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
