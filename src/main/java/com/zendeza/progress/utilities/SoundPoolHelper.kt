package com.zendeza.progress.utilities

import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Plays the short prompt sounds: 1 when a record is added or a todo checked, 2 when a task is
 * finished, 3 when a focus session ends. The app ships no sound files, so each id is a short tone
 * of its own.
 */
object SoundPoolHelper {

    private val toneGenerator by lazy { ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80) }

    fun playSound(soundId: Int) {
        when (soundId) {
            1 -> toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 120)
            2 -> toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK, 300)
            3 -> toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 600)
            // Any other id plays nothing.
        }
    }
}
