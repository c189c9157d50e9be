/*
 * Shows a centred popup that asks the user to accept the service agreement and the privacy policy.
 * onCreate builds styled text with two clickable titles that each open a web page in
 * MyWebViewActivity, then puts that text in the content view. It also wires the cancel and confirm
 * buttons to an OnPrivacyClickListener, if one was set through setOnPrivacyClickListener.
 */
package com.belrato.ui.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrato.R;
import com.belrato.ui.activity.activity_common.MyWebViewActivity;
import com.lxj.xpopup.core.CenterPopupView;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.text.SpannableStringUtils;

public class CustomPrivacyAgreement extends CenterPopupView {
    /**
     * Held so the link click handlers can start the web page activity.
     */
    private Context context;

    public CustomPrivacyAgreement(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each colour or click-span call in this chain follows the segment appended just before
        // it. So only the two bracketed titles get the link colour and a ClickableSpan, and the
        // remaining segments use the dark text colour.
        SpannableStringBuilder stringBuilder = SpannableStringUtils.getBuilder("请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于:"
                        + "为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息，您可以在“设置”中查看、变更、删除个人信息并管理你的授权，您可阅读")
                .setForegroundColor(Utils.getColor(R.color.color_333333))
                .append("《服务协议》").setForegroundColor(Utils.getColor(R.color.color_7BB3DD))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        MyWebViewActivity.startActivity(context, "用户协议", "https://docs.example/doc/terms");

                    }
                }).append("和").setForegroundColor(Utils.getColor(R.color.color_333333))
                .append("《隐私政策》").setForegroundColor(Utils.getColor(R.color.color_7BB3DD))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        MyWebViewActivity.startActivity(context, "隐私政策", "https://docs.example/doc/privacy");
                    }
                }).append("了解详细信息。如您同意，请点击同意开始接受我们的服务。").setForegroundColor(Utils.getColor(R.color.color_333333))
                .create();
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        tv_content.setText(stringBuilder);
        // Without LinkMovementMethod the ClickableSpans in the text would not receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Taps are ignored until a listener is set. The field is read at tap time, so the listener
        // can be set before or after the popup is shown.
        tv_cancel.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.clickCancel();
            }
        });
        tv_confirm.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.clickSure();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain tv_content, tv_cancel and tv_confirm, because onCreate looks
        // them up and uses them without null checks.
        return R.layout.my_confim_popup;
    }

    private OnPrivacyClickListener clickListener;

    public interface OnPrivacyClickListener {
         void clickCancel();

         void clickSure();
    }

    public void setOnPrivacyClickListener(OnPrivacyClickListener listener) {
        this.clickListener = listener;
    }
}
