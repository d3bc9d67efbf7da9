/*
 * Acts as a DataSetSource listener that, on each data-set event, hands the stored request's
 * payload to DataSetHandler.handle.
 */
package com.fennevio.androidsdk.goid.internal;

import dataset.DataSetSource;

final class DataSetCallback implements DataSetSource.DataSetListener {
  private final DataSetHandler.Request target;

  public DataSetCallback(DataSetHandler.Request request) {
    this.target = request;
  }

  @Override
  public final void onDataSet() {
    DataSetHandler.handle(this.target.payload);
  }
}
