/*
 * Wraps a single content child declared in XML and shows exactly one of four views at a time:
 * loading, empty, failed or that content. The loading, empty and failed views are inflated on
 * demand by setLoadView, setEmptyView and setFailedView, added hidden and centred, and then
 * updateViewState makes visible only the view matching mState. The retry buttons on the empty and
 * failed views forward clicks to the OnAgainRequestListener held in a field. setLoadEmptyError is
 * the one-call setup: it builds the loading view, applies default texts to any existing empty and
 * failed views, and leaves the layout in the loading state.
 */
package com.cybevo.common.weight.load_page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cybevo.common.R;
import com.cybevo.common.ui.dialog.loading.AVLoadingIndicatorView;
import com.cybevo.common.ui.dialog.loading.BallZigZagIndicator;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;

public class CustomLayout extends FrameLayout {
    /**
     * These four values are the only ones setState accepts; each picks which child updateViewState
     * makes visible.
     */
    public static final int START_EMPTY   = 0;
    public static final int START_FAILED  = 1;
    public static final int START_SUCCESS = 2;
    public static final int START_LOADING = 3;

    //当前显示的视图状态
    private int mState = START_LOADING;
    //空状态
    private View mEmptyView;
    //错误状态
    private View mFailedView;
    //加载状态
    private View mLoadView;
    //成功状态
    private View mContentView;
    //重新请求按钮
    private Button sButAgainRequest;
    //布局加载器
    protected LayoutInflater mInflater;
    //重新请求事件监听
    private OnAgainRequestListener  requestListener;
    /**
     * Widgets found inside the inflated state layouts; each is replaced whenever its state view is
     * re-inflated, and stays null until then.
     */
    private TextView                tvEmptyText;
    private TextView                tvFailedText;
    private ImageView               ivEmptyIcon;
    private ImageView               ivFailedIcon;
    private Button                  sButFailedAgainRequest;
    private AVLoadingIndicatorView  avIdLoad;

    public CustomLayout(@NonNull Context context) {
        super(context);
        // The inflater is kept so state views can be created later; all three constructors set it
        // the same way.
        mInflater = LayoutInflater.from(context);
    }

    public CustomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
    }

    public CustomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
    }

    public void setLoadEmptyError(OnAgainRequestListener requestListener) {
        setLoadView();
        // setEmptyData and setFailedData act only when the empty or failed view was already
        // created, so without an earlier setEmptyView or setFailedView these two calls change
        // nothing.
        setEmptyData(Utils.getString(R.string.data_empty),R.mipmap.no_member);
        setFailedData(Utils.getString(R.string.data_error),R.mipmap.load_error);
        // The data setters switch mState to empty and then to failed, so the state is set back to
        // loading last.
        setState(START_LOADING);
        // Setting the listener after the views exist still works, because the click handlers read
        // the field at click time.
        setOnAgainRequestListener(requestListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 获得CustomLayout总布局下的子布局个数，CustomLayout只允许有一个子布局
        if (getChildCount() > 1) {
            throw new IllegalStateException("======================== CustomLayout 只允许有一个子布局 ========================");
        }
        //唯一的子布局作为内容布局
        mContentView = getChildAt(0);
        // This is null when the layout has no child, in which case the success state shows
        // nothing.
        if (mContentView != null) {
            // The content starts hidden because the initial state is loading.
            mContentView.setVisibility(GONE);
        }
    }

    /**
     * 获取当前状态
     */
    public int getStateCurrent(View status) {
        return mState;
    }

    public int getState() {
        return mState;
    }

    //配置空数据
    public void setEmptyView(String dataText, int resId) {
       // Removing the old empty view first keeps repeated calls from stacking several copies in
       // the hierarchy.
       removeView(mEmptyView);
       //Inflate 布局
       mEmptyView = mInflater.inflate(R.layout.custom_empty_layout, this, false);
       
       tvEmptyText = (TextView)mEmptyView.findViewById(R.id.tvEmptyText);
       ivEmptyIcon = (ImageView)mEmptyView.findViewById(R.id.ivEmptyIcon);
       sButAgainRequest = mEmptyView.findViewById(R.id.sButAgainRequest);

       tvEmptyText.setText(dataText);
       ivEmptyIcon.setBackgroundResource(resId);

       if(sButAgainRequest != null){
           // The lambda looks up requestListener only when clicked, so a listener registered later
           // still gets the click.
           sButAgainRequest.setOnClickListener(view -> {
               if(requestListener != null){
                   requestListener.onAgainRequestClick();
               }
           });
       }
       addStateView(mEmptyView);
       // The new view is added hidden; it appears only if mState is already START_EMPTY, because
       // this method does not change the state itself.
       updateViewState();
    }

    //配置空数据
    public void setEmptyView(String dataText ,String btnText, int resId) {
        // Same as the two-argument version, except that it also sets the retry button's caption.
        removeView(mEmptyView);
        //Inflate 布局
        mEmptyView = mInflater.inflate(R.layout.custom_empty_layout, this, false);

        tvEmptyText = (TextView)mEmptyView.findViewById(R.id.tvEmptyText);
        ivEmptyIcon = (ImageView)mEmptyView.findViewById(R.id.ivEmptyIcon);
        sButAgainRequest = mEmptyView.findViewById(R.id.sButAgainRequest);

        tvEmptyText.setText(dataText);
        ivEmptyIcon.setBackgroundResource(resId);
        sButAgainRequest.setText(btnText);

        if(sButAgainRequest != null){
            sButAgainRequest.setOnClickListener(view -> {
                if(requestListener != null){
                    requestListener.onAgainRequestClick();
                }
            });
        }
        addStateView(mEmptyView);
        updateViewState();
    }

    /**
     * 设置空数据展示内容
     *
     * @param dataText 暂无数据
     * @param resId    图标资源
     */
    private void setEmptyData(String dataText, int resId) {
        // This is a no-op until an empty view exists; a null text or a resId of 0 keeps the
        // current value, yet the state still switches to empty.
        if (mEmptyView != null) {
            if (dataText != null) {
                tvEmptyText.setText(dataText);
            }

            if (resId != 0){
                ivEmptyIcon.setBackgroundResource(resId);
            }
            mState = START_EMPTY;
            updateViewState();
        }
    }


    public void setFailedView(String dataText,int resId){
        // Built like the empty view: any old copy is removed, then the view is inflated, filled in
        // and added hidden, with its retry button wired to the shared listener.
        removeView(mFailedView);
        //Inflate 布局
        mFailedView = mInflater.inflate(R.layout.custom_failed_layout, this, false);
        sButFailedAgainRequest = mFailedView.findViewById(R.id.sButFailedAgainRequest);
        tvFailedText = (TextView)mFailedView.findViewById(R.id.tvFailedText);
        ivFailedIcon = (ImageView)mFailedView.findViewById(R.id.ivFailedIcon);

        tvFailedText.setText(dataText);
        ivFailedIcon.setBackgroundResource(resId);

        if(sButFailedAgainRequest != null){
            sButFailedAgainRequest.setOnClickListener(view -> {
                if(requestListener != null){
                    requestListener.onAgainRequestClick();
                }
            });
        }
        addStateView(mFailedView);
        updateViewState();
    }

    /**
     * 设置错误显示文案
     */
    private void setFailedData(String dataText, int resId) {
        // This is a no-op until a failed view exists; a null text or a resId of 0 keeps the
        // current value, and the state becomes START_FAILED.
        if (mFailedView != null) {
            if (dataText != null) {
                tvFailedText.setText(dataText);
            }

            if (resId != 0){
                ivFailedIcon.setBackgroundResource(resId);
            }
            mState = START_FAILED;
            updateViewState();
        }
    }

    public void setLoadView(){
       removeView(mLoadView);
        //Inflate 布局
       mLoadView = mInflater.inflate(R.layout.custom_load_layout, this, false);

       avIdLoad = (AVLoadingIndicatorView) mLoadView.findViewById(R.id.avIdLoad);
       // The spinner animation is fixed to the zig-zag ball indicator each time the loading view
       // is rebuilt.
       avIdLoad.setIndicator(new BallZigZagIndicator());

       addStateView(mLoadView);
       updateViewState();
    }

    /**
     * 添加空布局，错误布局，加载布局
     */
    private void addStateView(View view) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Existing params are reused only if they are FrameLayout params, since the gravity
            // cast below needs that type; otherwise the view wraps its content.
            if (!(layoutParams != null && layoutParams instanceof LayoutParams)) {
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            ((LayoutParams) layoutParams).gravity = Gravity.CENTER;
            // It starts hidden so that updateViewState alone decides visibility.
            view.setVisibility(GONE);
            addView(view, layoutParams);
        }
    }

    /**
     * 设置布局展示状态
     */
    public void setState(int state){
        LogUtils.d("接收到状态"+state);
        // For example, setState(2) shows the content, while setState(4) throws before mState
        // changes.
        if (state == START_EMPTY || state == START_FAILED ||
                state == START_SUCCESS || state == START_LOADING) {
            mState = state;
            updateViewState();
        } else {
            throw new IllegalStateException("================ 只允许指定以上四种模块 ================");
        }
    }

    /**
     * 自定义布局显示方法
     */
    private void updateViewState(){
        // Each state view is shown only when mState matches it, and any view not yet created is
        // skipped; with mState 1, only the failed view is visible.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(mState == START_EMPTY ? VISIBLE : GONE);
        }

        if (mFailedView != null) {
            mFailedView.setVisibility(mState == START_FAILED ? VISIBLE : GONE);
        }

        if (mContentView != null) {
            mContentView.setVisibility(mState == START_SUCCESS ? VISIBLE : GONE);
        }

        if (mLoadView != null) {
            mLoadView.setVisibility(mState == START_LOADING ? VISIBLE : GONE);
        }
    }


    /**
     * 重新请求按钮点击事件监听回调接口
     */
    public interface OnAgainRequestListener {
        /**
         * Invoked by the retry button on both the empty view and the failed view.
         */
        void onAgainRequestClick();
    }

    /**
     * 设置重新请求监听
     **/
    public void setOnAgainRequestListener(OnAgainRequestListener requestListener) {
        this.requestListener = requestListener;
    }
}
