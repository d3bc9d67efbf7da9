package proto;

public interface MessageCopyable extends MessageLite, Cloneable {
    MessageCopyable copy();
}
