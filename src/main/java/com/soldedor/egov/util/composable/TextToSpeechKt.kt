package com.soldedor.egov.util.composable

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import java.util.Locale

/**
 * The device's text-to-speech engine for as long as the calling composable stays; null until the
 * engine is ready (and after it fails to start).
 */
@Composable
fun rememberTextToSpeech(): MutableState<TextToSpeech?> {
    val context = LocalContext.current
    val state = remember { mutableStateOf<TextToSpeech?>(null) }
    DisposableEffect(context) {
        lateinit var engine: TextToSpeech
        engine = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                engine.language = Locale.getDefault()
                state.value = engine
            }
        }
        onDispose {
            engine.stop()
            engine.shutdown()
            state.value = null
        }
    }
    return state
}

/**
 * Whether [engine] is speaking, held in composition state so that what reads it redraws when the
 * engine starts or stops; the engine's utterance progress listener sets it.
 */
@Composable
fun rememberSpeakingState(engine: TextToSpeech?): MutableState<Boolean> {
    val speaking = remember { mutableStateOf(false) }
    LaunchedEffect(engine) {
        engine?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) { speaking.value = true }
            override fun onDone(utteranceId: String?) { speaking.value = false }
            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) { speaking.value = false }
            override fun onStop(utteranceId: String?, interrupted: Boolean) { speaking.value = false }
        })
    }
    return speaking
}
