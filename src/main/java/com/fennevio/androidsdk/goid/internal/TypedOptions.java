/*
 * Holds a name and a number and serialises them as CBOR. toBytes builds a map keyed by the
 * integers 0 and 1 and wraps it in a three-element array that begins with -10 and 1.
 * checkIntegrity asks EnvironmentCheck.instance whether the environment is flagged and calls
 * IntegrityGuard.trigger when it is.
 */
package com.fennevio.androidsdk.goid.internal;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.builder.MapBuilder;
import co.nstant.in.cbor.model.DataItem;

public class TypedOptions extends CborEncodable {
    private static int flowCounter;
    private static int flowSeed = 1;
    public final String name;
    public final int number;

    public TypedOptions(String name, int number) {
        this.name = name;
        this.number = number;
    }

    private static void checkIntegrity() {
        int seed = TypedOptions.flowSeed;
        int flow = ((seed | 0x5f) << 1) - (seed ^ 0x5f);
        TypedOptions.flowCounter = flow % 128;
        int flowParity = flow % 2;
        // IntegrityGuard.trigger runs only when isFlagged returns true; otherwise this block is
        // skipped.
        if ((EnvironmentCheck.instance.isFlagged() ? 44 : 45) == 44) {
            int nextFlow = TypedOptions.flowSeed + 105;
            TypedOptions.flowCounter = nextFlow % 128;
            int nextParity = nextFlow % 2;
            IntegrityGuard.trigger();
            int counter = TypedOptions.flowCounter;
            int mixed = counter | 0x53;
            int updated = (mixed << 1) - (~(counter & 0x53) & mixed);
            TypedOptions.flowSeed = updated % 128;
            int updatedParity = updated % 2;
        }
        int counter = TypedOptions.flowCounter;
        int finalFlow = (counter ^ 0x5b) + ((counter & 0x5b) << 1);
        TypedOptions.flowSeed = finalFlow % 128;
        if ((finalFlow % 2 == 0 ? 21 : 92) != 21) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final byte[] toBytes() {
        MapBuilder builder = new CborBuilder().addMap();
        // Integer keys 0 and 1 hold the name and the number. For example, name "x" and number 3
        // become {0: "x", 1: 3}.
        builder.put(0L, this.name);
        builder.put(1L, this.number);
        // Wraps the map in an array, giving [-10, 1, {0: "x", 1: 3}] for the example above, and
        // returns its encoded bytes.
        return CborCodec.encode((DataItem) ((CborBuilder) new CborBuilder().addArray()
                .add(-10L).add(1L).add((DataItem) ((CborBuilder) builder.end()).build().get(0)).end()).build().get(0));
    }
}
