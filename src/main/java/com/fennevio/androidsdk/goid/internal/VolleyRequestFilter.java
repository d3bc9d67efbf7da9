package com.fennevio.androidsdk.goid.internal;

import com.android.volley.Request;

import dispatch.RequestDispatcher;

final class VolleyRequestFilter implements RequestDispatcher.Filter {
    public static final VolleyRequestFilter instance = new VolleyRequestFilter();

    public VolleyRequestFilter() {
    }

    @Override
    public final boolean apply(Request request) {
        // The request is ignored. The result depends only on RequestPolicy.matches().
        return RequestPolicy.matches();
    }
}
