package dev.shadowsoffire.placebo.reload;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Placebo's DynamicRegistry: the values registered, in order. */
public class DynamicRegistry<V> {
    private final List<V> values = new ArrayList<>();

    public synchronized void register(V value) {
        values.add(value);
    }

    public synchronized List<V> getValues() {
        return List.copyOf(values);
    }
}
