package app.widgets

import android.speech.tts.TextToSpeech
import i1.g0_2
import java.util.Locale

class TtsInitListener(val tts: g0_2<TextToSpeech?>) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        // On a failed init the language stays unset, and a null engine is skipped.
        if (status == TextToSpeech.SUCCESS)
            tts.value?.setLanguage(Locale.US)
    }
}
