/*
 * Forwards each data-set notification to DataSetCoordinator.dispatch, passing the callTarget of
 * the Call it was built with.
 */
package com.fennevio.androidsdk.goid.internal;

final class CallDataSetListener implements dataset.DataSetSource.DataSetListener {
    private final DataSetCoordinator.Call call;

    public CallDataSetListener(DataSetCoordinator.Call call) {
        this.call = call;
    }

    @Override
    public final void onDataSet() {
        DataSetCoordinator.dispatch(this.call.callTarget);
    }
}
