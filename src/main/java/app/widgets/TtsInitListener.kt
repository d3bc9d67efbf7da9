package app.widgets

import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableState
import java.util.Locale

/**
 * Sets the shared engine to US English once init succeeds. Any other status, or a null engine,
 * changes nothing.
 */
class TtsInitListener(val tts: MutableState<TextToSpeech?>) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS)
            tts.value?.setLanguage(Locale.US)
    }
}
