/*
 * Builder whose only work is passing the ProtoRuntime singleton to GeneratedBuilderBase.
 */
package app.proto;

public final class ProtoBuilder extends GeneratedBuilderBase {
    public ProtoBuilder() {
        super(ProtoRuntime.getInstance());
    }
}
