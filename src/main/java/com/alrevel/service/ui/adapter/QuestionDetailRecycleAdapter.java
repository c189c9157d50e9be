/*
 * Renders a feedback thread as a list that mixes question cells and answer cells. getItemViewType
 * picks the cell kind from each bean's type, and onCreateViewHolder inflates the matching layout
 * and holder. onBindViewHolder then sends each holder to bindQuestionData or bindAnswerData by its
 * class. Both bind methods fill in a title, a time and a description. They then turn a
 * comma-separated picture string into a horizontal image strip, and a tap on it posts the whole
 * image list and the tapped index on the EventBus with code 10033.
 */
package com.alrevel.service.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrevel.service.R;
import com.alrevel.service.bean.activity.DetailListBean;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.utils.common.GlideUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionDetailRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list used by every callback; adapter positions index straight into it.
     */
    private List<DetailListBean> data;

    //    绑定问题的数据
    private int BIND_QUESTION_DATA = 0;
    //    绑定回答的数据
    private int BIND_ANSWER_DATA = 1;


    public QuestionDetailRecycleAdapter(Context context, List<DetailListBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only a bean whose type is exactly "ask" becomes a question cell; a null bean, a null type or
     * any other type, such as "reply", gives the answer type 1.
     */
    @Override
    public int getItemViewType(int position) {
        DetailListBean bean = data.get(position);
        if (bean != null) {
            if ("ask".equals(bean.getType())) {
                return BIND_QUESTION_DATA;
            } else {
                return BIND_ANSWER_DATA;
            }
        } else {
            return BIND_ANSWER_DATA;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder class chosen here must match the instanceof check in onBindViewHolder,
        // because binding dispatches on holder class, not on view type.
        if (viewType == BIND_QUESTION_DATA) {
            View view = getView(R.layout.item_feed_back_question_layout);
            BindQuestionHolder holder = new BindQuestionHolder(view);
            return holder;
        } else {
            View view = getView(R.layout.item_feed_back_answer_layout);
            BindAnswerHolder holder = new BindAnswerHolder(view);
            return holder;
        }
    }

    /**
     * Inflates the layout with the adapter's own context, without attaching it to a parent.
     */
    private View getView(int layoutId){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layoutId, null);
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder that is not a question holder is cast to BindAnswerHolder, so
        // onCreateViewHolder must create only these two kinds.
        if (holder instanceof BindQuestionHolder) {
            this.bindQuestionData((BindQuestionHolder) holder,data.get(position));
        } else {
            this.bindAnswerData((BindAnswerHolder) holder,data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero items.
        if(data != null && data.size() >0){
            return data.size();
        }else {
            return 0;
        }
    }

    /**
     * Fills a question cell: the title and creation time go in the left slots of the
     * SuperTextView, then the description, then the optional image strip.
     */
    private void bindQuestionData(BindQuestionHolder holder,DetailListBean bean){

        String title = bean.getTitle();
        // An empty title falls back to the default question label; a null title is passed through
        // unchanged.
        holder.stvQuestionTitle.setLeftTopString("".equals(title) ? "我的提问" : title)
                .setLeftBottomString(bean.getStrCreateTime());

        holder.tvQuestionDescribe.setText(bean.getDescription());
        RecyclerView recycleQuestionImageDescribe = holder.recycleQuestionImageDescribe;
        String pictures = bean.getPictures();
        // The split runs before the empty check: "a.jpg,b.jpg" gives two entries, while "" gives
        // one empty entry, which the check below keeps from being shown.
        String[] split = pictures.split(",");

        // Only a non-empty picture string shows the strip; otherwise the strip is hidden, so a
        // recycled holder does not keep showing an earlier item's images.
        if(!"".equals(pictures)){
            recycleQuestionImageDescribe.setVisibility(View.VISIBLE);

            // The split is copied into an ArrayList so the click handler can cast it to
            // ArrayList<String> for the event.
            List<String> imagesList = new ArrayList<>(Arrays.asList(split));
            BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_image, imagesList) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    // Each cell loads the URL at its own layout position from imagesList, not from
                    // the item argument.
                    int layoutPosition = helper.getLayoutPosition();
                    // Hides the select button that the shared item_select_image layout carries.
                    helper.setGone(R.id.iBut_select_image, true);
                    ImageView imageView= (ImageView) helper.getView(R.id.iv_select_image);
                    GlideUtil.loadImageView(context, "" +  imagesList.get(layoutPosition), imageView);
                }
            };

            // A new horizontal layout manager and a new adapter are set on every bind, replacing
            // whatever the recycled holder had.
            recycleQuestionImageDescribe.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recycleQuestionImageDescribe.setAdapter(adapter);
            // Posts the full list together with the tapped position, so a listener gets all the
            // images and knows which one was tapped; tapping the second of three images posts
            // index 1.
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                //把图片集合传递过去
                EventBus. getDefault().post(new RxBusEvent<ArrayList<String>>((ArrayList<String>) imagesList, 10033, position,true));
            });

        }else {
            recycleQuestionImageDescribe.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the question cell's views, looked up once when the holder is created.
     */
    class BindQuestionHolder extends RecyclerView.ViewHolder{

        SuperTextView stvQuestionTitle;
        TextView tvQuestionDescribe;
        RecyclerView recycleQuestionImageDescribe;

        public BindQuestionHolder(View itemView) {
            super(itemView);
            stvQuestionTitle = itemView.findViewById(R.id.stv_question_title);
            tvQuestionDescribe = itemView.findViewById(R.id.tv_question_describe);
            recycleQuestionImageDescribe = itemView.findViewById(R.id.recycle_question_image_describe);
        }
    }
    /**
     * Mirrors bindQuestionData for answer cells, but puts the title and time on the right side of
     * the SuperTextView and uses a different default title.
     */
    private void bindAnswerData(BindAnswerHolder holder,DetailListBean bean){

        String title = bean.getTitle();
        holder.stvAnswerTitle
                .setRightTopString("".equals(title) ? "客服回答" : title)
                .setRightBottomString(bean.getStrCreateTime());
        holder.tvAnswerDescribe.setText(bean.getDescription());
        RecyclerView recycleAnswerImageDescribe = holder.recycleAnswerImageDescribe;
        String pictures = bean.getPictures();
        String[] split = pictures.split(",");
        if(!"".equals(pictures)){
            recycleAnswerImageDescribe.setVisibility(View.VISIBLE);

            // Declared as ArrayList, so the event can be posted without the cast used in the
            // question branch.
            ArrayList<String> imagesList = new ArrayList<>(Arrays.asList(split));
            BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_image, imagesList) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    int layoutPosition = helper.getLayoutPosition();
                    helper.setGone(R.id.iBut_select_image, true);
                    ImageView imageView= (ImageView) helper.getView(R.id.iv_select_image);
                    GlideUtil.loadImageView(context, "" +  imagesList.get(layoutPosition), imageView);
                }
            };

            recycleAnswerImageDescribe.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recycleAnswerImageDescribe.setAdapter(adapter);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                //把图片集合传递过去
                EventBus. getDefault().post(new RxBusEvent<>(imagesList, 10033, position,true));

            });

        }else{
            recycleAnswerImageDescribe.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the answer cell's views, found once when the holder is created.
     */
    class BindAnswerHolder extends RecyclerView.ViewHolder{

        SuperTextView stvAnswerTitle;
        TextView tvAnswerDescribe;
        RecyclerView recycleAnswerImageDescribe;

        public BindAnswerHolder(View itemView) {
            super(itemView);
            stvAnswerTitle = itemView.findViewById(R.id.stv_answer_title);
            tvAnswerDescribe = itemView.findViewById(R.id.tv_answer_describe);
            recycleAnswerImageDescribe = itemView.findViewById(R.id.recycle_answer_image_describe);
        }
    }
}
