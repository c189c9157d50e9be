/*
 * Draws a circular progress ring: a full grey track, two arcs that start at twelve o'clock and run
 * clockwise, and a filled dot at the end of the second arc. Progress values are whole numbers out
 * of 100. The plain setters clamp them and keep the second at or below the first, then invalidate,
 * so onDraw recomputes all geometry from the current size, padding and stroke widths. The timed
 * setters start a ProgressThread, which posts one step at a time to ProgressHandler; the handler
 * writes the value on the view's thread and redraws. Sizes passed to setters are in dp and are
 * stored in pixels through dp2Px.
 */
package com.cybevo.common.weight.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    /**
     * This constructor sets up the view with the default look, as no attributes are given.
     */
    public CircleProgressBar(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Created in initView on the thread that builds the view, so the no-argument Handler
     * constructor ties it to that thread's Looper. ProgressThread posts here, so the progress
     * fields and invalidate are only touched on that thread.
     */
    private ProgressHandler progressHandler;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private Paint firstProgressPaint;
    private Paint secondProgressPaint;
    private Paint maxProgressPaint;
    private Paint dotPaint;

    /**
     * Last measured or laid-out size in pixels, padding included; onMeasure and onSizeChanged
     * write it and onDraw reads it.
     */
    private int height;
    private int width;

    //最大进度
    private final int maxProgress=100;

    //第一个进度颜色
    private int firstProgressColor;
    //第二个进度颜色
    private int secondProgressColor;
    //最大进度颜色
    private int maxProgressColor;
    //头部小点点颜色
    private int dotColor;

    //第一个进度宽度
    private float firstProgressWidth;
    //第二个进度宽度
    private float secondProgressWidth;
    //最大进度宽度
    private float maxProgressWidth;

    //头部小点的直径
    private float dotDiameter;

    /**
     * Message codes that tell ProgressHandler which progress field a step updates.
     */
    private static final int whatFirstProgress = 100;
    private static final int whatSecondProgress = 101;

    //第一个进度
    private int firstProgress;
    //第二个进度
    private int secondProgress;

    /**
     * Bounds reused on every draw for the track and the two arcs, so onDraw allocates no
     * rectangles.
     */
    private RectF firstRectF;
    private RectF secondRectF;
    private RectF maxRectF;

    private boolean canDisplayDot;//是否显示小点点

    /**
     * Sets the defaults shared by both constructors: a 4 dp stroke for the track and both arcs, a
     * 4 dp dot, one blue colour for the arcs and the dot, and a light grey track. attrs is not
     * read here, so XML attributes do not change this look. The int casts truncate pixel sizes,
     * e.g. 4 dp at density 2.625 gives 10.5 and is stored as 10.
     */
    private void initView(Context context, AttributeSet attrs){
        canDisplayDot = true;
        progressHandler = new ProgressHandler();

        maxProgressWidth = (int) ((dp2Px(4)));
        maxProgressColor = Color.parseColor("#DCDCDC");
        maxProgressPaint = new Paint();
        maxProgressPaint.setAntiAlias(true);
        maxProgressPaint.setStyle(Paint.Style.STROKE);
        maxProgressPaint.setStrokeWidth(maxProgressWidth);
        maxProgressPaint.setColor(maxProgressColor);

        firstProgressWidth = (int) ((dp2Px(4)));
        firstProgressColor = Color.parseColor("#207DFC");
        firstProgressPaint = new Paint();
        firstProgressPaint.setAntiAlias(true);
        firstProgressPaint.setStyle(Paint.Style.STROKE);
        firstProgressPaint.setStrokeWidth(firstProgressWidth);
        firstProgressPaint.setColor(firstProgressColor);

        secondProgressWidth = (int) ((dp2Px(4)));
        secondProgressColor = Color.parseColor("#207DFC");
        secondProgressPaint = new Paint();
        secondProgressPaint.setAntiAlias(true);
        secondProgressPaint.setStyle(Paint.Style.STROKE);
        secondProgressPaint.setStrokeWidth(secondProgressWidth);
        secondProgressPaint.setColor(secondProgressColor);

        dotColor = Color.parseColor("#207DFC");
        dotDiameter = ((int) dp2Px((int)4));
        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(dotColor);

        firstRectF = new RectF(0, 0, 0, 0);
        secondRectF = new RectF(0, 0, 0, 0);
        maxRectF = new RectF(0, 0, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Each side is measured separately; the ring stays round only because onDraw takes its
        // radius from the shorter side, not because the sides are forced equal here.
        width = measureWidth(widthMeasureSpec);
        height = measureHeight(heightMeasureSpec);

        // MUST CALL THIS
        setMeasuredDimension(width, height);

    }

    private int measureWidth(int measureSpec) {
        int preferred = getSuggestedMinimumWidth();
        return getMeasurement(measureSpec, preferred, getPaddingLeft() + getPaddingRight());
    }

    /**
     * Turns one measure spec into a size. EXACTLY returns the given size. AT_MOST returns the
     * larger of the given size and preferred plus padding, so a 300 px limit with minimum 0 and
     * padding 20 gives 300. Any other mode returns preferred plus padding, e.g. 0 + 20 = 20 when
     * no minimum is set.
     */
    private int getMeasurement(int measureSpec, int preferred, int padding) {
        int specSize = View.MeasureSpec.getSize(measureSpec);
        int measurement = 0;

        int mode = View.MeasureSpec.getMode(measureSpec);

        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                // This means the size of this view has been given.
                measurement = specSize;
                break;
            case View.MeasureSpec.AT_MOST:
                // Take the larger of the preferred size and
                // the given size.
                measurement = Math.max(preferred + padding, specSize);
                break;
            default:
                measurement = preferred + padding;
                break;
        }

        return measurement;
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec
     *            A measureSpec packed into an int
     *
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {
        int preferred = getSuggestedMinimumHeight();
        return getMeasurement(measureSpec, preferred, getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // How far each rectangle is pulled in so that a stroke's outer edge lines up with the
        // dot's outer edge. With equal stroke and dot sizes the offset is 0; a stroke 4 px thinner
        // than the dot moves in by 2 px.
        float maxOffest = (dotDiameter-maxProgressWidth) * 0.5f;
        float firstOffest = (dotDiameter-firstProgressWidth) * 0.5f;
        float secondOffest = (dotDiameter-secondProgressWidth) * 0.5f;

        // These are half of the padded width and height, used both as the centre and as the base
        // radius; the canvas is shifted by the left and top padding so this centre is correct.
        float viewWith = (width - getPaddingLeft() - getPaddingRight())/2f;
        float viewHeight = (height - getPaddingTop() - getPaddingBottom())/2f;
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());

        float maxRadius;
        float firstRadius;
        float secondRadius;

        // The shorter side sets the radius so the ring fits in the view. Half of each stroke lies
        // outside its arc's path, hence the half-width subtraction. With no padding, a 200 × 100
        // px view and 8 px strokes, viewHeight is 50 and every radius is 46.
        if (getWidth() >= getHeight()){
            maxRadius=(viewHeight- maxProgressWidth/2f);
            firstRadius=(viewHeight- firstProgressWidth/2f);
            secondRadius=(viewHeight- secondProgressWidth/2f);
        }else {
            maxRadius=(viewWith- maxProgressWidth/2f);
            firstRadius=(viewWith- firstProgressWidth/2f);
            secondRadius=(viewWith- secondProgressWidth/2f);
        }

        //第一个画圆所需的 左、上、右、下的（顶点）坐标，其中 left、top是圆的中心坐标向左切割圆的半径的坐标，bottom、right是圆的中心坐标向右切割圆的半径的坐标，打起双引号是为了强调圆切成正方框，并找到正方框的左上、右下顶点坐标
        maxRectF.left = viewWith - maxRadius + maxOffest;
        maxRectF.right = viewWith + maxRadius - maxOffest;
        maxRectF.top = viewHeight - maxRadius + maxOffest;
        maxRectF.bottom = viewHeight + maxRadius - maxOffest;

        firstRectF.left = viewWith - firstRadius + firstOffest;
        firstRectF.right = viewWith + firstRadius - firstOffest;
        firstRectF.top = viewHeight - firstRadius + firstOffest;
        firstRectF.bottom = viewHeight + firstRadius - firstOffest;

        secondRectF.left = viewWith - secondRadius + secondOffest;
        secondRectF.right = viewWith + secondRadius - secondOffest;
        secondRectF.top = viewHeight - secondRadius + secondOffest;
        secondRectF.bottom = viewHeight + secondRadius - secondOffest;


        // The full 360° track is drawn first so that both progress arcs paint over it.
        canvas.drawArc(maxRectF, 0f, 360f, false, maxProgressPaint);//画最大圆的底边

        //第一个进度条度数
        float firstSweep = firstProgress * 360f / maxProgress;
        //第二个进度条度数
        float secondSweep = secondProgress * 360f / maxProgress;
        // A sweep of 25 out of 100 is 25 × 360 / 100 = 90°, a quarter turn from the top. The
        // second arc is drawn after the first, so where they overlap the second arc's colour
        // shows.
        canvas.drawArc(firstRectF, -90f, firstSweep , false, firstProgressPaint);//画第一个进度条
        canvas.drawArc(secondRectF, -90f, secondSweep, false, secondProgressPaint);//画第二个进度条

        //绘制进度条头部小点
        double pointCircleRadius = Math.min(viewWith, viewHeight) - dotDiameter * 0.5;//小圆点的运动半径
        // The dot travels on a circle whose radius is half the shorter padded side minus the dot's
        // own radius. Using sin for x and minus cos for y puts 0° at the top and turns clockwise,
        // matching the arcs. With centre (100, 50), path radius 46 and secondProgress 25, the
        // angle is π/2 and the dot lands at (146, 50) on the right.
        float angle = (float) (secondSweep * Math.PI / 180);//角度转弧度
        float dxPoint = (float) (viewWith + pointCircleRadius * Math.sin(angle));
        float dyPoint = (float) (viewHeight - pointCircleRadius * Math.cos(angle));
        // The position is computed even when the dot is hidden; the flag only skips the drawing.
        if (canDisplayDot){
            canvas.drawCircle(dxPoint, dyPoint, dotDiameter * 0.5f,dotPaint);
        }
        // Undoes the padding translate so later drawing on this canvas is not shifted.
        canvas.restore();


    }

    /**
     * The new diameter takes effect at the next draw, through the offsets, the dot's path radius
     * and its size. Arc widths already set are not re-capped against it.
     */
    public void setDotDiameter(float dotDiameter){
        this.dotDiameter = dp2Px(dotDiameter);
        dotPaint.setStrokeWidth(this.dotDiameter);
        invalidate();
    }

    /**
     * The colour setters update only the paint and do not invalidate, so a change shows at the
     * next redraw.
     */
    public void setDotColor(int dotColor){
        this.dotColor = dotColor;
        dotPaint.setColor(dotColor);
    }
    public void setMaxProgressColor(int maxProgressColor){
        this.maxProgressColor = maxProgressColor;
        maxProgressPaint.setColor(maxProgressColor);
    }
    public void setFirstProgressColor(int firstProgressColor){
        this.firstProgressColor = firstProgressColor;
        firstProgressPaint.setColor(firstProgressColor);
    }
    public int getFirstProgressColor() {
        return firstProgressColor;
    }
    public void setSecondProgressColor(int secondProgressColor) {
        this.secondProgressColor = secondProgressColor;
        secondProgressPaint.setColor(secondProgressColor);
    }
    public int getSecondProgressColor() {
        return secondProgressColor;
    }

    public int getFirstProgress() {
        return firstProgress;
    }
    //设置第一个进度，不带动画效果的.第二个进度不能超过此进度
    public void setFirstProgress(int firstProgress) {
        if (firstProgress>100){
            firstProgress = maxProgress;
        }else if (firstProgress<0){
            firstProgress = 0;
        }

        if (secondProgress>firstProgress){
            secondProgress = firstProgress;
        }else if (secondProgress<0){
            secondProgress = 0;
        }

        this.firstProgress = firstProgress;
        invalidate();
    }
    //设置第一个进度，显示动画,time动画执行时间
    public void setFirstProgress(int firstProgress,long time) {
        ProgressThread progressThread = new ProgressThread(firstProgress,whatFirstProgress,time);
        progressThread.start();
    }

    public int getSecondProgress() {
        return secondProgress;
    }
    //设置第二个进度，不带动画效果的.第一个进度不能小于此进度
    public void setSecondProgress(int secondProgress) {
        if (secondProgress>100){
            secondProgress = maxProgress;
        }else if (secondProgress<0){
            secondProgress = 0;
        }

        if (secondProgress>firstProgress){
            firstProgress = secondProgress;
        }

        this.secondProgress = secondProgress;
        invalidate();
    }

    //设置第二个进度，显示动画,time动画执行时间
    public void setSecondProgress(int secondProgress,long time) {
        ProgressThread progressThread = new ProgressThread(secondProgress,whatSecondProgress,time);
        progressThread.start();
    }

    public float getMaxProgressWidth() {
        return maxProgressWidth;
    }

    /**
     * Only switches the dot's drawing; its position is still derived from secondProgress.
     */
    public void setCanDisplayDot(boolean canDisplayDot) {
        this.canDisplayDot = canDisplayDot;
        invalidate();
    }

    /**
     * Takes dp. Unlike the arc widths it is not capped at the dot diameter, so a track wider than
     * the dot gets a negative offset and its rectangle grows outward.
     */
    public void setMaxProgressWidth(float maxProgressWidth) {
        this.maxProgressWidth = dp2Px(maxProgressWidth);
        maxProgressPaint.setStrokeWidth(this.maxProgressWidth);
        invalidate();
    }
    public float getFirstProgressWidth() {
        return firstProgressWidth;
    }

    /**
     * Converts dp to px and caps the result at dotDiameter, which keeps this arc's offset at 0 or
     * more. With an 8 px dot, 6 dp at density 2 is 12 px and is cut to 8.
     */
    public void setFirstProgressWidth(float firstProgressWidth) {
        this.firstProgressWidth = dp2Px(firstProgressWidth);
        if (this.firstProgressWidth>dotDiameter){
            this.firstProgressWidth = dotDiameter;
        }
        firstProgressPaint.setStrokeWidth(this.firstProgressWidth);
        invalidate();
    }

    public float getSecondProgressWidth() {
        return secondProgressWidth;
    }

    public void setSecondProgressWidth(float secondProgressWidth) {
        this.secondProgressWidth = dp2Px(secondProgressWidth);
        if (this.secondProgressWidth>dotDiameter){
            this.secondProgressWidth = dotDiameter;
        }
        secondProgressPaint.setStrokeWidth(this.secondProgressWidth);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the size fields in step with layout, since onDraw reads them rather than calling
        // getWidth and getHeight.
        width = w;
        height = h;
    }

    /**
     * Posts one message per step, 1 to mProgress, sleeping time / progress ms between them.
     * With 50 steps over 1000 ms each pause is 20 ms. A progress of 0 sends nothing and skips the
     * division.
     */
    private final class ProgressThread extends Thread{
        private int mProgress;
        private int mWhat;
        private long m_Time;

        public ProgressThread(int progress,int what,long time){
            mProgress = progress;
            mWhat = what;
            m_Time = time;
        }
        @Override
        public void run() {
            for (int i=1;i<=mProgress;i++){
                // Message.obtain takes a pooled message; arg1 carries the step value and what
                // selects the field.
                Message message = Message.obtain();
                message.arg1 = i;
                message.what = mWhat;
                progressHandler.sendMessage(message);
                // The integer division means 1000 ms over 3 steps sleeps 333 ms per step. The
                // first step is posted before any sleep.
                SystemClock.sleep(m_Time/mProgress);
            }
        }
    }
    /**
     * Applies posted steps: the message code picks the field, arg1 replaces its value, and
     * invalidate queues a redraw on the handler's thread.
     */
    private final class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (whatFirstProgress == msg.what){
                if (firstProgress>100){
                    firstProgress = maxProgress;
                }else if (firstProgress<0){
                    firstProgress = 0;
                }
                firstProgress = msg.arg1;

                invalidate();
            }else if (whatSecondProgress == msg.what){
                if (secondProgress>100){
                    secondProgress = maxProgress;
                }else if (secondProgress<0){
                    secondProgress = 0;
                }
                secondProgress = msg.arg1;

                invalidate();
            }
        }
    }

    /**
     * Converts dp to pixels with the display density, e.g. 4 dp at density 3 gives 12 px. It calls
     * getContext, so it only works once the view is constructed.
     */
    private float dp2Px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (dpValue * scale);
    }
}
