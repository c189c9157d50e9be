/*
 * Turns each MemberSessionListBean into one of nine row layouts. getItemViewType maps SendType and
 * MsgType to a view-type constant, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it by holder class. Shared helpers bind sender details, send status and
 * the tap and long-press handlers that report back through ServiceSessionClick. The data list
 * belongs to the caller and is read live, so the caller must notify the adapter after changing it.
 * A template row parses its JSON on first bind and stores the result on the bean.
 */
package com.alrevel.service.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrevel.service.R;
import com.alrevel.service.bean.activity.MemberSessionListBean;
import com.alrevel.service.bean.activity.SuperPushReceiveBean;
import com.alrevel.service.bean.enums.MsgSendStatus;
import com.alrevel.service.contsant.ServiceContsant;
import com.alrevel.service.ui.holder.H5SendHolder;
import com.alrevel.service.ui.holder.ImageEvaluateHolder;
import com.alrevel.service.ui.holder.ImageReceiveHolder;
import com.alrevel.service.ui.holder.ImageSendHolder;
import com.alrevel.service.ui.holder.MemberCardHolder;
import com.alrevel.service.ui.holder.TemplateHolder;
import com.alrevel.service.ui.holder.TextReceiveHolder;
import com.alrevel.service.ui.holder.TextSendHolder;
import com.alrevel.service.ui.holder.TicketSendHolder;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.text.SpannableStringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Map;

/**
 * The messages of one member service conversation. What the member sent (SendType
 * {@link ServiceContsant#USER_TO_GUIDE}) shows on the receive side as text or picture; what the
 * agent sent ({@link ServiceContsant#GUIDE_TO_USER}) shows on the send side as text, picture,
 * evaluation card, coupon, member card, H5 card or template message, with a spinner while it is
 * being sent and a failed mark that sends it again when tapped.
 */
public class ServiceSessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set through setSendFailedClick. Both callbacks receive the holder's position at the moment
     * of the click, and nothing fires while no listener is set.
     */
    public interface ServiceSessionClick {
        /** The failed mark of a message was tapped. */
        void againRequestFailed(MemberSessionListBean listBean, int position);

        /** A text message was long-pressed. */
        void longClickCopyText(int position);
    }

    /**
     * These view-type ids are local to this adapter; they only need to be distinct, and
     * getItemViewType maps message types onto them.
     */
    private static final int TEXT_RECEIVE = 0;
    private static final int IMAGE_RECEIVE = 1;
    private static final int TEXT_SEND = 2;
    private static final int IMAGE_SEND = 3;
    private static final int EVALUATE = 4;
    private static final int TICKET = 5;
    private static final int MEMBER_CARD = 6;
    private static final int H5 = 7;
    private static final int TEMPLATE = 8;

    private final Context context;
    /**
     * The caller's list, not copied; changes to it are only seen after a notify call.
     */
    private final ArrayList<MemberSessionListBean> data;
    private ServiceSessionClick sessionClick;
    /**
     * A single Gson instance is reused for every template row.
     */
    private final Gson gson = new Gson();

    public ServiceSessionAdapter(Context context, ArrayList<MemberSessionListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setSendFailedClick(ServiceSessionClick sessionClick) {
        this.sessionClick = sessionClick;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any sendType other than USER_TO_GUIDE is treated as sent by the agent. A received
        // message that is not an image, such as a coupon, falls to TEXT_RECEIVE and shows its
        // content as plain text.
        MemberSessionListBean bean = data.get(position);
        if (bean.getSendType() == ServiceContsant.USER_TO_GUIDE) {
            return bean.getMsgType() == ServiceContsant.IMAGE ? IMAGE_RECEIVE : TEXT_RECEIVE;
        }
        switch (bean.getMsgType()) {
            case ServiceContsant.IMAGE:
                return IMAGE_SEND;
            case ServiceContsant.EVALUATE:
                return EVALUATE;
            case ServiceContsant.TICKET:
                return TICKET;
            case ServiceContsant.MEMBER_CARD:
                return MEMBER_CARD;
            case ServiceContsant.H5:
                return H5;
            case ServiceContsant.TEMPLATE_INFO:
                return TEMPLATE;
            // Unknown message types sent by the agent also show as plain text.
            default:
                return TEXT_SEND;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TEXT_RECEIVE:
                return new TextReceiveHolder(inflater.inflate(R.layout.item_chat_text_receive, parent, false));
            case IMAGE_RECEIVE:
                return new ImageReceiveHolder(inflater.inflate(R.layout.item_chat_image_receive, parent, false));
            case IMAGE_SEND:
                return new ImageSendHolder(inflater.inflate(R.layout.item_chat_image_send, parent, false));
            case EVALUATE:
                return new ImageEvaluateHolder(inflater.inflate(R.layout.item_chat_evaluate, parent, false));
            case TICKET:
                return new TicketSendHolder(inflater.inflate(R.layout.item_chat_ticket_send, parent, false));
            case MEMBER_CARD:
                return new MemberCardHolder(inflater.inflate(R.layout.item_chat_member_card, parent, false));
            case H5:
                return new H5SendHolder(inflater.inflate(R.layout.item_chat_h5_send, parent, false));
            case TEMPLATE:
                return new TemplateHolder(inflater.inflate(R.layout.item_chat_template, parent, false));
            // Covers TEXT_SEND and any id not listed above.
            default:
                return new TextSendHolder(inflater.inflate(R.layout.item_chat_text_send, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MemberSessionListBean bean = data.get(position);
        // The holder is chosen by class, so each holder class must belong to exactly one view
        // type. If one holder class extended another, the first matching branch would win.
        if (holder instanceof TextReceiveHolder) {
            TextReceiveHolder h = (TextReceiveHolder) holder;
            bindPerson(bean, h.timeReceive, h.chatHeaderReceive, h.tvGuideNameReceive);
            h.chatContentTextReceive.setText(bean.getContent());
            copyOnLongClick(h.chatContentTextReceive, holder);
        } else if (holder instanceof ImageReceiveHolder) {
            ImageReceiveHolder h = (ImageReceiveHolder) holder;
            bindPerson(bean, h.tvTimeReceive, h.chatHeaderReceive, h.tvGuideNameReceive);
            // A null picture URL is passed as an empty string.
            GlideUtil.loadImageView(context, nonNull(bean.getPicUrl()), h.bivPicReceive);
        } else if (holder instanceof TextSendHolder) {
            TextSendHolder h = (TextSendHolder) holder;
            bindPerson(bean, h.tvTimeSend, h.chatHeaderSend, h.tvGuideNameSend);
            h.chatContentTextSend.setText(bean.getContent());
            copyOnLongClick(h.chatContentTextSend, holder);
            bindStatus(bean, holder, h.chatProgressSend, h.chatFailSend);
        } else if (holder instanceof ImageSendHolder) {
            ImageSendHolder h = (ImageSendHolder) holder;
            bindPerson(bean, h.tvTimeSend, h.chatHeaderSend, h.tvGuideNameSend);
            GlideUtil.loadImageView(context, nonNull(bean.getPicUrl()), h.bivPicSend);
            bindStatus(bean, holder, h.chatProgressSend, h.chatFailSend);
        } else if (holder instanceof ImageEvaluateHolder) {
            ImageEvaluateHolder h = (ImageEvaluateHolder) holder;
            bindPerson(bean, h.tvTimeEvaluate, h.chatHeaderEvaluate, h.tvGuideNameEvaluate);
            // Evaluation rows bind only sender details and send status; the card's content comes
            // entirely from its layout.
            bindStatus(bean, holder, h.chatProgressEvaluate, h.chatFailEvaluate);
        } else if (holder instanceof TicketSendHolder) {
            TicketSendHolder h = (TicketSendHolder) holder;
            bindPerson(bean, h.tvTimeTicket, h.chatHeaderTicket, h.tvGuideNameTicket);
            h.tvCardTitleTicket.setText(bean.getTitle());
            h.tvStoreNameTicket.setText(bean.getContent());
            GlideUtil.loadImageView(context, nonNull(bean.getPicUrl()), h.ivMemberTicket);
            bindStatus(bean, holder, h.chatProgressTicket, h.chatFailTicket);
        } else if (holder instanceof MemberCardHolder) {
            MemberCardHolder h = (MemberCardHolder) holder;
            bindPerson(bean, h.tvTimeCard, h.chatHeaderCard, h.tvGuideNameCard);
            h.tvCardTitle.setText(bean.getTitle());
            h.tvStoreName.setText(bean.getContent());
            GlideUtil.loadImageView(context, nonNull(bean.getPicUrl()), h.ivMemberCard);
            bindStatus(bean, holder, h.chatProgressCard, h.chatFailCard);
        } else if (holder instanceof H5SendHolder) {
            H5SendHolder h = (H5SendHolder) holder;
            bindPerson(bean, h.tvTimeH5, h.chatHeaderH5, h.tvGuideNameH5);
            h.tvCardTitleH5.setText(bean.getTitle());
            h.tvStoreNameH5.setText(bean.getContent());
            GlideUtil.loadImageView(context, nonNull(bean.getPicUrl()), h.ivMemberH5);
            bindStatus(bean, holder, h.chatProgressH5, h.chatFailH5);
        } else if (holder instanceof TemplateHolder) {
            bindTemplate(bean, (TemplateHolder) holder);
        }
    }

    /** Time (hidden when there is none), avatar and name of the sender. */
    private void bindPerson(MemberSessionListBean bean, TextView time, ImageView avatar, TextView name) {
        // The time is shown exactly as the server sent it, with no formatting. Because visibility
        // is set in both branches, a recycled row never keeps the previous message's state.
        if (TextUtils.isEmpty(bean.getCreateDate())) {
            time.setVisibility(View.GONE);
        } else {
            time.setVisibility(View.VISIBLE);
            time.setText(bean.getCreateDate());
        }
        GlideUtil.loadImageView(context, nonNull(bean.getUserAvatar()), avatar);
        name.setText(bean.getUserNickname());
    }

    /** Spinner while sending, failed mark (tap to send again) after a failure, nothing once sent. */
    private void bindStatus(MemberSessionListBean bean, RecyclerView.ViewHolder holder, ProgressBar progress, ImageView fail) {
        // A null status matches neither comparison, so both the spinner and the failed mark are
        // hidden.
        MsgSendStatus status = bean.getSendStatus();
        progress.setVisibility(status == MsgSendStatus.SENDING ? View.VISIBLE : View.GONE);
        fail.setVisibility(status == MsgSendStatus.FAILED ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind and replaces the recycled view's old one. It
        // reads the position at click time, so rows inserted above do not cause the wrong message
        // to be resent.
        fail.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION occurs while the row is being removed or laid out, and the tap is
            // dropped.
            if (sessionClick != null && position != RecyclerView.NO_POSITION) {
                sessionClick.againRequestFailed(data.get(position), position);
            }
        });
    }

    private void copyOnLongClick(TextView content, RecyclerView.ViewHolder holder) {
        content.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (sessionClick != null && position != RecyclerView.NO_POSITION) {
                sessionClick.longClickCopyText(position);
            }
            // Returning true consumes the long press even when no listener is set.
            return true;
        });
    }

    /**
     * A template message: "first" as the highlighted line, "remark" below, every other field as
     * "title：value" in its colour. A message sent here carries its fields by title; one from the
     * history carries the template JSON in its content and is read from there.
     */
    private void bindTemplate(MemberSessionListBean bean, TemplateHolder h) {
        bindPerson(bean, h.tvSuperPushTimeSend, h.chatSuperPushSend, h.chatHeaderSend);
        bindStatus(bean, h, h.chatProgressSend, h.chatFailSend);
        h.tvSuperPushTitle.setText(bean.getTitle());
        SuperPushReceiveBean receiveBean = bean.getSuperPushReceiveBean();
        // Parsing happens only when nothing is cached and there is content. The result is stored
        // on the bean, so scrolling back skips parsing; a failed parse stores null, so the parse
        // is retried on every bind.
        if (receiveBean == null && !TextUtils.isEmpty(bean.getContent())) {
            try {
                receiveBean = gson.fromJson(bean.getContent(), SuperPushReceiveBean.class);
            } catch (JsonSyntaxException e) {
                receiveBean = null;
            }
            bean.setSuperPushReceiveBean(receiveBean);
        }
        Map<String, Map<String, String>> fields = receiveBean == null ? null : receiveBean.getData();
        // The holder is recycled, so without this the field rows of earlier messages would pile up
        // in the container.
        h.llSuperPushService.removeAllViews();
        // The first and remark lines are hidden when missing. They are set before the null check,
        // so a message without fields also clears them.
        setField(h.tvSuperPushContent, fields == null ? null : fields.get("first"));
        setField(h.tvSuperPushRemark, fields == null ? null : fields.get("remark"));
        if (fields == null) {
            return;
        }
        // Rows follow the map's own iteration order. Entries with a null attribute map are
        // skipped.
        for (Map.Entry<String, Map<String, String>> field : fields.entrySet()) {
            if ("first".equals(field.getKey()) || "remark".equals(field.getKey()) || field.getValue() == null) {
                continue;
            }
            View row = LayoutInflater.from(context).inflate(R.layout.item_super_push_service, h.llSuperPushService, false);
            TextView service = row.findViewById(R.id.tvSuperPushService);
            // Each setForegroundColor follows the segment it colours. For example, title Amount
            // with {"value":"100","color":"#FF5956"} shows "Amount：100", with "Amount：" in
            // color_333333 and "100" in the parsed field colour.
            SpannableStringBuilder text = SpannableStringUtils.getBuilder(field.getKey() + "：")
                    .setForegroundColor(Utils.getColor(R.color.color_333333))
                    .append(nonNull(field.getValue().get("value")))
                    .setForegroundColor(Utils.parseColor(field.getValue().get("color")))
                    .create();
            service.setText(text);
            h.llSuperPushService.addView(row);
        }
    }

    /**
     * An empty or missing value clears the text and hides the view, so a recycled view never shows
     * old text. The colour is only applied when the value is shown.
     */
    private void setField(TextView view, Map<String, String> field) {
        String value = field == null ? null : field.get("value");
        if (TextUtils.isEmpty(value)) {
            view.setText("");
            view.setVisibility(View.GONE);
        } else {
            view.setText(value);
            view.setTextColor(Utils.parseColor(field.get("color")));
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps nulls out of Glide URLs and span text.
     */
    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
