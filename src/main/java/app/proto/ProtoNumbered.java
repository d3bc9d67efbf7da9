/*
 * Any implementer reports a single int through getNumber.
 */
package app.proto;

public interface ProtoNumbered {
    int getNumber();
}
