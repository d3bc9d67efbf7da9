/*
 * Volley request filter whose answer for every request comes only from RequestPolicy.matches(),
 * also offered as a static instance.
 */
package com.fennevio.androidsdk.goid.internal;

import com.android.volley.Request;

import com.android.volley.RequestQueue;

final class VolleyRequestFilter implements RequestQueue.RequestFilter {
    public static final VolleyRequestFilter instance = new VolleyRequestFilter();

    public VolleyRequestFilter() {
    }

    @Override
    public final boolean apply(Request request) {
        return RequestPolicy.matches();
    }
}
