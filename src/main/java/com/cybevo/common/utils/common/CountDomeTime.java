/*
 * Builds 60-second countdown timers that tick once per second. Each tick writes the remaining
 * seconds into a text view; when the timer ends, it disables that view and swaps the visibility of
 * two other views. createTime loads a shared animation into a static field on first use, then
 * returns a new instance.
 */
package com.cybevo.common.utils.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cybevo.common.R;

/**
 * 功能:常用工具类
 */

public class CountDomeTime {

    private static Animation animation;


    public static CountDomeTime createTime(Context context){
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(context,R.anim.animation_text);
        }

        return new CountDomeTime();
    }

    public CountDownTimer countDomeTimer(TextView view,View visible,View hid) {

        // The timer is returned unstarted, so the caller must call start(). The seconds are padded
        // to two digits: with 9000 ms left, the view shows 剩余09秒.
        return  new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000;
                view.setText(new StringBuilder().append("剩余")
                        .append(time < 10 ? "0" + time : time+"").append("秒")
                        .toString());
            }

            @Override
            public void onFinish() {

                view.setEnabled(false);
                visible.setVisibility(View.VISIBLE);
                hid.setVisibility(View.GONE);
            }
        };
    }
}
