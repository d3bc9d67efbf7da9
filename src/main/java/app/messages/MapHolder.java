/*
 * Holds an int capacity fixed at construction beside a HashMap that starts empty.
 */
package app.messages;

import java.util.HashMap;

public final class MapHolder {
    public final HashMap entries;
    public final int capacity;

    public MapHolder(int i) {
        this.capacity = i;
        entries = new HashMap();
    }
}
