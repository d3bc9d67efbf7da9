/*
 * Defines a configuration message made of a presence bit field, several nested sub-configurations,
 * a flag and a mode. One shared default instance is built and registered with BaseMessage during
 * class initialization. The message runtime then reaches this type only through dispatch, which
 * returns by operation number a schema descriptor, a fresh instance, a builder or that default.
 * The class declares no getters or setters of its own.
 */
package app.messages;

import app.proto.BaseMessage;
import app.proto.MessageInfo;
import app.proto.MessageOrBuilder;
import app.proto.SharedBuilder;

public final class ConfigMessage2 extends BaseMessage implements MessageOrBuilder {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private Fallback fallback;
    private Timing timing;
    private boolean enabled;
    private Limits limits;
    private Mode mode;
    private SourceConfig sourceConfig;
    private TargetConfig targetConfig;
    private Options options;

    static {
        ConfigMessage2 configMessage2 = new ConfigMessage2();
        DEFAULT_INSTANCE = configMessage2;
        // The instance is stored in DEFAULT_INSTANCE before it is registered, so dispatch and
        // getDefaultInstance never see null once the class is loaded.
        BaseMessage.registerDefault(ConfigMessage2.class, configMessage2);
    }

    // Answers the message runtime by operation number.
    @Override
    public final Object dispatch(int i, Object obj) {
        // Operation numbers start at 1, so i2 is zero-based. For example, i = 5 gives i2 = 4 and
        // returns a new SharedBuilder.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            // Any code not handled above, including i = 2, returns null and
                            // touches no state.
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new SharedBuilder((tags.SharedTag) null, (android.support.v4.media.b_2) null,
                            (android.support.v4.media.b_2) null);
                }
                return new ConfigMessage2();
            }
            // The descriptor pairs the default instance with nine entries.
            Object[] objArr = {"", "", "", "", "", "", "", "", ""};
            ConfigMessage2 configMessage2 = DEFAULT_INSTANCE;
            return new MessageInfo(configMessage2, "", objArr);
        }
        // Operation 1 always answers the constant 1, because this class keeps no memoized
        // initialization state.
        return (byte) 1;
    }

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
