/*
 * Stand-in for iFlytek MSC com.iflytek.cloud.SpeechSynthesizer. Plain: there is no speech engine
 * here, so nothing is heard. startSpeaking accepts the text (returns 0) and reports onSpeakBegin
 * and then onCompleted(null) to the listener on the main thread, as a finished speaking would;
 * parameters change nothing.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    public void setParameter(String key, String value) {
    }

    /**
     * Nothing is spoken in this stub: the listener gets onSpeakBegin and onCompleted(null) at
     * once, with no buffer or speak progress events.
     */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onSpeakBegin();
                listener.onCompleted(null);
            });
        }
        return 0;
    }
}
