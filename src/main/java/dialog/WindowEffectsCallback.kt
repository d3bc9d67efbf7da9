package dialog

import java.util.function.Consumer

/** Told whether cross-window blur is on, the progress dialog applies its active or inactive effects. */
class WindowEffectsCallback(private val progressDialog: ProgressDialog) : Consumer<Boolean> {
    override fun accept(blurEnabled: Boolean) {
        progressDialog.applyWindowEffects(blurEnabled)
    }
}
