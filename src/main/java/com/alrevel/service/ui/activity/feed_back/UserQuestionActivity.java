/*
 * Collects a feedback title, a description and up to five picked images, then uploads the images
 * and submits the feedback through the presenter. submitFiles backs the image strip and keeps one
 * trailing null as an "add image" slot, while selectImageUri and originalImagePath stay
 * index-aligned with its non-null entries. On submit, the images are uploaded one at a time
 * through a queue; each success callback starts the next upload, and the feedback is sent once the
 * queue is empty or reaches the null slot. A side panel with QQ, WeChat and phone contacts opens
 * with an animation, and its flags block clicks while it animates.
 */
package com.alrevel.service.ui.activity.feed_back;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.alrevel.service.bean.fragment.FeedBackQQAndWxBean;
import com.alrevel.service.ui.contract.UserQuestionContact;
import com.alrevel.service.ui.presenter.UserQuestionPresenter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.cybevo.common.base.mvp.activity.MVPBaseActivity;
import com.cybevo.common.base.mvp.base.NetStateEnum;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.common.utils.common.StringUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.permission.PermissionTools;
import com.cybevo.common.utils.picture.PictureSelectorTools;
import com.cybevo.common.utils.text.SpannableStringUtils;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.listener.AnimationListenerAdapter;
import com.cybevo.common.weight.listener.TextWatcherListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserQuestionActivity extends MVPBaseActivity<UserQuestionContact.UserQuestionView, UserQuestionPresenter>
        implements UserQuestionContact.UserQuestionView, View.OnClickListener{

    private EditText etUserQuestionTitle; //输入的标题
    private TextView tvUserQuestionTitleNum;
    private EditText edPlaceUserInputDescribe; //输入的描述
    private TextView tvUserQuestionDescribeNum;
    private TextView tvUpdateImage;
    private RecyclerView recycleUserImageQuestion;
    private SuperButton sbutOutApp;
    private ImageButton iButFeedBack; //侧边栏菜单
    private ImageButton IButFeedBackQq,IButFeedBackWx,IButFeedBackPhone; //侧边栏菜单对应ID
    private LinearLayout llFeedBackSuspension;  //侧边栏布局
    private View viewBackgroundShade; //侧边栏阴影布局
    /**
     * Read from SPUtils under "feedBackQQWX" in onCreate; it can be null, and opening the contact
     * panel is refused in that case.
     */
    private FeedBackQQAndWxBean serviceInfo;

    /**
     * Set true for the length of the panel's opening animation; onClick ignores every click while
     * it is set.
     */
    private boolean isStartAnimation=false;
    /**
     * True while the contact panel is hidden; the animation end sets it false and closeDialogView
     * sets it back to true.
     */
    private boolean isShowBottomView=true;

    private BaseQuickAdapter<String, BaseViewHolder> userQuestionImageAdapter; //反馈图片列表
    /**
     * Holds the picked media, newest first, in the same order as submitFiles.
     */
    private List<LocalMedia> selectImageUri = new ArrayList<>(); //反馈图片URl
    /**
     * Original paths of the picked images, used to skip an image that is picked again; they stay
     * aligned with selectImageUri.
     */
    private List<String> originalImagePath = new ArrayList<>();
    /**
     * Compressed paths shown in the strip, plus one trailing null as the add slot while fewer than
     * five images are held.
     */
    private List<String> submitFiles = new ArrayList<>(); //存放反馈问题图片
    /**
     * Upload queue filled from submitFiles on submit; its head is the file currently uploading.
     */
    private LinkedList<String> linkedList = new LinkedList<>(); //上传图片集合列表
    /**
     * Server URLs returned for each uploaded image, in upload order, sent with the feedback.
     */
    private List<String> imagePaths = new ArrayList<>();

    private TextView tv_load_dialog;     //上传图片显示Dialog
    private CustomDialog mUploadImageDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.user_question_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound first, because the list setup and the tvUpdateImage text below use
        // them.
        initViewListener();
        initRecycleViewViewListener();

        serviceInfo= (FeedBackQQAndWxBean) SPUtils.getObject(this,"feedBackQQWX");
        tvUpdateImage.setText(SpannableStringUtils.getBuilder(Utils.getString(R.string.upload_image))
                .setForegroundColor(Utils.getColor(R.color.color_333333))
                .append(Utils.getString(R.string.upload_image_max))
                .setForegroundColor(Utils.getColor(R.color.color_fc2727))
                .create());
    }

    private void initViewListener() {

        etUserQuestionTitle = (EditText) findViewById(R.id.et_user_question_title);
        tvUserQuestionTitleNum = (TextView) findViewById(R.id.tv_user_question_title_num);
        edPlaceUserInputDescribe = (EditText) findViewById(R.id.ed_place_user_input_describe);
        tvUserQuestionDescribeNum = (TextView) findViewById(R.id.tv_user_question_describe_num);
        tvUpdateImage = (TextView) findViewById(R.id.tv_update_image);
        recycleUserImageQuestion = (RecyclerView) findViewById(R.id.recycle_user_image_question);
        sbutOutApp = (SuperButton) findViewById(R.id.sbut_out_app);
        iButFeedBack = (ImageButton) findViewById(R.id.iBut_feed_back);
        IButFeedBackQq = (ImageButton) findViewById(R.id.IBut_feed_back_qq);
        IButFeedBackWx = (ImageButton) findViewById(R.id.IBut_feed_back_wx);
        IButFeedBackPhone = (ImageButton) findViewById(R.id.IBut_feed_back_phone);
        llFeedBackSuspension = (LinearLayout) findViewById(R.id.ll_feed_back_suspension);
        viewBackgroundShade = findViewById(R.id.view_background_shade);

        iButFeedBack.setOnClickListener(this);
        IButFeedBackQq.setOnClickListener(this);
        IButFeedBackWx.setOnClickListener(this);
        IButFeedBackPhone.setOnClickListener(this);
        viewBackgroundShade.setOnClickListener(this);
        sbutOutApp.setOnClickListener(this);
    }



    /**
     * Sets up the horizontal image strip and the live length counters for both text fields.
     */
    private void initRecycleViewViewListener() {
        recycleUserImageQuestion.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        // Seeds the add slot, so an empty selection still shows one tappable tile.
        submitFiles.add(null);
        (userQuestionImageAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_image,submitFiles){

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView=helper.getView(R.id.iv_select_image);
                int position=helper.getLayoutPosition();
                GlideUtil.loadImageView(getContext(),item,imageView,R.mipmap.camera_image);
                // The delete button is hidden on the null add slot, so the child click listener
                // never receives that position.
                if(submitFiles.get(position)==null){
                    helper.setGone(R.id.iBut_select_image,true);
                }else{
                    helper.setGone(R.id.iBut_select_image,false);
                }
            }

        }).addChildClickViewIds(R.id.iBut_select_image);

        recycleUserImageQuestion.setAdapter(userQuestionImageAdapter);
        userQuestionImageAdapter.setOnItemClickListener(userQuestionItemListener);
        userQuestionImageAdapter.setOnItemChildClickListener(userQuestCancelImageListener);

        // Only updates the "n/16" counter text; nothing here stops longer input.
        etUserQuestionTitle.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s==null||"".equals(s.toString())) {
                    tvUserQuestionTitleNum.setText("0/16");
                }else {
                    String number=s.toString();
                    int numbers=number.length();
                    tvUserQuestionTitleNum.setText(numbers+"/16");
                }
            }
        });

        // Same as the title counter, shown against 120.
        edPlaceUserInputDescribe.addTextChangedListener(new TextWatcherListener() {

            @Override
            public void afterTextChanged(Editable s) {
                if (s==null||"".equals(s.toString())) {
                    tvUserQuestionDescribeNum.setText("0/120");
                }else {
                    String number=s.toString();
                    int numbers=number.length();
                    tvUserQuestionDescribeNum.setText(numbers+"/120");
                }
            }
        });
    }

    /**
     * Tapping the last tile while it is the null slot opens the picker; any other tile opens the
     * image viewer on the whole list at that position.
     */
    private OnItemClickListener userQuestionItemListener=(adapter, view, position) -> {
            if(position==submitFiles.size()-1){
                if(submitFiles.get(submitFiles.size()-1)==null){
                    userSelectImage();
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", (ArrayList<String>) submitFiles);
                    bundle.putInt("position",position);
                    bundle.putBoolean("isNet",false);
                    ARouter.getInstance().build("/erp/ImageDetailActivity").with(bundle).navigation(this);
                }
            }else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("images", (ArrayList<String>) submitFiles);
                bundle.putInt("position",position);
                bundle.putBoolean("isNet",false);
                ARouter.getInstance().build("/erp/ImageDetailActivity").with(bundle).navigation(this);
            }

    };

    private void userSelectImage(){
        PermissionTools.getInstance().selectImagePermissions(this, () -> {
            // Allows only as many picks as free slots: with [a, b, null] the size is 3, so 5 - (3
            // - 1) = 3. Request code 188 is matched in onActivityResult.
            PictureSelectorTools.goPhotoAlbumActivity(this, SelectMimeType.ofImage(),5-(submitFiles.size()-1),null,188);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker request (188) that were confirmed are handled.
        if(resultCode == RESULT_OK && requestCode == 188){
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            // Reversing before inserting each item at index 0 keeps the picked order: picks [x, y,
            // z] become [x, y, z, ...older] at the front.
            Collections.reverse(result);
            for(LocalMedia item :result){
                // Duplicates are found by original path; the strip itself holds the compressed
                // path.
                if(!originalImagePath.contains(item.getPath())){
                    selectImageUri.add(0,item);
                    originalImagePath.add(0,item.getPath());
                    String compressPath=item.getCompressPath();
                    submitFiles.add(0,compressPath);
                }
            }
            showRecycleViewData(submitFiles);
        }
    }

    /**
     * Trims the lists to five entries. With five images plus the null slot (six), the null is
     * removed, which hides the add tile once the strip is full.
     */
    private void showRecycleViewData(List<String> imageFiles){
        while(imageFiles.size()>5){
            imageFiles.remove(imageFiles.size()-1);
        }
        while(selectImageUri.size()>5){
            selectImageUri.remove(selectImageUri.size()-1);
            originalImagePath.remove(originalImagePath.size()-1);
        }
        userQuestionImageAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the tapped image from all three aligned lists at the same index.
     */
    private OnItemChildClickListener userQuestCancelImageListener=(adapter, view, position) -> {
        submitFiles.remove(position);
        selectImageUri.remove(position);
        originalImagePath.remove(position);
        // If the strip was full and had no add slot, the null slot is appended again so more
        // images can be added.
        if(submitFiles.get(submitFiles.size()-1)!=null){
            submitFiles.add(null);
        }
        userQuestionImageAdapter.notifyDataSetChanged();
    };

    @Override
    public void onClick(View v) {

        if (isStartAnimation) {
            return;
        }
        int id = v.getId();
        // This button toggles the panel: it opens the panel when hidden and closes it when shown.
        if (id == R.id.iBut_feed_back) {
            if (isShowBottomView) {
                if(serviceInfo==null){
                    ToastTools.showToast(R.string.init_Service_Info_Error);
                    return;
                }
                // Both views are made visible before the animation starts; the animation end then
                // marks the panel as shown.
                Utils.setViewGone(View.VISIBLE,llFeedBackSuspension,viewBackgroundShade);
                setFeedBackAnimation(onAnimationListener,llFeedBackSuspension,viewBackgroundShade);
            } else {
                closeDialogView();
            }
        } else if (id == R.id.view_background_shade) {
            closeDialogView();
        } else if (id == R.id.IBut_feed_back_qq) {
            Utils.copyToClipboard(this,serviceInfo.getQQNo(),R.string.qq_copy_clipboard);
            Utils.openQQ(this,serviceInfo.getQQNo());
            closeDialogView();
        } else if (id == R.id.IBut_feed_back_wx) {
            Utils.copyToClipboard(this,serviceInfo.getWXNo(),R.string.wx_copy_clipboard);
            // The WeChat page opens only when a WeChat URL is present; otherwise a toast is shown
            // and the panel stays open.
            if(serviceInfo==null||"".equals(serviceInfo.getWXUrl())){
                ToastTools.showToast(R.string.servlet_info_get_file);
            }else{
                closeDialogView();
                ARouter.getInstance().build("/service/FeedBackAddWxActivity").navigation(this);
            }
        } else if (id == R.id.IBut_feed_back_phone) {
            Utils.callPhone(this,serviceInfo.getPhone());
        } else if (id == R.id.sbut_out_app) {
            //描述不能为空;有图片时先上传图片再提交反馈,否则直接提交反馈
            String describes=edPlaceUserInputDescribe.getText().toString().trim();
            String title= etUserQuestionTitle.getText().toString().trim();
            if("".equals(describes)){
                ToastTools.showToast(R.string.place_input_feed_describe);
                return;
            }

            // A title that StringUtils.checkoutText flags is rejected before anything is uploaded;
            // an empty title is not rejected here.
            if(StringUtils.checkoutText(title)){
                ToastTools.showToast(R.string.special_feed_title);
                return;
            }

            if(StringUtils.checkoutText(describes)){
                ToastTools.showToast(R.string.special_feed_describe);
                return;
            }

            // A size above one means at least one image: either images before the null slot, or
            // five images with no slot.
            if(submitFiles.size()>1){
                uploadImage(submitFiles);
            }else{
                // With no images there is nothing to upload, so the dialog opens and the feedback
                // is sent at once.
                showUploadImageDialog();
                showLoadDialogText("提交中,请稍后...");
                submitFeedBack();
            }
        }
    }

    /**
     * Copies the whole list, null slot included, into the queue; uploadImageSuccess stops when it
     * reaches that null.
     */
    private void uploadImage(List<String> files){
        showUploadImageDialog();
        linkedList.addAll(files);
        // Only the head is uploaded here; each later upload is started from uploadImageSuccess, so
        // uploads never overlap.
        mPresenter.upLoadImage(linkedList.get(0));
    }

    @Override
    public void uploadImageSuccess(String url) {
        // With [a, b, null] the first success stores a's URL and leaves [b, null] in the queue,
        // showing 1/2; the second leaves [null] and submits.
        imagePaths.add(url);
        linkedList.removeFirst();
        int totalSize=submitFiles.size();
        // The total leaves out the null slot when present, so it counts real images only.
        showLoadDialogText("图片上传中"+imagePaths.size()+"/"+(submitFiles.contains(null) ? totalSize-1 : totalSize));

        // The queue empties without meeting a null only when the strip was full and had no add
        // slot.
        if(linkedList.size()==0){
            showLoadDialogText("提交中,请稍后...");
            submitFeedBack();
        }else {
            if(linkedList.get(0)==null){
                showLoadDialogText("提交中,请稍后...");
                submitFeedBack();
            }else{
                mPresenter.upLoadImage(linkedList.get(0));
            }
        }
    }

    /**
     * Sends the feedback using the user and shop IDs of the inherited user, an empty string, the
     * trimmed inputs and the uploaded URLs.
     */
    public void submitFeedBack() {
        //1.获取输入标题
        String title= etUserQuestionTitle.getText().toString().trim();
        //2.获取问题描述
        String describe=edPlaceUserInputDescribe.getText().toString().trim();
        ((UserQuestionPresenter)mPresenter).submitFeedBack(
                user.getUserID(),user.getShopID(),"",title,describe,imagePaths);
    }

    @Override
    public void uploadImageError(String msg, NetStateEnum type) {
        // Only the queue and uploaded URLs are cleared, so the picked images stay and a new submit
        // uploads them all again.
        clearFileImageList();
        ToastTools.showToast(msg);
        if(mUploadImageDialog!=null&&mUploadImageDialog.isShowing()){
            mUploadImageDialog.dismiss();
        }
    }

    @Override
    public void submitSuccess() {
        // Clears every list before finishing, including the null slot.
        clearImageList();
        mUploadImageDialog.dismiss();
        ToastTools.showToast(R.string.feed_back_submit_success);
        // The event posted with code 10051 lets other EventBus subscribers respond to the
        // submission.
        EventBus.getDefault().post(new RxBusEvent<>(10051,0));
        finish();
    }

    @Override
    public void submitFeedBackError(String msg, NetStateEnum type) {
        // Same reset as an upload error; the images already uploaded are uploaded again on the
        // next submit.
        clearFileImageList();
        ToastTools.showToast(msg);
        if(mUploadImageDialog!=null&&mUploadImageDialog.isShowing()){
            mUploadImageDialog.dismiss();
        }
    }

    /**
     * Inflates a new layout on each call and rebinds tv_load_dialog, so showLoadDialogText works
     * only after this has run.
     */
    private void showUploadImageDialog(){
        View loadView= Utils.getLayoutID(R.layout.load_dialog);
        tv_load_dialog=loadView.findViewById(R.id.tv_load_dialog);
        int totalSize=submitFiles.size();
        // Starts the progress text at zero out of the real image count, leaving out the null slot.
        showLoadDialogText("已上传0/"+(submitFiles.contains(null) ? totalSize-1 : totalSize));
        mUploadImageDialog= new CustomDialog.Builder(this).setView(loadView)
                .setStyle(R.style.MyDialogTheme)
                .setCancelAble(false)//设置点击外界,按返回键 无法取消
                .setCancelTouchOut(false)
                .setGravity(Gravity.CENTER)
                .build();
        mUploadImageDialog.show();
    }

    /**
     * 进行更改UI界面Text
     */
    public void showLoadDialogText(String mess){
        // Writes into the label of the dialog most recently built by showUploadImageDialog.
        tv_load_dialog.setText(mess);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // While the contact panel is open, Back closes it and consumes the key instead of
                // leaving the screen.
                if(!isShowBottomView){
                    closeDialogView();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the panel and shade at once, with no closing animation, and marks the panel as hidden.
     */
    private void closeDialogView(){
        Utils.setViewGone(View.GONE,llFeedBackSuspension,viewBackgroundShade);
        isShowBottomView=true;
    }

    @Override
    public boolean setStatusBarLucency() {
        return true;
    }

    public void clearImageList(){
        selectImageUri.clear();
        originalImagePath.clear();
        submitFiles.clear();
        linkedList.clear();
        imagePaths.clear();
    }

    /**
     * Resets only the upload state and keeps the selected images and the strip.
     */
    public void clearFileImageList(){
        linkedList.clear();
        imagePaths.clear();
    }

    /**
     * 进行执行动画监听监听
     */
    private Animation.AnimationListener onAnimationListener = new AnimationListenerAdapter() {
        @Override
        public void onAnimationStart(Animation animation) {
            isStartAnimation=true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            isStartAnimation=false;
            // Flips the shown flag only once the opening animation ends, so a toggle click made
            // during it is ignored rather than queued.
            isShowBottomView=!isShowBottomView;
        }
    };

    /**
     * 进行设置动画
     */
    public void setFeedBackAnimation(Animation.AnimationListener listener, View animationView, View shadeView) {
        //缩放与渐显组合,带回弹效果
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f,
                    0, 1.0f, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            // Fades from transparent to opaque; the same instance is used by both animation sets
            // below.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1.0f);
            // Passing true shares the set's bounce interpolator with both the scale and the fade;
            // the scale grows the panel's height from zero, pivoting on its bottom edge.
            AnimationSet start = new AnimationSet(true);
            start.addAnimation(scaleAnimation);
            start.setDuration(800);
            start.addAnimation(alphaAnimation);
            start.setInterpolator(new BounceInterpolator());
            // Only the panel's set has the listener, so the shade's animation does not change the
            // flags.
            start.setAnimationListener(listener);

            animationView.startAnimation(start);

        //透明度动画执行时间需要的时间控制
        AnimationSet animationSet=new AnimationSet(false);
        animationSet.setDuration(800);
        animationSet.addAnimation(alphaAnimation);
        shadeView.startAnimation(animationSet);
   }
}
