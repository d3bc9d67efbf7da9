/*
 * Defines a message of numeric and boolean tuning values, most of which start at non-zero values
 * in their field initializers. As a result, a new instance and the registered default both carry
 * those values rather than zeros. dispatch serves the runtime with an eleven-entry descriptor,
 * fresh instances, a TuningBuilder or the default. LevelVerifier appears in the descriptor as the
 * validator for one of its values.
 */
package app.messages;

import app.proto.BaseMessage;
import app.proto.MessageInfo;
import app.proto.MessageOrBuilder;
import app.proto.TuningBuilder;

public final class TuningParams extends BaseMessage implements MessageOrBuilder {
    private static final TuningParams DEFAULT_INSTANCE;
    /**
     * Non-zero starting values live here, so every instance, default included, begins with them.
     * For example, maxIterations_ starts at -1 and threshold_ at 0.85f, and only decay_ is left at
     * 0.0f.
     */
    private int batchSize_ = 5;
    private int bitField0;
    private int maxIterations_ = -1;
    private int retries_ = 1;
    private boolean useCache_ = true;
    private boolean verbose_ = true;
    private float learningRate_ = 0.3f;
    private float momentum_ = 0.5f;
    private float threshold_ = 0.85f;
    private float decay_;

    static {
        TuningParams tuningParams = new TuningParams();
        DEFAULT_INSTANCE = tuningParams;
        BaseMessage.registerDefault(TuningParams.class, tuningParams);
    }

    // Answers the message runtime by operation number.
    @Override
    public final Object dispatch(int i, Object obj) {
        // Codes are shifted by one: i = 6 gives i2 = 5 and returns the shared default with its
        // preset values.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new TuningBuilder((preferences.AppPreferences) null, (android.support.v4.media.a_2) null);
                }
                return new TuningParams();
            }
            // Index 6 of the eleven entries is the LevelVerifier instance, so the value paired
            // with it is limited to 0, 1 or 2.
            Object[] objArr = {"", "", "", "", "", "", LevelVerifier.INSTANCE, "", "", "", ""};
            TuningParams tuningParams = DEFAULT_INSTANCE;
            return new MessageInfo(tuningParams, "", objArr);
        }
        // Always reports 1 for operation 1, because no initialization state is stored.
        return (byte) 1;
    }

    public static TuningParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
