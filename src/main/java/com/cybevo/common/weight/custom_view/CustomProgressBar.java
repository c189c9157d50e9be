/*
 * Draws a horizontal pill-shaped bar: a rounded background in bgColor, plus a rounded progress
 * shape of the same size in progressColor, slid left so that only a percent-long part overlaps.
 * Optional text sits at the progress end. Both shapes go into an offscreen layer, where the
 * progress paint's SRC_IN mode keeps only pixels over the background, so the progress keeps the
 * pill's rounded ends. percent is a fraction from 0 to 1, read from XML or set by setPercent,
 * which startAnimator also drives through ObjectAnimator.
 */
package com.cybevo.common.weight.custom_view;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.cybevo.common.R;

public class CustomProgressBar extends View {

    //--------------------------param--------------------------
    private int bgColor = Color.BLACK;
    private int progressColor = Color.RED;
    private int progressTextColor = Color.RED;
    private Context context;
    /**
     * Fraction of the bar filled, 0 to 1. setPercent clamps to that range, but the XML value is
     * stored as read.
     */
    private float percent = 0;
    /**
     * 是否显示进度百分比
     */
    private boolean isShowProgressText = false;
    /**
     * 进度的文字
     */
    private String dwawText;
    /**
     * 文字的绘制方式
     * 0不绘制
     * 1文字在圆里
     * 2文字在圆外
     * 3超过一半绘制在圆里
     */
    private int dwawTextWay;


    private static final String TAG = "测量";

    /**
     * Reads no attributes, so the field defaults apply: black background, red progress and text,
     * no text shown, percent 0.
     */
    public CustomProgressBar(Context context) {
        super(context);
        this.context = context;
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * 获取自定义属性
     *
     * @param context
     * @param attrs
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Each default matches the field initialiser, so views built with or without attributes
        // start alike.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBar);
        bgColor = typedArray.getColor(R.styleable.CustomProgressBar_cpb_background_color, Color.BLACK);
        progressColor = typedArray.getColor(R.styleable.CustomProgressBar_cpb_progress_color, Color.RED);
        progressTextColor = typedArray.getColor(R.styleable.CustomProgressBar_cpb_progress_text_color, Color.RED);
        isShowProgressText = typedArray.getBoolean(R.styleable.CustomProgressBar_cpb_is_show_progress_text, false);
        dwawTextWay = typedArray.getInt(R.styleable.CustomProgressBar_cpb_draw_text_way, 0);
        dwawText = typedArray.getString(R.styleable.CustomProgressBar_cpb_draw_text);
        percent = typedArray.getFloat(R.styleable.CustomProgressBar_cpb_percent, 0);
        // recycle hands the array back for reuse, so it must come after the last read.
        typedArray.recycle();
    }

    /**
     * 设置占比
     *
     * @param percent
     */
    public void setPercent(float percent) {
        // Clamps into 0..1 and only redraws on a real change, e.g. 1.3 becomes 1 and -0.2 becomes
        // 0. ObjectAnimator in startAnimator calls this setter by name on every frame.
        percent = percent < 0 ? 0 : percent > 1 ? 1 : percent;
        if (this.percent != percent) {
            this.percent = percent;
            invalidate();
        }

    }

    /**
     * Reused across draws. progressRectF also gives drawInText and drawOutText the x position of
     * the progress end.
     */
    private RectF backgroundRectF = new RectF();
    private RectF progressRectF = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The corner radius is half the full view height, padding included, and it also becomes
        // the text size below.
        float radius = height / 2f;
        //---------------------------background drawing start------------------------------------
        int layerId = canvas.saveLayer(0, 0, width, height, null);
        backgroundRectF.left = getPaddingStart();
        backgroundRectF.top = getPaddingTop();
        backgroundRectF.right = width - getPaddingEnd();
        backgroundRectF.bottom = height - getPaddingBottom();
        canvas.drawRoundRect(backgroundRectF, radius, radius, getPaint());
        //---------------------------background drawing end  ------------------------------------

        progressRectF.left = backgroundRectF.left - backgroundRectF.width() + percent * backgroundRectF.width();
        progressRectF.top = backgroundRectF.top;
        progressRectF.right = progressRectF.left + backgroundRectF.width();
        progressRectF.bottom = backgroundRectF.bottom;
        canvas.drawRoundRect(progressRectF, radius, radius, getProgressPaint());
        // The text is drawn after the layer is merged, so SRC_IN does not clip it.
        canvas.restoreToCount(layerId);
        // Below 10% no text is drawn, whatever the mode.
        if (isShowProgressText && percent >= 0.1f) {
            TextPaint textPaint = getTextPaint();
            textPaint.setTextSize((radius));
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Without a fixed text the percent is written anew on each draw, so it follows the bar.
            String progressText = dwawText;
            if (progressText == null || progressText.isEmpty()) {
                // The cast truncates, so 0.456 shows as 45%.
                int i = (int) (percent * 100);
                progressText = i + "%";
            }
            Log.i(TAG, "onDraw: width：" + width);
            Log.i(TAG, "onDraw: percent * width：" + percent * width);
            Log.i(TAG, "onDraw: textPaint.measureText(progressText)：" + textPaint.measureText(progressText));
            Log.i(TAG, "onDraw: height / 5f：" + ((height / 5f)));
            Log.i(TAG, "onDraw:" + (percent * width - textPaint.measureText(progressText) - (height / 5f)));

            // Mode 3 puts the text inside the bar above half and after its end otherwise. Values
            // other than 1 to 3 draw nothing.
            switch (dwawTextWay) {
                case 0:
                    //不绘制
                    break;

                case 1:
                    drawInText(canvas, width, height, radius, textPaint, fontMetrics, progressText);
                    break;
                case 2:
                    drawOutText(canvas, width, height, radius, textPaint, fontMetrics, progressText);
                    break;
                case 3:
                    if (percent > 0.5) {
                        drawInText(canvas, width, height, radius, textPaint, fontMetrics, progressText);
                    } else {
                        drawOutText(canvas, width, height, radius, textPaint, fontMetrics, progressText);
                    }
                    break;
            }
        }
    }

    /**
     * 绘制圆内的文字
     * @param canvas
     * @param width
     * @param height
     * @param radius
     * @param textPaint
     * @param fontMetrics
     * @param dwawText
     */
    private void drawInText(Canvas canvas, int width, int height, float radius, TextPaint textPaint, Paint.FontMetrics fontMetrics, String dwawText) {
        // Right-aligns the text one fifth of the height before the progress end. The baseline
        // radius - descent + (descent - ascent) / 2 centres the glyph box on the middle line;
        // ascent -30 and descent 8 put the baseline 11 px below it.
        canvas.drawText(dwawText, progressRectF.right - textPaint.measureText(dwawText) - (height / 5f), radius - fontMetrics.descent + (fontMetrics.descent -
                fontMetrics.ascent) / 2, textPaint);
    }

    /**
     * 绘制圆外的文字
     * @param canvas
     * @param width
     * @param height
     * @param radius
     * @param textPaint
     * @param fontMetrics
     * @param dwawText
     */
    private void drawOutText(Canvas canvas, int width, int height, float radius, TextPaint textPaint, Paint.FontMetrics fontMetrics, String dwawText) {
        // Starts the text one fifth of the height past the progress end, with the same vertical
        // centring as drawInText.
        canvas.drawText(dwawText, progressRectF.right + (height / 5f), radius - fontMetrics.descent + (fontMetrics.descent -
                fontMetrics.ascent) / 2, textPaint);
    }

    /**
     * 获取占比
     *
     * @return
     */
    public float getPercent() {
        return percent;
    }

    /**
     * 获取文字画笔
     *
     * @return
     */
    private TextPaint getTextPaint() {
        // A fresh paint is built on each draw; onDraw sets its text size.
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressTextColor);
        return paint;
    }

    /**
     * 获取进度画笔
     *
     * @return
     */
    private Paint getProgressPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressColor);
        // SRC_IN keeps only pixels where the layer already holds background, which clips the
        // progress to the rounded shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        return paint;
    }

    /**
     * 设置颜色
     *
     * @param progressColor
     * @param bgColor
     */
    public void setProgressColor(int progressColor, int bgColor) {
        // Does not invalidate; the new colours appear at the next draw.
        this.progressColor = progressColor;
        this.bgColor = bgColor;
    }


    /**
     * 获取背景画笔
     *
     * @return
     */
    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        return paint;
    }

    /**
     * 播放动画，自定义属性percent，移动
     *
     * @param interpolator
     * @param time
     */
    public void startAnimator(TimeInterpolator interpolator, Long time) {
        // Animates percent from 0 to its current value, so set the target with setPercent first.
        // time is unboxed for setDuration, so it must not be null.
        if (interpolator == null) {
            interpolator = new AccelerateInterpolator();
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "percent", 0f, percent);
        anim.setInterpolator(interpolator);
        anim.setDuration(time);
        anim.start();
    }
}
