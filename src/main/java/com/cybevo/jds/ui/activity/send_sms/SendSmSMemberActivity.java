/*
 * Lets the user write one SMS to a group of members passed in through the launching Intent. A live
 * counter shows the text length as it is typed. On confirm, one SmSBean record holding every
 * member's number and user id, comma-joined, is saved through SmSMemberDao. The system SMS
 * composer then opens, addressed to all of those numbers. selectListBean is filled in initData and
 * read only in disposeMemberSMS, so sending depends on initData having run. Each onStart also
 * posts an event, and tapping the permission text opens this app's system settings page.
 */
package com.cybevo.jds.ui.activity.send_sms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.bean.db.SmSBean;
import com.cybevo.common.dao.search.SmSMemberDao;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.listener.TextWatcherListener;
import com.cybevo.jds.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SendSmSMemberActivity extends BasicActivity implements View.OnClickListener {

    private Button butSureSend;
    private EditText etSendSms;
    private TextView tvNumber;
    private TextView tvPermissionExplain;
    /**
     * Members picked on the previous screen; this stays null if the extra is absent, and the send
     * loop then throws.
     */
    private ArrayList<UserInfoBean> selectListBean;
    /**
     * Both type values default to 0 when absent and are saved as strings on the record; lineType
     * fills two visit-type fields.
     */
    private int pageType;
    private int lineType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_sms;
    }

    @Override
    protected void initView() {
        etSendSms = findViewById(R.id.etSendSms);
        tvNumber = findViewById(R.id.tvNumber);
        butSureSend = findViewById(R.id.butSureSend);
        tvPermissionExplain = findViewById(R.id.tvPermissionExplain);
        etSendSms.addTextChangedListener(textInputListener);
        butSureSend.setOnClickListener(this);

        SpannableString spannable = new SpannableString("为保证电话回访记录和短信记录能上传成功，须打开所有相关权限。请点击此处《设置》允许剪刀手访问所有与短信和电话有关的权限。");
        // Offsets 36 to 38 (end exclusive) cover the two characters 设置 inside the brackets, so any
        // edit to the sentence before them shifts the colored range.
        spannable.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.color_207DFC)),36,38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPermissionExplain.setText(spannable);
        // The whole TextView is clickable, not just the colored word; it opens the details page
        // for this package so the user can grant permissions.
        tvPermissionExplain.setOnClickListener(v -> {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
            startActivity(localIntent);
        });
    }

    @Override
    protected void onStart() {
        // This runs on every start, including the return from the SMS app or the settings page, so
        // event 10024 can be posted several times in one visit.
        super.onStart();
        /**
         * 进入会员任务时,检测本地是否有通话记录
         */
        EventBus.getDefault().post(new RxBusEvent<>("进入会员任务时,检测本地是否有通话记录", 10024, 0));
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // This is an unchecked cast, and getExtras returning null would throw here before any
        // field is set.
        selectListBean = (ArrayList<UserInfoBean>) bundle.getSerializable("selectListBean");
        pageType = bundle.getInt("pageType",0);
        lineType = bundle.getInt("lineType",0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.butSureSend) {
            disposeMemberSMS();
        }
    }

    private TextWatcher textInputListener = new TextWatcherListener() {
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // An empty string already has length 0, so both branches agree. The count is of
            // untrimmed text, so spaces are counted even though sending trims them.
            if ("".equals(text)) {
                tvNumber.setText("0");
            } else {
                tvNumber.setText(String.valueOf(text.length()));
            }
        }
    };

    /**
     * 保存短信记录并给所选会员发送短信
     */
    private void disposeMemberSMS() {
        // The body is trimmed, so text made only of whitespace is rejected as empty.
        String smsBody = etSendSms.getText().toString().trim();

        if ("".equals(smsBody)) {
            ToastTools.showToast(Utils.getString(R.string.input_sms_body));
            return;
        }


        SmSMemberDao smSDao = new SmSMemberDao();
        List<SmSBean> smSBeans = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        StringBuffer buffer2 = new StringBuffer();
        // Commas go between entries but not after the last one, so members with numbers A and B
        // and ids 5 and 7 give "A,B" and "5,7". An empty list gives two empty strings.
        for (int i = 0; i < selectListBean.size(); i++) {
            UserInfoBean bean = selectListBean.get(i);
            if (i == selectListBean.size() - 1) {
                buffer.append(bean.getMobileNum());
                buffer2.append(bean.getUserId());
            } else {
                buffer.append(bean.getMobileNum()).append(",");
                buffer2.append(bean.getUserId()).append(",");
            }
        }
        // A single record stands for the whole batch rather than one record per member.
        SmSBean smSBean = new SmSBean();
        smSBean.setId(null);
        //上行手机号
        smSBean.setMemberPhone(buffer.toString());
        //短信内容
        smSBean.setBody(smsBody);
        //发送时间
        smSBean.setDate(String.valueOf(Utils.getCurTimeLong()));
        //上行用户id
        smSBean.setUserId(user.getUserID());
        //短信用户id
        smSBean.setUserId2(buffer2.toString());
        //上行人员名称
        smSBean.setVisitPerson(user.getUserLoginName());
        smSBean.setVisitType(String.valueOf(pageType));
        smSBean.setXFVisitType(String.valueOf(lineType));
        smSBean.setJRVisitType(String.valueOf(lineType));
        smSBean.setVisitWay("1");
        smSBean.setIsRecord("false");
        smSBeans.add(smSBean);
        // The save result is only checked after the composer has been launched, so the SMS screen
        // opens even when storage fails.
        boolean isSuccess = smSDao.insertSearchInTx(smSBeans);

        // The comma-joined list becomes the recipient part of the smsto URI; with no members this
        // is just "smsto:" with no recipient.
        Uri uri = Uri.parse("smsto:" + buffer.toString());
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("sms_body", smsBody);
        startActivity(intent);
        // A failed save is only written to the debug log; the user sees nothing.
        if (!isSuccess) {
            LogUtils.d("数据储存失败！请检查相关权限");
        }
    }
}
