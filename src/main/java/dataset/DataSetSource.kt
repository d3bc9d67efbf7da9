// A source of data sets, written from the GoID SDK's listeners of it (CallDataSetListener,
// RequestDataSetListener, and DataSetCallback, which names it CryptoProvider): it tells each listener
// when a data set has been set.
package dataset

object DataSetSource {
    fun interface DataSetListener {
        fun onDataSet()
    }
}
