/*
 * Interface for a message that exposes a zbth payload, two ProtoChild values and a size, and
 * accepts an f_2 listener.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.f_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbth;

public interface ProtoMessageOwner extends SchemaMessage {
    zbth getPayload();

    void setListener(f_2 i);

    ProtoChild getFirstChild();

    int getSize();

    ProtoChild getSecondChild();
}
