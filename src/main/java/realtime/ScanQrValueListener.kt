package realtime

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.soldedor.egov.ui.scanqr.ScanQrFragment

/**
 * Watches the holder's "qr_scan" node while a digital ID request waits there. Once the request
 * is gone from the node (the holder accepted or rejected it) the listener stops and the scan
 * screen fetches the answer.
 */
class ScanQrValueListener(
    private val reference: DatabaseReference,
    private val fragment: ScanQrFragment
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        val trackingNo = fragment.viewModel.uiState.value.reference ?: return
        if (snapshot.children.none { it.key == trackingNo }) {
            reference.removeEventListener(this)
            fragment.viewModel.inquire()
        }
    }

    override fun onCancelled(error: DatabaseError) {
        reference.removeEventListener(this)
    }
}
