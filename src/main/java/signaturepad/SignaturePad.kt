package signaturepad

import android.content.Context

/** The signature pad of the digital signature screen; isCleared tells that the user wiped it. */
class SignaturePad(context: Context) :
    com.github.gcacace.signaturepad.views.SignaturePad(context, null) {
    var isCleared = false
}
