/*
 * A RecordBuilder whose two constructors both pass StorageMessage's default instance up; the
 * marker argument is never read.
 */
package app.messages;

import app.proto.RecordBuilder;

public final class StorageWrapper extends RecordBuilder {
    public StorageWrapper() {
        super(StorageMessage.getDefaultInstance());
    }

    public StorageWrapper(androidx.biometric.a0_2 marker) {
        super(StorageMessage.getDefaultInstance());
    }
}
