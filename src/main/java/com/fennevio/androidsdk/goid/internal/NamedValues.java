/*
 * Holds a list of name/value pairs stored as given; each pair's name and value are fixed, while
 * enabled starts false and, being public, can be changed later.
 */
package com.fennevio.androidsdk.goid.internal;

import java.util.List;

public final class NamedValues {
    public final List<NamedValue> entries;

    public NamedValues(final List<NamedValue> entries) {
        this.entries = entries;
    }

    public static final class NamedValue {
        public final String name;
        public final String value;
        private final boolean sensitive;
        public boolean enabled;

        public NamedValue(final String name, final String value) {
            this.name = name;
            this.value = value;
            this.sensitive = false;
            this.enabled = false;
        }
    }
}
