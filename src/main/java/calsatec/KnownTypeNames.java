/*
 * Builds one shared set once, when the class loads. It holds the class names of seven JDK types
 * plus every class returned by FromStringDeserializer.types().
 */
package calsatec;

import com.fasterxml.jackson.databind.deser.std.FromStringDeserializer;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Names of a fixed set of JDK types and of the types listed by FromStringDeserializer.
 */
public final class KnownTypeNames
{
    /**
     * Holds names as returned by Class.getName(), so a nested class Outer.Inner is stored as
     * Outer$Inner.
     */
    public final static HashSet<String> knownTypeNames;

    static {
        knownTypeNames = new HashSet<String>();
        Class<?>[] types = new Class<?>[] {
            // from standard jdk
            UUID.class, AtomicBoolean.class, AtomicInteger.class, AtomicLong.class,
            StackTraceElement.class, ByteBuffer.class, Void.class
        };
        for (Class<?> cls : types) {
            knownTypeNames.add(cls.getName());
        }
        // A class that appears in both sources is stored once, because the set ignores duplicates.
        for (Class<?> cls : FromStringDeserializer.types()) {
            knownTypeNames.add(cls.getName());
        }
    }
}
