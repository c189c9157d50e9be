/*
 * Shows the message thread of one feedback question and lets the user post a follow-up with up to
 * five images. Detail pages are requested through the presenter by feedbackId and come back to
 * getDetailSuccess or getDetailError, while pull-to-refresh and load-more move pageIndex. A bottom
 * dialog collects the follow-up text and images. On submit, images are uploaded one at a time from
 * a queue: each success stores the server path and starts the next upload, and the feedback is
 * submitted only when the queue runs out. A floating button opens QQ, WeChat and phone contact
 * shortcuts loaded through SPUtils, and a shared flag records whether that panel is open.
 */
package com.alrevel.service.ui.activity.feed_back;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrevel.service.R;
import com.alrevel.service.bean.activity.DetailListBean;
import com.alrevel.service.bean.fragment.FeedBackQQAndWxBean;
import com.alrevel.service.ui.adapter.QuestionDetailRecycleAdapter;
import com.alrevel.service.ui.contract.QuestionDetailContract;
import com.alrevel.service.ui.presenter.QuestionDetailPresenter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cybevo.common.base.mvp.activity.MVPBaseActivity;
import com.cybevo.common.base.mvp.base.NetStateEnum;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.constant.CMethod;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.common.utils.common.StringUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.permission.PermissionTools;
import com.cybevo.common.utils.picture.PictureSelectorTools;
import com.cybevo.common.utils.text.SpannableStringUtils;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.listener.AnimationListenerAdapter;
import com.cybevo.common.weight.listener.TextWatcherListener;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * describe：问题反馈明细
 * </p>
 */
public class QuestionDetailActivity extends MVPBaseActivity<QuestionDetailContract.QuestionDetailView,
        QuestionDetailPresenter> implements QuestionDetailContract.QuestionDetailView,
        OnRefreshLoadMoreListener, View.OnClickListener {
    /**
     * Set true by the animation listener when the contact panel animation starts and false when it
     * ends.
     */
    private boolean isStartAnimation = false;
    /**
     * True while the contact panel is hidden. It flips only when the entry animation ends and is
     * reset to true by closeDialogView, so onClick and onKeyDown use it to choose between opening
     * and closing the panel.
     */
    private boolean isShowBottomView = true;

    private ToolBarView tbvUserFeedBack;
    private RecyclerView recycleUserFeedBack;
    private SmartRefreshLayout sflUserFeedBack;
    private View viewBackgroundShade;
    private ImageButton iButFeedBack;
    private ImageButton IButFeedBackQq;
    private ImageButton IButFeedBackWx;
    private ImageButton IButFeedBackPhone;
    private LinearLayout llFeedBackSuspension;
    private LoadingPager ldpUserFeedBack;

    /**
     * One-based page number of the detail list; reset to 1 on every full reload and incremented
     * only by onLoadMore.
     */
    private int pageIndex = 1;
    private LinearLayoutManager linearLayoutManager;
    private QuestionDetailRecycleAdapter questionDetailRecycleAdapter;
    /**
     * Backing list shared with the detail adapter. It is changed in place and followed by
     * notifyDataSetChanged, so it must not be replaced with a new list.
     */
    private List<DetailListBean> detailList = new ArrayList<>();

    private CustomDialog continueQuestionDialog;//继续提问的Dialog
    /**
     * questionDetailTitle is copied from the first item of the latest non-empty detail page and
     * sent with each follow-up submission.
     */
    private String feedbackId, questionDetailTitle;//用户反馈提问的Id
    private EditText userInputDescribe;//用户输入文字描述
    private CustomDialog mUploadImageDialog;//上传图片的dialog
    /**
     * Picked media, kept index-aligned with submitFiles; it never holds the add-image placeholder,
     * which sits at the end of submitFiles.
     */
    private List<LocalMedia> selectImageUri = new ArrayList<>();
    /**
     * Original paths used to skip duplicates when images are picked again; removed and trimmed
     * together with selectImageUri.
     */
    private List<String> originalImagePath = new ArrayList<>();//获取原始的图片地址
    /**
     * Backing list of the image picker adapter: compressed paths of chosen images followed by a
     * trailing null placeholder that renders the add-image cell. Example: three images give [A, B,
     * C, null]; with five images the placeholder is dropped.
     */
    private List<String> submitFiles = new ArrayList<>();
    /**
     * Upload queue copied from submitFiles at submit time. The head is the image being uploaded
     * and is removed on each success, and a null head (the placeholder) ends the queue.
     */
    private LinkedList<String> linkedList = new LinkedList<>();
    private TextView tv_load_dialog;//显示正在上传图片的数量
    /**
     * Filled in upload order and sent as the image list of the submission; cleared on any upload
     * or submit error so a retry starts from an empty list.
     */
    private List<String> imagePaths = new ArrayList<>();//上传图片返回的图片地址
    /**
     * Contact info stored under "feedBackQQWX"; when it is null the contact panel refuses to open.
     */
    private FeedBackQQAndWxBean serviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置键盘模式（pan-弹出键盘时平移界面）
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Registered for the lifetime of the activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // View binding must come first because the next step configures those views.
        initViewListener();
        initDataLoadRefreshRecycle();
        // The launching intent must carry extras with a feedbackId string; every detail request
        // and submission uses it.
        feedbackId = getIntent().getExtras().getString("feedbackId");
        serviceInfo = (FeedBackQQAndWxBean) SPUtils.getObject(this, "feedBackQQWX");
        pageIndex = 1;
        // The first load replaces the list rather than appending to it.
        getNetData(1, false);
    }

    //初始点击事件
    private void initViewListener() {
        tbvUserFeedBack = findViewById(R.id.tbv_user_feedBack);
        recycleUserFeedBack = findViewById(R.id.recycle_user_feedBack);
        sflUserFeedBack = findViewById(R.id.sfl_user_feedBack);
        viewBackgroundShade = findViewById(R.id.view_background_shade);
        iButFeedBack = findViewById(R.id.iBut_feed_back);
        IButFeedBackQq = findViewById(R.id.IBut_feed_back_qq);
        IButFeedBackWx = findViewById(R.id.IBut_feed_back_wx);
        IButFeedBackPhone = findViewById(R.id.IBut_feed_back_phone);
        llFeedBackSuspension = findViewById(R.id.ll_feed_back_suspension);
        ldpUserFeedBack = findViewById(R.id.ldp_user_feedBack);

        viewBackgroundShade.setOnClickListener(this);
        iButFeedBack.setOnClickListener(this);
        IButFeedBackQq.setOnClickListener(this);
        IButFeedBackWx.setOnClickListener(this);
        IButFeedBackPhone.setOnClickListener(this);
    }

    //初始数据
    private void initDataLoadRefreshRecycle() {
        tbvUserFeedBack.setTitleText(R.string.question_detail);
        tbvUserFeedBack.setRightShow(true);
        tbvUserFeedBack.setRightTitle(Utils.getString(R.string.continue_question));
        //错误页面的显示
        ldpUserFeedBack.setErrorView();
        //空页面的显示文本图片
        ldpUserFeedBack.setEmptyView(R.string.no_feedBack_text, R.mipmap.no_member);
        // Initial pager state before the first response; getDetailSuccess switches it to 1 on an
        // empty first page and getDetailError switches it to 3.
        ldpUserFeedBack.setState(2);

        //添加的右图标点击事件
        tbvUserFeedBack.setOnRightClick((ToolBarView.OnToolBarClick) () -> continueQuestionClick(null));
        //放大镜图标点击事件
        tbvUserFeedBack.setOnRightClick((ToolBarView.OnMagnifyingGlass) () -> continueQuestionClick(null));
        //刷新的监听事件
        sflUserFeedBack.setOnRefreshLoadMoreListener(this);

        //点击重试的监听事件
        ldpUserFeedBack.setOnPageListener(view -> onRefresh(sflUserFeedBack));

        //设置Recycle的布局样式和样式
        linearLayoutManager = new LinearLayoutManager(this);
        recycleUserFeedBack.setLayoutManager(linearLayoutManager);
        //recycleView的分割线
        recycleUserFeedBack.addItemDecoration(new RecycleViewDivider(this, 0,
                Utils.dip2px(4.0F), Utils.getColor(R.color.color_F5F5F5)));
        // The adapter shares detailList, so later changes to that list show after
        // notifyDataSetChanged.
        questionDetailRecycleAdapter = new QuestionDetailRecycleAdapter(this, detailList);
        recycleUserFeedBack.setAdapter(questionDetailRecycleAdapter);
    }

    //所有的EventBus事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initEventBus(RxBusEvent<ArrayList<String>> event) {
        // Type 10033 events carry an image list to open full-screen; the event's request value
        // becomes the start position and isTrue is passed on as isNet.
        if (10033 == event.getType()) {
            //获取图片详情
            ArrayList<String> data = event.getData();
            int request = event.getRequest();
            boolean aTrue = event.isTrue();
            //放大显示图片
            Bundle bundle = new Bundle();
            bundle.putSerializable("images", data);
            bundle.putInt("position", request);
            bundle.putBoolean("isNet", aTrue);
            ARouter.getInstance().build("/erp/ImageDetailActivity").with(bundle).navigation(this);
        } else if (10034 == event.getType()) {
            // Type 10034 with request 1 asks for a reload from the first page and resets the
            // no-more-data flag, as onRefresh does.
            if (event.getRequest() == 1) {
                //刷新页面，重新拉取数据
                sflUserFeedBack.setNoMoreData(false);
                pageIndex = 1;
                getNetData(1, false);
            }
        }
    }

    /**
     * 点击进入用户继续提问
     */
    private void continueQuestionClick(View v) {
        //Activity上显示提示Dialog
        View contentView = Utils.getLayoutID(R.layout.dialog_continue_question);
        //获取界面数据
        contentView(contentView);
        // A new dialog is built on each tap. Its dismiss listener clears every image list, so each
        // opening starts from an empty selection.
        continueQuestionDialog = new CustomDialog.Builder(this)
                .setView(contentView)//Dialog显示的内容view
                .setStyle(R.style.MyDialogTheme)//Dialog的显示的样式
                .setAnimation(R.style.popupAnimation)//显示的动画
                .setShowBottom(true)
                .setClearShade(true)
                .setGravity(Gravity.BOTTOM)//内容显示在底部
                .build();
        continueQuestionDialog.show();
        continueQuestionDialog.setOnDismissListener((DialogInterface dialogInterface) -> clearList());
    }

    //页面中内容的的显示
    private void contentView(View inflate) {
        SuperButton sbutOutApp = inflate.findViewById(R.id.sbut_out_app);//提交按钮
        RecyclerView imageRecycle = inflate.findViewById(R.id.recycle_user_image_question);//用户上传的问题图片
        TextView tvUpdateImage = inflate.findViewById(R.id.tv_update_image);//上传的图片
        userInputDescribe = inflate.findViewById(R.id.ed_place_user_input_describe);//用户输入文字描述
        TextView questionDescribeNum = inflate.findViewById(R.id.tv_user_question_describe_num);//用户输入字数
        ImageButton ibutCloseImage = inflate.findViewById(R.id.IBut_close_image);//关闭dialog的按钮

        tvUpdateImage.setText(SpannableStringUtils.getBuilder(Utils.getString(R.string.upload_image)).
                setForegroundColor(Utils.getColor(R.color.color_333333))
                .append(Utils.getString(R.string.upload_image_max))
                .setForegroundColor(Utils.getColor(R.color.color_fc2727)).create());
        //输入字数监听事件
        userInputDescribe.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Null or empty text shows 0/120; otherwise the counter shows the character count,
                // so "hello" gives 5/120.
                if (s == null || "".equals(s.toString())) {
                    questionDescribeNum.setText("0/120");
                } else {
                    String describe = s.toString();
                    questionDescribeNum.setText(describe.length() + "/120");
                }
            }
        });
        //显示用户添加的图片数量
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // contentView adds one null placeholder to submitFiles on each call, which relies on
        // clearList having emptied the list when the previous dialog was dismissed.
        imageRecycle.setLayoutManager(manager);
        //添加一个null item显示添加的图片样式
        submitFiles.add(null);
        //设置adapter
        imageRecycle.setAdapter(userQuestionImageAdapter);
        // Only the delete button is registered for child clicks; taps elsewhere on a cell go to
        // the item listener.
        userQuestionImageAdapter.addChildClickViewIds(R.id.iBut_select_image);
        userQuestionImageAdapter.setOnItemClickListener(userQuestionItemListener);
        userQuestionImageAdapter.setOnItemChildClickListener(userQuestCancelImageListener);
        ibutCloseImage.setOnClickListener(this);
        sbutOutApp.setOnClickListener(this);
    }

    //用户选择图片的适配器
    private BaseQuickAdapter<String, BaseViewHolder> userQuestionImageAdapter = new BaseQuickAdapter<String, BaseViewHolder>
            (R.layout.item_select_image, submitFiles) {
        @Override
        protected void convert(BaseViewHolder holder, String item) {
            ImageView iv_SelectImage = holder.getView(R.id.iv_select_image);
            // The placeholder cell (a null entry) hides its delete button while real images show
            // it; the position is looked up in submitFiles, the same list the adapter displays.
            int layoutPosition = holder.getLayoutPosition();
            //赋值图片
            GlideUtil.loadImageView(getContext(), item, iv_SelectImage, R.mipmap.camera_image);
            //只有已选的图片展示删除按钮，添加图片的格子不展示
            if (submitFiles.get(layoutPosition) == null) {
                holder.setGone(R.id.iBut_select_image, true);
            } else {
                holder.setGone(R.id.iBut_select_image, false);
            }
        }
    };
    //item的点击事件
    private OnItemClickListener userQuestionItemListener = (BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
        // Only a tap on the trailing null placeholder opens the picker. When five images fill the
        // list there is no placeholder, so every tap opens the viewer at the tapped position.
        if (position == submitFiles.size() - 1 && submitFiles.get(submitFiles.size() - 1) == null) {
            //点击最后一个添加图片的item，选择相机上传图片
            userSelectImage();
        } else {
            //查看详情图片
            Bundle bundle = new Bundle();
            bundle.putSerializable("images", (ArrayList<String>) submitFiles);
            bundle.putInt("position", position);
            bundle.putBoolean("isNet", false);
            ARouter.getInstance().build("/erp/ImageDetailActivity").with(bundle).navigation(this);
        }
    };
    //显示的上传界面的取消按钮的监听事件
    private OnItemChildClickListener userQuestCancelImageListener = (BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
        // Removing the same index from all three lists works because the placeholder is last, so
        // real images share indices across them. Afterwards a null is appended if none ends the
        // list, so deleting E from [A,B,C,D,E] gives [A,B,C,D,null].
        submitFiles.remove(position);
        selectImageUri.remove(position);
        originalImagePath.remove(position);
        //添加不为空，就显示添加图片图标
        if (submitFiles.get(submitFiles.size() - 1) != null) {
            submitFiles.add(null);
        }
        //刷新adapter
        userQuestionImageAdapter.notifyDataSetChanged();
    };

    /**
     * 显示正在上传图片的dialog界面
     */
    private void showUploadImageDialog() {
        //上传图片，提交时，显示数量
        View contentDialog = Utils.getLayoutID(R.layout.load_dialog);
        //显示第几张图片数量
        tv_load_dialog = contentDialog.findViewById(R.id.tv_load_dialog);
        // The count excludes the placeholder: [A, B, null] shows 0/2, while five images with no
        // placeholder show 0/5.
        int size = submitFiles.size();
        //因为list设置了一个null布局
        showLoadDialogText("已上传0/" + (submitFiles.contains(null) ? size - 1 : size));
        // Neither back nor an outside touch can close this dialog; submitSuccess, uploadImageError
        // and submitFeedBackError close it.
        mUploadImageDialog = new CustomDialog.Builder(this)
                .setView(contentDialog)//Dialog显示的内容view
                .setStyle(R.style.MyDialogTheme)//Dialog的显示的样式
                .setCancelAble(false)//设置Dialog不能点击回退取消
                .setCancelTouchOut(false)//设置Dialog点击空白处不取消显示
                .setGravity(Gravity.CENTER)//内容居中显示
                .build();
        mUploadImageDialog.show();
    }

    //显示第几张图片显示
    public void showLoadDialogText(String text) {
        // tv_load_dialog is bound in showUploadImageDialog, so this must be called only after that
        // dialog has been created.
        tv_load_dialog.setText(text);
    }

    /**
     * 提交用户反馈数据
     */
    public void submitFeedBack() {
        //用户描述信息
        String inputDescribe = userInputDescribe.getText().toString().trim();
        // imagePaths holds server paths of the uploaded images and is empty when none were chosen.
        // The presenter reports back through submitSuccess or submitFeedBackError.
        mPresenter.submitFeedBack(user.getUserID(), user.getShopID(), feedbackId, questionDetailTitle, inputDescribe, imagePaths);
    }

    /**
     * 选择的图片过多，截取5张显示
     */
    private void showRecycleViewData(List<String> submitFiles) {
        // Newly picked images sit at the front, so trimming from the end drops older picks first
        // and, at six entries, the trailing placeholder. Example: [A,B,null] plus picks C,D,E,F
        // becomes [C,D,E,F,A,B,null] and is trimmed to [C,D,E,F,A].
        while (submitFiles.size() > 5) {
            //代表限制上传5张
            submitFiles.remove(submitFiles.size() - 1);
        }
        // The media and original-path lists have no placeholder, so they are trimmed to five
        // together, keeping their indices matched.
        while (selectImageUri.size() > 5) {
            selectImageUri.remove(selectImageUri.size() - 1);
            originalImagePath.remove(originalImagePath.size() - 1);
        }
        userQuestionImageAdapter.notifyDataSetChanged();
    }

    /**
     * 用户选择继续提问的图片
     */
    private void userSelectImage() {
        //判断权限
        PermissionTools.getInstance().selectImagePermissions(this, () -> {
            //进入图片相册
            PictureSelectorTools.goPhotoAlbumActivity(this, SelectMimeType.ofImage(), 5, null, 188);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 188, the code userSelectImage passes to the album, is handled, and
        // only when the result is RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        //判断返回成功，并且是否是选择图片
        if (resultCode == RESULT_OK && requestCode == 188) {
            //获取到选择的图标路径的集合
            List<LocalMedia> localList = PictureSelector.obtainSelectorList(data);
            //反转集合
            Collections.reverse(localList);
            // Reversing and then inserting at the front keeps the picker's order while placing new
            // images ahead of earlier ones: picks [X,Y,Z] on [A,null] give [X,Y,Z,A,null]. A path
            // that was already chosen is skipped.
            for (LocalMedia localMedia : localList) {
                if (!originalImagePath.contains(localMedia.getPath())) {
                    selectImageUri.add(0, localMedia);
                    originalImagePath.add(0, localMedia.getPath());
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为ture
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    String compressPath = localMedia.getCompressPath();
                    // The compressed path is what gets shown and uploaded, while originalImagePath
                    // keeps the source path for duplicate checks.
                    submitFiles.add(0, compressPath);
                }
            }
            //显示上传图片的个数
            showRecycleViewData(submitFiles);
        }
    }

    /**
     * 所有的点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing the follow-up dialog triggers its dismiss listener, which clears all image
        // lists.
        if (id == R.id.IBut_close_image) {
            //点击关闭提问的界面dialog
            continueQuestionDialog.dismiss();
        } else if (id == R.id.sbut_out_app) {
            //校验用户数据正确
            String describeInput = userInputDescribe.getText().toString().trim();
            // Blank or whitespace-only descriptions are rejected before any upload starts, and so
            // is text that StringUtils.checkoutText flags.
            if ("".equals(describeInput)) {
                ToastTools.showToast(R.string.place_input_feed_describe);
                return;
            }
            //校验是否包含特殊字符
            if (StringUtils.checkoutText(describeInput)) {
                ToastTools.showToast(R.string.special_feed_title);
                return;
            }
            //判断是否有图片，否则直接提交反馈
            if (submitFiles.size() > 1) {
                //有图片，上传图片:submitFiles选择的图片，imagePaths接口返回的图片
                uploadImage(submitFiles);
            } else {
                //显示正在加载的dialog
                showUploadImageDialog();
                // With no images the submission goes out at once, still behind the blocking dialog
                // so the submit callbacks can close it.
                showLoadDialogText("提交中,请稍后...");
                //提交反馈信息
                submitFeedBack();
            }
        } else if (id == R.id.iBut_feed_back) {
            //点击QQ或者微信或者电话
            if (isShowBottomView) {
                // The panel opens only if contact info was loaded; isShowBottomView becomes false
                // when the entry animation ends.
                if (serviceInfo == null) {
                    ToastTools.showToast(R.string.init_Service_Info_Error);
                    return;
                }
                Utils.setViewGone(View.VISIBLE, llFeedBackSuspension, viewBackgroundShade);
                //开启进入动画
                setFeedBackAnimation(onAnimationListener, llFeedBackSuspension, viewBackgroundShade);
            } else {
                // Panel already open, so this tap hides it.
                closeDialogView();
            }
        } else if (id == R.id.view_background_shade) {
            //点击阴影关闭界面
            closeDialogView();
        } else if (id == R.id.IBut_feed_back_qq) {
            // The QQ number is copied to the clipboard before QQ is opened, then the panel closes.
            Utils.copyToClipboard(this, serviceInfo.getQQNo(), R.string.qq_copy_clipboard);
            Utils.openQQ(this, serviceInfo.getQQNo());
            closeDialogView();
        } else if (id == R.id.IBut_feed_back_wx) {
            // The WeChat number is copied first. The QR code screen opens only when a WeChat URL
            // is present; otherwise an error toast is shown and the panel stays open.
            Utils.copyToClipboard(this, serviceInfo.getWXNo(), R.string.wx_copy_clipboard);
            if (serviceInfo != null && !"".equals(serviceInfo.getWXUrl())) {
                //进入二维码界面扫码进入微信
                closeDialogView();
                ARouter.getInstance().build("/service/FeedBackAddWxActivity").navigation(this);
            } else {
                ToastTools.showToast(R.string.servlet_info_get_file);
            }
        } else if (id == R.id.IBut_feed_back_phone) {
            // Dials the configured phone number and leaves the panel open.
            Utils.callPhone(this, serviceInfo.getPhone());
        }
    }

    /**
     * 加载更多的listener
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Fewer than 20 loaded items is taken to mean there are no further pages, so no request is
        // made; otherwise the next page is requested and appended.
        if (detailList.size() < 20) {
            sflUserFeedBack.finishLoadMoreWithNoMoreData();
        } else {
            //开始加载下一页面数据
            pageIndex++;
            getNetData(pageIndex, true);
        }
    }

    /**
     * 刷新界面
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing the no-more-data flag re-enables load-more after an earlier page marked the
        // end.
        sflUserFeedBack.setNoMoreData(false);
        pageIndex = 1;
        getNetData(1, false);
    }

    /**
     * 刷新网络数据
     */
    public void getNetData(int page, boolean isLoadMore) {
        // Results arrive in getDetailSuccess or getDetailError, with isLoadMore passed back to
        // decide between appending and replacing.
        mPresenter.getQuestionDetail(feedbackId, page, isLoadMore);
    }

    /**
     * 上传图片:链表
     */
    private void uploadImage(List<String> imagePath) {
        //开始依次上传图片
        //显示接口上传过程的dialog
        showUploadImageDialog();
        // The whole submitFiles list is queued, trailing null included; uploadImageSuccess treats
        // that null as the end of the queue.
        for (String path : imagePath) {
            linkedList.add(path);
        }
        //上传第一张图片
        mPresenter.uploadImage(linkedList.get(0));
    }

    /**
     * 成功获取详情
     */
    @Override
    public void getDetailSuccess(List<DetailListBean> data, boolean isLoadMore) {
        // Refresh and load-more indicators are stopped first, whatever the outcome.
        closeRefreshAndLoad();
        // A first-page load replaces the list; a load-more appends to it.
        if (!isLoadMore) {
            detailList.clear();
        }
        if (data != null && data.size() > 0) {
            // The title is refreshed from the first item of every non-empty page.
            questionDetailTitle = data.get(0).getTitle();
            detailList.addAll(data);
            // After the data changes the list scrolls to position 0, for load-more pages as well.
            questionDetailRecycleAdapter.notifyDataSetChanged();
            //将RecyclerView显示在顶部
            CMethod.getInstance().MoveToPosition(linearLayoutManager, recycleUserFeedBack, 0);
        } else {
            // An empty first page shows the empty view; an empty later page ends load-more.
            if (!isLoadMore) {
                //加载没有数据显示布局
                ldpUserFeedBack.setState(1);
            } else {
                //加载没有数据时显示已经全部显示完成
                sflUserFeedBack.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 加载数据失败
     */
    @Override
    public void getDetailError(String message, NetStateEnum netState) {
        closeRefreshAndLoad();
        // Any failure, on the first page or on load-more, switches the pager to state 3; tapping
        // the pager calls onRefresh.
        ldpUserFeedBack.setState(3);
    }

    /**
     * 图片上传成功
     */
    @Override
    public void uploadImageSuccess(String filePath) {
        // Server paths are appended in upload order, so imagePaths follows the order of
        // submitFiles.
        imagePaths.add(filePath);
        linkedList.removeFirst();
        //因为加入了添加布局的null，所以要-1
        int size = submitFiles.size();
        // Progress counts uploaded images over chosen images, excluding the placeholder: after the
        // first of [A,B,null] it shows 1/2.
        showLoadDialogText("图片上传中" + imagePaths.size() + "/" + (submitFiles.contains(null) ? size - 1 : size));
        // An empty queue (five images, no placeholder) and a null head (the placeholder) both mean
        // every image is uploaded, so the feedback is submitted; otherwise the next image is
        // uploaded.
        if (linkedList.size() == 0) {
            //全部图片上传完成，提交反馈
            showLoadDialogText("提交中,请稍后...");
            //提交反馈接口
            submitFeedBack();
        } else if (linkedList.get(0) == null) {
            //图片上传完成
            showLoadDialogText("提交中,请稍后...");
            //提交反馈接口
            submitFeedBack();
        } else {
            mPresenter.uploadImage(linkedList.get(0));
        }
    }

    /**
     * 图片上传的错误
     */
    @Override
    public void uploadImageError(String message, NetStateEnum netState) {
        // Only the queue and the returned paths are cleared. The chosen images stay in the dialog,
        // so submitting again re-uploads all of them from the start.
        clearFileImageList();
        ToastTools.showToast(message);
        if (mUploadImageDialog != null && mUploadImageDialog.isShowing()) {
            mUploadImageDialog.dismiss();
        }
    }

    /**
     * 提交用户反馈成功
     */
    @Override
    public void submitSuccess() {
        //清除List数据用来上传图片
        clearList();
        // Every submit path showed this dialog first, so it exists here; dismissing the question
        // dialog runs clearList again through its listener.
        mUploadImageDialog.dismiss();
        //用户提交问题成功，关闭界面，并刷新界面
        continueQuestionDialog.dismiss();
        ToastTools.showToast(R.string.feed_back_submit_success);
        // Reloads from page 1 so the new follow-up appears in the thread.
        pageIndex = 1;
        getNetData(1, false);
    }

    /**
     * 提交用户反馈出错
     */
    @Override
    public void submitFeedBackError(String message, NetStateEnum netState) {
        // As with upload errors, the selection is kept so the user can resubmit; every image is
        // uploaded again on retry.
        clearFileImageList();
        ToastTools.showToast(message);
        if (mUploadImageDialog != null && mUploadImageDialog.isShowing()) {
            mUploadImageDialog.dismiss();
        }
    }

    //加载完成之后关闭refresh和load
    private void closeRefreshAndLoad() {
        // Both load-more and refresh are finished no matter which gesture started the load;
        // finishRefresh waits 100 ms.
        if (sflUserFeedBack != null) {
            sflUserFeedBack.finishLoadMore();
        }
        if (sflUserFeedBack != null) {
            sflUserFeedBack.finishRefresh(100);
        }
    }

    /**
     * 解绑EventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets everything the follow-up dialog built, placeholder included, so the next contentView
     * call starts from [null].
     */
    private void clearList() {
        selectImageUri.clear();
        originalImagePath.clear();
        submitFiles.clear();
        linkedList.clear();
        imagePaths.clear();
    }

    /**
     * Clears only the upload queue and the returned paths, leaving the user's chosen images in
     * place.
     */
    public void clearFileImageList() {
        linkedList.clear();
        imagePaths.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the contact panel when it is open, instead of leaving the screen; otherwise
        // default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isShowBottomView) {
                //隐藏显示的QQ，微信，Phone
                closeDialogView();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭显示QQ、WX、Phone的view
     */
    private void closeDialogView() {
        // Hides the panel and shade without animation and marks the panel closed.
        Utils.setViewGone(View.GONE, llFeedBackSuspension, viewBackgroundShade);
        isShowBottomView = true;
    }

    /**
     * 从下到上放大进入动画
     */
    public void setFeedBackAnimation(Animation.AnimationListener animationListener, View view1, View view2) {
        //图片从下往上放大的动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        //图片由透明度为0到透明度为1
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // The scale grows the height from 0 to 1 with its pivot at the view's bottom edge, so the
        // panel rises from below while fading in; true makes the children share the bounce
        // interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(800);
        animationSet.addAnimation(alphaAnimation);
        //设置BounceInterpolator插值器，物品有一种反弹的感觉
        animationSet.setInterpolator(new BounceInterpolator());
        // Only the panel's animation carries the listener, so isShowBottomView flips once per
        // opening, after 800 ms.
        animationSet.setAnimationListener(animationListener);
        view1.startAnimation(animationSet);

        // The shade gets only the fade, without the bounce.
        AnimationSet animationSet1 = new AnimationSet(false);
        animationSet1.setDuration(800);
        animationSet1.addAnimation(alphaAnimation);
        view2.startAnimation(animationSet1);
    }

    private Animation.AnimationListener onAnimationListener = new AnimationListenerAdapter() {
        @Override
        public void onAnimationStart(Animation animation) {
            isStartAnimation = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            isStartAnimation = false;
            // Flipping on end rather than on start means the panel counts as open only once it is
            // fully shown.
            isShowBottomView = !isShowBottomView;
        }
    };

    /**
     * 设置状态栏透明
     */
    @Override
    public boolean setStatusBarLucency() {
        return true;
    }

}
