// Stand-in for the closed CoAsia decode library's key-value store: kept in memory for the process.
package com.quatevia.barcode;

import java.util.HashMap;
import java.util.Map;

class KeyValueStore {
    private static final Map<String, String> values = new HashMap<>();

    static synchronized String get(String key) {
        return values.get(key);
    }

    static synchronized void put(String key, String value) {
        values.put(key, value);
    }
}
