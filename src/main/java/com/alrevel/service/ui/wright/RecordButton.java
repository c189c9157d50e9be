/*
 * Turns one touch gesture into at most one voice file. On touch down it opens a MediaRecorder that
 * writes AMR narrow-band audio to a new cache file. The matching up or cancel event then either
 * reports the file or deletes it. audioPath is non-null only between a start and its finish, and
 * recorder is non-null only while a recorder is open; finishRecording reads both to decide what
 * happened.
 */
package com.alrevel.service.ui.wright;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;
import java.io.IOException;

/**
 * Hold to record a voice message: pressing starts the microphone recorder into the app's cache,
 * releasing stops it and hands the file and its length in seconds to the listener; sliding off
 * the button cancels. Where no microphone can be opened nothing is recorded and no file is handed
 * on.
 */
public class RecordButton extends AppCompatButton {

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }

    private OnFinishedRecordListener finishedListener;
    private MediaRecorder recorder;
    private String audioPath;
    private long startTime;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        finishedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN returns true so the view keeps receiving the UP or CANCEL of the same
        // gesture. Other actions, MOVE among them, go to the button's own handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                // The release point is in view coordinates, and the edges count as inside. A
                // finger lifted at x = -5 or at x = getWidth() + 1 cancels.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                finishRecording(!inside);
                // Runs for every UP, whether the recording was kept or cancelled.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture, such as a parent taking over the touch stream, always
                // discards the recording.
                finishRecording(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startRecording() {
        // The path and start time are set before the recorder is tried. If setup fails,
        // finishRecording still runs and deletes the file path. The millisecond stamp keeps names
        // apart between presses.
        audioPath = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        startTime = SystemClock.elapsedRealtime();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // After any setup failure recorder is null, which finishRecording reads as nothing
            // recorded.
            releaseRecorder();
        }
    }

    private void finishRecording(boolean cancel) {
        // No start since the last finish, for example a second UP, so there is nothing to stop or
        // report.
        if (audioPath == null) {
            return;
        }
        boolean recorded = recorder != null;
        if (recorded) {
            try {
                // stop can throw a RuntimeException, as it does when no data was captured. That
                // case counts as not recorded, and the file is deleted.
                recorder.stop();
            } catch (RuntimeException e) {
                recorded = false;
            }
        }
        releaseRecorder();
        // Whole seconds, truncated: a 2.9 s hold gives 2, and a hold under 1 s gives 0.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (cancel || !recorded) {
            new File(audioPath).delete();
        } else if (finishedListener != null) {
            finishedListener.onFinishedRecord(audioPath, seconds);
        }
        // Cleared last, so a repeated finish returns early and the next press starts fresh.
        audioPath = null;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
