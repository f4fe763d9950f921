package com.cs.bd.luckydog.core.net.bean;

import android.util.SparseArray;

import java.util.List;

/**
 * The rewards config: its custom events, each at its sequence (its index in the list).
 */
public class ConfigData {

    public List<CustomEvent> events;

    public SparseArray<CustomEvent> getEvents() {
        SparseArray<CustomEvent> array = new SparseArray<>();
        for (int i = 0; events != null && i < events.size(); i++) {
            array.put(i, events.get(i));
        }
        return array;
    }
}
