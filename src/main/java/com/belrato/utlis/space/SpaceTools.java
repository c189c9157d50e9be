/*
 * Queues text strings and speaks them one at a time through a cloud speech synthesizer, using a
 * single shared instance. startSpace appends non-empty text and, when nothing is marked as
 * playing, hands the head of the list to a cached thread pool, which builds a synthesizer and
 * starts speaking. The listener's completion callback removes the head and calls startSpace with
 * an empty string to move on to the next item. videoState, guarded by the instance lock, marks
 * that an item has been dispatched or is playing.
 */
package com.belrato.utlis.space;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpaceTools {

    private static SpaceTools instance;

    private SpaceTools() {
    }

    public static SpaceTools getInstance() {

        // Locking on the class for every call keeps two threads from each creating their own
        // instance.
        synchronized (SpaceTools.class) {
            if (instance == null) {
                instance = new SpaceTools();
            }
        }
        return instance;
    }

    private LinkedList<String> spaceList = new LinkedList<>();
    private boolean videoState = false;

    public synchronized void startSpace(String content) {
        // An empty string adds nothing; onCompleted passes one to ask for the next queued item.
        if(!"".equals(content)){
            spaceList.add(content);
        }
        // videoState is set when playback of the head item is dispatched, so a second call made
        // before speech begins does not start the same head item again.
        if (videoState) {
            return;
        }
        if (spaceList.isEmpty()) {
            return;
        }

        videoState = true;
        // The head stays in the list while it plays and only onCompleted removes it, so the first
        // element is the item being spoken.
        String head = spaceList.get(0);
        mExecutorService.execute(() -> broadcastVoice(head));
    }


    private SynthesizerListener mSynListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            LogUtils.d("语音播报开始");
            videoState = true;
        }

        @Override
        public void onSpeakPaused() {
            LogUtils.d("语音播报暂停");
        }

        @Override
        public void onSpeakResumed() {
            LogUtils.d("语音播报开始");
        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            LogUtils.d("语音播报结束  成功/结束");
            // Holding the instance lock keeps the removal and restart from interleaving with a
            // startSpace call on another thread; for example, with [a, b] queued, a's completion
            // leaves [b] and dispatches b.
            synchronized (SpaceTools.this) {
                videoState = false;
                spaceList.removeFirst();
                startSpace("");
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
            LogUtils.d("onEvent");
        }
    };

    private ExecutorService mExecutorService = Executors.newCachedThreadPool();

    private void broadcastVoice(String content) {
        int code = 0;
        try {
            // A new synthesizer is created and configured for each item, then started with the
            // shared listener.
            SpeechSynthesizer speechSynthesizer = SpeechSynthesizer.createSynthesizer(Utils.getContext(), null);
            speechSynthesizer.setParameter("params", null);
            speechSynthesizer.setParameter("engine_type", "cloud");
            speechSynthesizer.setParameter("voice_name", "xiaoyan");
            speechSynthesizer.setParameter("speed", "50");
            speechSynthesizer.setParameter("pitch", "50");
            speechSynthesizer.setParameter("volume", "80");
            speechSynthesizer.setParameter("stream_type", "3");
            speechSynthesizer.setParameter("request_audio_focus", "true");

            code = speechSynthesizer.startSpeaking(content, mSynListener);
            // On a nonzero code the flag is cleared so a later startSpace call can dispatch the
            // head again; the item itself is not removed from the list.
            if (code != 0) {
                synchronized (SpaceTools.this) {
                    videoState = false;
                }
                // 21001: speech component not installed
                if (code == 21001) {
                    LogUtils.d("语音组件未安装");
                } else {
                    LogUtils.d("语音合成失败,错误码: ");
                }
            } else {
                LogUtils.d("语音播报成功");
            }
        } catch (Exception e) {
            synchronized (SpaceTools.this) {
                videoState = false;
            }
            e.printStackTrace();
        }
    }

}
