/*
 * A mutable holder tied to one fixed MessageSchema, carrying a timestamp, a value and two
 * counters.
 */
package proto;

import java.util.Objects;

public final class TypedValueHolder {
    public final MessageSchema target;
    public long timestamp;
    public Object value;
    public int count;
    public int size;

    public TypedValueHolder(MessageSchema messageSchema) {
        // A null schema fails here, before the field is assigned.
        Objects.requireNonNull(messageSchema);
        this.target = messageSchema;
    }
}
