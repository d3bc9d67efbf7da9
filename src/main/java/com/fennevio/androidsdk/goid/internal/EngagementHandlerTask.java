/*
 * Runnable that, when run, passes its handler and the fixed code 15 to
 * GoIDNFCEngagementHandler.handle.
 */
package com.fennevio.androidsdk.goid.internal;

import com.fennevio.androidsdk.goid.internal.nfc.handover.GoIDNFCEngagementHandler;

public final class EngagementHandlerTask implements Runnable {
    private final int code;
    private final GoIDNFCEngagementHandler handler;

    public EngagementHandlerTask(GoIDNFCEngagementHandler handler) {
        this.handler = handler;
        // Same for every instance, so handle always receives 15.
        this.code = 15;
    }

    @Override
    public final void run() {
        GoIDNFCEngagementHandler.handle(this.handler, this.code);
    }
}
