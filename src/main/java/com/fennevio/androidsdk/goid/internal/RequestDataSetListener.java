/*
 * Forwards each data-set notification to DataSetCoordinator.dispatch, passing the target of the
 * Request it was built with.
 */
package com.fennevio.androidsdk.goid.internal;

final class RequestDataSetListener implements dataset.DataSetSource.DataSetListener {
    private final DataSetCoordinator.Request request;

    public RequestDataSetListener(DataSetCoordinator.Request request) {
        this.request = request;
    }

    @Override
    public final void onDataSet() {
        DataSetCoordinator.dispatch(this.request.target);
    }
}
