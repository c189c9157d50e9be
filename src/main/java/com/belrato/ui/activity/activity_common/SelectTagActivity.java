/*
 * Lets the user build a list of selected tags and hand it back to the calling screen. The caller's
 * selection arrives in the launch bundle and is shown in the upper flow layout. The presenter then
 * fetches the shop's tags, which fill labeListData and its filtered copy showTagList, shown in the
 * lower layout. Tapping a tag moves it between alreadySelectTag and the two candidate lists, and
 * typing filters showTagList by substring. A new tag is created through the presenter and appended
 * to the selection, and the save button returns alreadySelectTag with result code 1.
 */
package com.belrato.ui.activity.activity_common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.bean.activity.AddTagBean;
import com.belrato.bean.fragment.LabeListBean;
import com.belrato.ui.adapter.activity.SelectTagAdapter;
import com.belrato.ui.adapter.flowlayout.FlowLayout;
import com.belrato.ui.adapter.flowlayout.TagFlowLayout;
import com.belrato.ui.listener.TextWatcherListener;
import com.belrato.ui.mvp.impl.SelectTagImpl;
import com.belrato.ui.mvp.presenter.SelectTagPresenter;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签页面
 */
public class SelectTagActivity extends BaseActivity<SelectTagImpl.SelectTagView, SelectTagPresenter<SelectTagImpl.SelectTagView>> implements SelectTagImpl.SelectTagView, View.OnClickListener, TextView.OnEditorActionListener {

    @BindView(R.id.fl_compile_layout)
    TagFlowLayout flCompileLayout;
    @BindView(R.id.fl_may_select)
    TagFlowLayout flMaySelect;
    @BindView(R.id.tv_tag_getError)
    TextView tvTagGetError;
    @BindView(R.id.sBut_hint_Tag)
    SuperButton sButHintTag;
    @BindView(R.id.sv_compile_Tag)
    ScrollView svCompileTag;
    @BindView(R.id.et_add_tag)
    EditText etAddTag;
    @BindView(R.id.tv_add_Tag)
    TextView tvAddTag;
    @BindView(R.id.tbv_save_tag)
    ToolBarView tbvSaveTag;

    /**
     * Candidate tags as fetched, minus any the user has moved into the selection; detectionTag
     * always filters from this list, so it must stay complete while a filter is active.
     */
    private List<LabeListBean> labeListData = new ArrayList<>();

    /**
     * Current selection and the list behind tagAdapter, so every change must be followed by
     * tagAdapter.notifyDataChanged(); the save button returns exactly this list.
     */
    private ArrayList<LabeListBean> alreadySelectTag = new ArrayList<>();
    /**
     * 标签adapter
     */
    private SelectTagAdapter tagAdapter, beanTagAdapter;

    /**
     * When reservedIndex equals this value (or 0), decideGroup makes showTagSuccess drop already
     * selected tags from the candidates.
     */
    public static final int CLEAR_SELECT_TAG = -1;
    private int reservedIndex;

    /**
     * Filtered copy of labeListData behind beanTagAdapter; taps in the lower layout index into
     * this list, not into labeListData.
     */
    private ArrayList<LabeListBean> showTagList = new ArrayList<>();

    /**
     * Starts the screen for a result with request code 10004; the edited list comes back under the
     * same "alreadySelectTag" key.
     */
    public static void newInstance(Activity activity, ArrayList<LabeListBean> alreadySelectTag
            , int reservedIndex) {
        Intent intent = new Intent(activity, SelectTagActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("alreadySelectTag", alreadySelectTag);
        bundle.putInt("reservedIndex", reservedIndex);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 10004);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_tag;
    }

    @Override
    protected SelectTagPresenter<SelectTagImpl.SelectTagView> createPresenter() {
        return new SelectTagPresenter<>(this);
    }

    @Override
    protected void mInitData() {
        Bundle bundle = getIntent().getExtras();
        // The unchecked cast expects the ArrayList that newInstance stores; a missing entry yields
        // null, and the selection then starts empty.
        ArrayList<LabeListBean> alreadySelectTags = (ArrayList<LabeListBean>) bundle.getSerializable("alreadySelectTag");
        if (alreadySelectTags != null) {
            alreadySelectTag.addAll(alreadySelectTags);
        }
        // getInt returns 0 when the key is absent, and 0 also turns on filtering in
        // showTagSuccess.
        reservedIndex = bundle.getInt("reservedIndex");

        // The fetch is asynchronous: showTagSuccess or showTagError runs later, so until then the
        // candidate lists are empty.
        mPresenter.getSelectTag(user.getShopID());

        showAlreadySelectTag();

        etAddTag.addTextChangedListener(addTagTextListener);//添加标签内容监听
        etAddTag.setOnEditorActionListener(this);//添加标签 键盘事件

        tvAddTag.setOnClickListener(this);//添加标签按钮

        tbvSaveTag.setOnRightClick(saveTagListener);

        //可选标签
        beanTagAdapter = new SelectTagAdapter(this, showTagList, 0);
        // An empty adapter is bound now so detectionTag can notify it before the fetch returns;
        // showTagSuccess replaces it and adds the tap listener.
        flMaySelect.setAdapter(beanTagAdapter);

    }
    /**
     * Sends the selection back with result code 1, not RESULT_OK, so the caller has to test for 1.
     */
    ToolBarView.OnToolBarClick saveTagListener = () -> {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        LogUtils.d("点击保存按钮,将选择的标签集合带回到上个页面"+alreadySelectTag.toString());
        bundle.putSerializable("alreadySelectTag", alreadySelectTag);
        intent.putExtras(bundle);
        setResult(1, intent);
        finish();
    };

    /**
     * Slides the add button in when the input goes from empty to non-empty and hides it on the way
     * back; animationPosition makes the animation run only on those transitions. Every change also
     * refilters the candidates.
     */
    TextWatcher addTagTextListener = new TextWatcherListener() {
        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString().trim();
            if (TextUtils.isEmpty(content)) {
                if (animationPosition != 0) {
                    setViewAnimation(tvAddTag, 0, 0, 0, 200);
                    tvAddTag.setVisibility(View.GONE);
                }
                animationPosition = 0;
            } else {
                if (animationPosition == 0) {
                    animationPosition += 1;
                    tvAddTag.setVisibility(View.VISIBLE);
                    setViewAnimation(tvAddTag, 0, 0, 200, 0);
                }
            }
            detectionTag(content);
        }
    };
    /**
     * 0 while the add button is hidden and 1 once it has been shown.
     */
    int animationPosition = 0;

    /**
     * Rebuilds showTagList from labeListData: all tags for empty input, otherwise only the tags
     * whose name contains the text, then refreshes the lower layout.
     */
    private void detectionTag(String content) {
        //过滤集合数据
        showTagList.clear();
        if (TextUtils.isEmpty(content)) {
            showTagList.addAll(labeListData);
        } else {
            List<LabeListBean> clearTagList = new ArrayList<>();
            for (LabeListBean bean : labeListData) {
                // The test is a case-sensitive substring match, so "ab" matches "tab" but not
                // "AB".
                if (bean.getLabelName().contains(content)) {
                    clearTagList.add(bean);
                }
            }
            showTagList.addAll(clearTagList);
        }
        beanTagAdapter.notifyDataChanged();
    }

    @Override
    public void onClick(View v) {//添加标签
        addSelectTag();
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            addSelectTag();
        }
        // Returning true consumes every editor action, not only Done.
        return true;
    }

    /**
     * Blank or whitespace-only input shows a toast and sends no request; otherwise the presenter
     * answers through showAddTagSuccess or showAddTagError.
     */
    private void addSelectTag() {
        String tagName = etAddTag.getText().toString().trim();
        if (TextUtils.isEmpty(tagName)) {
            ToastTools.showToast("请输入标签");
            return;
        }
        mPresenter.addSelectTag(user.getShopID(), user.getUserLoginName(), tagName);
    }

    /**
     * 回显 已选择标签
     */
    private void showAlreadySelectTag() {
        if (alreadySelectTag == null) return;
        butHintVisibility();
        tagAdapter = new SelectTagAdapter(this, alreadySelectTag, R.color.color_258FFA);
        flCompileLayout.setAdapter(tagAdapter);
        // Taps on selected tags go to MaySelectListener, which moves them back to the candidates.
        flCompileLayout.setOnTagClickListener(MaySelectListener);//已选标签集合点击
        changeViewHeight();
    }

    /**
     * Handles taps in the selected layout. The tapped tag is put at the front of both candidate
     * lists and taken out of the selection, then both adapters, the hint and the scroll height are
     * refreshed.
     */
    TagFlowLayout.OnTagClickListener MaySelectListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            //已选择 item 点击移除
            LabeListBean labeListBean = alreadySelectTag.get(position);//获取点击的标签
            if (labeListData != null) {
                labeListData.add(0, labeListBean);//将选中的标签添加到可选标签集合
                showTagList.add(0, labeListBean);
                // remove(Object) goes by LabeListBean equality, so if two entries are equal the
                // first one is removed.
                alreadySelectTag.remove(labeListBean);//将点击的标签 从已选标签移除
            }

            butHintVisibility();//判断 hint 是否显示
            tagAdapter.notifyDataChanged();//刷新adapter
            beanTagAdapter.notifyDataChanged();
            changeViewHeight();
            return true;
        }
    };

    /**
     * Handles taps in the candidate layout. position indexes showTagList, so the right tag is
     * taken even while a filter is active. The tag is appended to the selection and removed from
     * both candidate lists.
     */
    TagFlowLayout.OnTagClickListener TagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            //可选item 点击 将标签添加到已选择标签
            LabeListBean labelData = showTagList.get(position);//获取点击的标签
            if (alreadySelectTag != null) {
                alreadySelectTag.add(labelData);//将点击的标签 加入已选标签
                labeListData.remove(labelData);
                showTagList.remove(labelData);
            }
            butHintVisibility();//判断 hint 是否显示
            tagAdapter.notifyDataChanged();//刷新adapter
            beanTagAdapter.notifyDataChanged();
            changeViewHeight();
            return true;
        }
    };


    /**
     * The hint shows only while nothing is selected.
     */
    private void butHintVisibility() {
        //判断是否显示  已经选择按钮
        sButHintTag.setVisibility(alreadySelectTag.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingDialog() {
        showBasicLoading("");
    }

    @Override
    public void hintLoadingDialog() {
        hideBaseLoadingDialog();
    }

    @Override
    public void showTagError(String description, int errorCode) {
        tvTagGetError.setText(description);
        tvTagGetError.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the candidate lists from the fetched tags and binds a new adapter with the tap
     * listener to the lower layout.
     */
    @Override
    public void showTagSuccess(List<LabeListBean> tagData) {
        tvTagGetError.setVisibility(View.GONE);
        //判断是否需要从可选标签中排除已选标签
        if (decideGroup() == reservedIndex) {
            labeListData.addAll(getClearTag(tagData));
        } else {
            labeListData.addAll(tagData);
        }

        showTagList.addAll(labeListData);

        //可选标签
        beanTagAdapter = new SelectTagAdapter(this, showTagList, 0);
        flMaySelect.setAdapter(beanTagAdapter);
        flMaySelect.setOnTagClickListener(TagClickListener);//可选标签集合点击
    }


    /**
     * A new tag goes straight into the selection, not into the candidates. Clearing the input
     * fires the text watcher, which hides the add button and resets the filter.
     */
    @Override
    public void showAddTagSuccess(AddTagBean addTagBean, String tagName) {
        //组建model
        LabeListBean labeListBean = new LabeListBean();
        labeListBean.setChange(false);//设置不可编辑
        labeListBean.setLabelName(tagName);//设置标签名称
        labeListBean.setId(addTagBean.getId());//设置唯一标识id
        //清空添加标签框
        etAddTag.setText("");
        alreadySelectTag.add(labeListBean);//将新标签加入已选标签
        tagAdapter.notifyDataChanged();//刷新adapter
        butHintVisibility();
        changeViewHeight();
    }

    @Override
    public void showAddTagError(String description) {
        //添加标签失败
        ToastTools.showToast(description);
    }

    /**
     * Keeps only the fetched tags not already selected; contains uses LabeListBean.equals.
     */
    private List<LabeListBean> getClearTag(List<LabeListBean> labelData) {
        List<LabeListBean> labeListBeans = new ArrayList<>();
        for (LabeListBean bean : labelData) {
            if (!alreadySelectTag.contains(bean)) {
                labeListBeans.add(bean);
            }
        }
        return labeListBeans;
    }


    /**
     * Gives -10000 only if the selection list is null. Otherwise it gives CLEAR_SELECT_TAG when
     * reservedIndex is -1, and 0 for any other reservedIndex.
     */
    public int decideGroup() {//判断当前标签应该放到那个区域
        int group = -10000;
        if (alreadySelectTag != null) {
            group = CLEAR_SELECT_TAG == reservedIndex ? CLEAR_SELECT_TAG : 0;
        }
        return group;
    }


    //动态设置 标签布局 高度
    public void changeViewHeight() {
        // The listener runs after the next layout pass, so flCompileLayout's height already
        // reflects the tags just added or removed.
        flCompileLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so each call of changeViewHeight adjusts the height only once, not
                // on every later layout.
                flCompileLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //动态设置 标签布局 高度
                int height = (int) Utils.px2dip(flCompileLayout.getHeight());
                ViewGroup.LayoutParams layoutParams1 = svCompileTag.getLayoutParams();
                //根据高度 设置最大高度
                if (height > 100) {
                    layoutParams1.height = Utils.dip2px(100);
                } else {
                    layoutParams1.height = -2;
                }
                svCompileTag.setLayoutParams(layoutParams1);
                // Scrolls to the bottom so the most recently added tag stays in view.
                svCompileTag.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
            }
        });
    }

    /**
     * 动画效果
     *
     * @param tvAddTag 移动view
     * @param fromY    开始时抽象的Y坐标长度
     * @param toY      结束后的抽象的Y坐标长度
     * @param fromX    起始X坐标
     * @param toX      结束X坐标
     */
    public void setViewAnimation(View tvAddTag, float fromY, float toY, float fromX, float toX) {
        // Made visible so the animation is drawn; the hide path sets GONE straight after this
        // call.
        tvAddTag.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, fromX
                , Animation.ABSOLUTE, toX, Animation.ABSOLUTE, fromY, Animation.ABSOLUTE, toY);
        translateAnimation.setDuration(1000);//设置动画持续时间
        translateAnimation.setFillAfter(true);//设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
        translateAnimation.setInterpolator(new OvershootInterpolator());//设置展示动画过程中的插值器 这里是超出设置值
        tvAddTag.startAnimation(translateAnimation);
    }
}
