/*
 * Defines an event message with a count, a flag, several nested parts and a one-of slot held in
 * value_ and tagged by valueCase_. Presence of the nested parts is tracked as separate bits in
 * bitField0. The static setters set those bits, and hasExtra reads them. Like the other messages,
 * it registers a single default instance and serves the runtime through dispatch, which also
 * stores and reports a memoized initialization byte.
 */
package app.messages;

import app.proto.BaseMessage;
import app.proto.MessageInfo;
import app.proto.MessageOrBuilder;

public final class EventMessage extends BaseMessage implements MessageOrBuilder {
    private static final EventMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int count_;
    private EventDetail detail_;
    private boolean enabled_;
    private EventExtra extra_;
    private EventInfo info_;
    private OtherInfo other_;
    /**
     * 0 means the one-of is empty. isActive reads tag 5 and isEnabled reads tag 6, and both expect
     * value_ to hold a Boolean.
     */
    private int valueCase_ = 0;
    private Object value_;
    /**
     * Starts at 2, a value dispatch never writes, so it stays distinct from the 0 or 1 stored
     * later.
     */
    private byte memoizedIsInitialized = 2;

    static {
        EventMessage eventMessage = new EventMessage();
        DEFAULT_INSTANCE = eventMessage;
        BaseMessage.registerDefault(EventMessage.class, eventMessage);
    }

    // Answers the message runtime by operation number.
    @Override
    public final Object dispatch(int i, Object obj) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            // Every code not handled above records whether obj is null: 0 for
                            // null, 1 otherwise. Operation 1 then returns that byte.
                            this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    // The null argument is accepted and ignored by Builder's second constructor.
                    return new Builder((androidx.navigation.fragment.a_2) null);
                }
                return new EventMessage();
            }
            Object[] objArr = {"", "", "", "", "", "", "", "", ""};
            EventMessage eventMessage = DEFAULT_INSTANCE;
            return new MessageInfo(eventMessage, "", objArr);
        }
        return this.memoizedIsInitialized;
    }

    /**
     * Static setters mutate the given message in place. Bit 1 marks info as present, setDetail
     * uses bit 8, and hasExtra tests bit 32, so each field owns a separate bit.
     */
    public static void setInfo(EventMessage eventMessage, EventInfo eventInfo) {
        eventMessage.info_ = eventInfo;
        eventMessage.bitField0 |= 1;
    }

    public static Builder newBuilder() {
        // The cast succeeds only if createBuilder yields the Builder that dispatch creates for
        // operation 5.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static EventMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDetail(EventMessage eventMessage, EventDetail eventDetail) {
        eventMessage.detail_ = eventDetail;
        eventMessage.bitField0 |= 8;
    }

    public final boolean isEnabled() {
        // Returns false whenever tag 6 is not active, even if value_ holds a Boolean under tag 5.
        if (this.valueCase_ == 6) {
            return ((Boolean) this.value_).booleanValue();
        }
        return false;
    }

    public final boolean isActive() {
        if (this.valueCase_ == 5) {
            return ((Boolean) this.value_).booleanValue();
        }
        return false;
    }

    public final boolean hasExtra() {
        return (this.bitField0 & 32) != 0;
    }

    public final int getCount() {
        return this.count_;
    }
}
