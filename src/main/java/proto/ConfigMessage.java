/*
 * A protobuf-lite message whose many fields are tracked by two presence bitfields. The static
 * initializer builds the one shared default instance and registers it with GeneratedMessageLite
 * under this class. dynamicMethod then answers the runtime by request number. It hands back an
 * initialized flag, a RawMessageInfo describing the layout, fresh instances, a StringPairBuilder
 * or the default instance.
 */
package proto;

public final class ConfigMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int bitField1_;
    private ModelField modelField_;
    private StatusDefaults statusDefaults_;
    private ConfigDefaults configDefaults_;
    private ArrayField arrayField_;
    private MapField mapField_;
    private EnumField enumField_;
    private UnknownFieldsField unknownFields_;
    private OneofField oneofField_;
    private ExtensionField extensionField_;
    private FieldNumber field1_;
    private FieldNumber field2_;
    private FieldNumber field3_;
    private boolean booleanField1_;
    private ExtensionRegistry extensionRegistry_;
    private boolean booleanField2_;
    private StringField stringField_;
    private SchemaField schemaField_;
    private int memoizedHashCode = -1;

    public ConfigMessage() {
    }

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering here lets the runtime find the default by class before any instance is
        // parsed or built.
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, defaultInstance);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's requests: initialization state, message info, new instance, new builder, default instance.
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        // The request number is shifted down by one, so request 3 lands on case 2 and builds the
        // message info; request 2 and unknown numbers return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // ConfigValueChecker.INSTANCE sits third among the info objects, between string
                // entries.
                Object[] objects = {"", "", ConfigValueChecker.INSTANCE, "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConfigMessage();
            case 4:
                // StringPairBuilder starts from ConfigMessage's default instance, so it builds
                // this message type.
                return new StringPairBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
