/*
 * Feeds a RecyclerView with one summary row at position 0, a line chart at position 1, and one row
 * per MemberStatisticsOneBean from the constructor list after that, so list index equals adapter
 * position minus 2. The summary and chart rows take their data from setOneData and setChartData,
 * which only store references; the rows draw that data when they are next bound. Each summary or
 * list row builds two nested grids on bind: four VIP metric cards with a circular progress ring,
 * and a four-column strip of secondary figures. Taps on the chart's period selectors and on list
 * rows are reported through the SelectOnclick listener, and every handler checks that listener for
 * null first.
 */
package com.belrato.ui.adapter.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.belrato.R;
import com.belrato.bean.activity.MemberStaisticsOneBean;
import com.belrato.constant.CMethod;
import com.belrato.erp.bean.activity.MemberStatisticsOneBean;
import com.belrato.erp.bean.activity.MembweStatisticsChartBean;
import com.belrato.erp.ui.weight.LineChartMarkerView;
import com.cybevo.common.utils.common.ChartUtils;
import com.cybevo.common.bean.base.BaseBiserialBean;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.StringUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.weight.custom_view.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Row types are chosen by position in getItemViewType, but binding dispatches on the holder class,
 * so the two must stay in step. Positions 0 and 1 map to the summary and chart holders, and every
 * other position maps to the list-row holder.
 */
public class MemberStatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final int VIEW_STATISTISCS_ONE = 0;//总体均值
    private final int VIEW_STATISTISCS_TWO = 1;//走势图
    /**
     * onCreateViewHolder sends every type other than the first two to the list-row holder, so this
     * value only has to differ from 0 and 1.
     */
    private final int VIEW_STATISTISCS_THREE = 3;//三

    private Context context;
    /**
     * Summary figures for row 0. While this is null, setMemberOneData returns early and the row's
     * views are left unbound.
     */
    private MemberStatisticsOneBean oneData;
    /**
     * Rows after the chart. When this is null or empty the adapter shows nothing at all, including
     * the summary and the chart.
     */
    private ArrayList<MemberStatisticsOneBean> statisticsOneBeans;
    /**
     * Starts empty so the chart row can bind before setChartData is called; it then draws a chart
     * with no entries.
     */
    private ArrayList<MembweStatisticsChartBean> chartData = new ArrayList<>();

    public MemberStatisticsAdapter(Context context, ArrayList<MemberStatisticsOneBean> statisticsOneBeans) {
        this.context = context;
        this.statisticsOneBeans = statisticsOneBeans;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three list beans, positions 0 and 1 are the fixed rows and positions 2 to
        // 4 are list rows.
        if(position == 0){
            return VIEW_STATISTISCS_ONE;
        }else if(position == 1){
            return VIEW_STATISTISCS_TWO;
        }else{
           return VIEW_STATISTISCS_THREE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if(i == VIEW_STATISTISCS_ONE){
            // The summary row reuses the list-row layout, and setMemberOneData hides the arrow it
            // contains.
            View view = getView(R.layout.item_member_statistics_erp);
            return new RecycleViewOneHolder(view);
        }else if(i == VIEW_STATISTISCS_TWO){
            View view = getView(R.layout.include_erp_chart_line);
            return new RecycleViewTwoHolder(view);
        }else{
            View view = getView(R.layout.item_member_statistics_erp);
            return new RecycleViewThreeHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatch is by holder class, so the else branch receives every list row.
        if(viewHolder instanceof RecycleViewOneHolder){
            setMemberOneData((RecycleViewOneHolder) viewHolder);
        }else if(viewHolder instanceof RecycleViewTwoHolder){
            setChartHolder((RecycleViewTwoHolder) viewHolder);
        }else{
            RecycleViewThreeHolder holder = (RecycleViewThreeHolder) viewHolder;
            // Position 2 maps to index 0. getItemCount adds exactly 2 to the list size, so index i
            // - 2 stays in range.
            MemberStatisticsOneBean data = statisticsOneBeans.get(i - 2);
            holder.memberStatistiscItem.setText(data.getBmmc());
            //第一个列表
            ArrayList<MemberStaisticsOneBean> objects = new ArrayList<>();
            // Debug log of the row's getBmmc value and its VIP新增 figure.
            LogUtils.d(data.getBmmc() + " == " + data.getVipxz());
            // The four cards are built in a fixed order because convert picks their colours by
            // layout position, 0 to 3.
            objects.add(new MemberStaisticsOneBean("VIP贡献", data.getVipzb(), data.getTb(), data.getHb(), R.color.color_258FFA));
            objects.add(new MemberStaisticsOneBean("VIP回购", data.getViphg(), data.getHgtb(), data.getHghb(), R.color.color_FD6461));
            // A colour of 0 marks this card as a count. convert then hides the progress ring and
            // shows the figure as an integer instead of a percentage.
            objects.add(new MemberStaisticsOneBean("VIP新增", data.getVipxz(), data.getXztb(), data.getXzhb(), 0));
            objects.add(new MemberStaisticsOneBean("VIP回访", data.getViphf(), data.getHftb(), data.getHfhb(), R.color.color_FCB908));
            RecyclerView recycleOne = holder.recycleOne;
            // Two columns lay the four cards out as a 2 by 2 grid.
            recycleOne.setLayoutManager(new GridLayoutManager(context, 2));
            // A new nested adapter is created on each bind, so the cards reflect the bean at this
            // position even when the holder is recycled.
            BaseQuickAdapter<MemberStaisticsOneBean, BaseViewHolder> oneAdapter = new BaseQuickAdapter<MemberStaisticsOneBean, BaseViewHolder>(R.layout.include_member_statistics_item, objects) {
                @Override
                protected void convert(@NonNull BaseViewHolder baseViewHolder, MemberStaisticsOneBean data) {
                    // The layout position inside the nested grid, 0 to 3, selects the card colours
                    // further down.
                    int k = baseViewHolder.getLayoutPosition();
                    //百分比
                    CircleProgressBar progressBar = (CircleProgressBar)baseViewHolder.getView(R.id.CpbMemberStatisticsItem);
                    TextView zb = (TextView)baseViewHolder.getView(R.id.TvMemberZb);
                    TextView name =(TextView)baseViewHolder.getView(R.id.TvErpTitle);
                    TextView tb =(TextView)baseViewHolder.getView(R.id.TvMemberStatisticsTb);
                    TextView hb =(TextView)baseViewHolder.getView(R.id.TvMemberStatisticsHb);
                    name.setText(data.getName());
                    //同比
                    String tbStr = data.getTb();
                    // When checkCountname accepts the text, it is shown as given. Otherwise it is
                    // parsed with Double.valueOf and must be numeric text. Example: 0.125 becomes
                    // 12.5, which Utils.saveString formats before % is appended.
                    if(CMethod.checkCountname(tbStr)){
                        tb.setText(CMethod.setColorText("同比：", tbStr, R.color.color_999999, R.color.color_333333));
                    }else{
                        tb.setText(CMethod.setColorText("同比：", Utils.saveString(Double.valueOf(data.getTb()) *100) + "%", R.color.color_999999, R.color.color_333333));
                    }
                    //环比
                    String hbStr = data.getHb();
                    if(CMethod.checkCountname(hbStr)){
                        hb.setText(CMethod.setColorText("环比：", hbStr, R.color.color_999999, R.color.color_333333));
                    }else{
                        hb.setText(CMethod.setColorText("环比：", Utils.saveString(Double.valueOf(data.getHb()) *100) + "%", R.color.color_999999, R.color.color_333333));
                    }
                    //中间
                    String zbStr = data.getZb();
                    // Colour 0 applies only to the VIP新增 card, which shows a plain integer via
                    // disposeDecimalsInt and no ring.
                    if(data.getColor() == 0){
                        progressBar.setVisibility(View.INVISIBLE);
                        if(CMethod.checkCountname(zbStr)){
                            zb.setText(zbStr);
                        }else{
                            zb.setText(StringUtils.disposeDecimalsInt(data.getZb()));
                        }
                    }else{
                        progressBar.setVisibility(View.VISIBLE);
                        if(CMethod.checkCountname(zbStr)){
                            zb.setText(zbStr);
                            // The ring is reset to 0 so that a recycled card does not keep a
                            // previous value.
                            progressBar.setFirstProgress(0);
                        }else{
                            // The ring takes a whole-number percentage. Example: 0.37 gives
                            // round(37.0) = 37, and the label shows the formatted 37 followed by
                            // %.
                            progressBar.setFirstProgress((int)Math.round(Double.valueOf(data.getZb()) *100));
                            zb.setText(Utils.saveString(Double.valueOf(data.getZb()) *100) + "%");
                        }
                    }
                    // Positions 0, 1 and 3 use one colour for dot, ring and text. Position 2 uses
                    // a different colour for its ring than for its text.
                    if(k == 0){
                        progressBar.setDotColor(Utils.getColor(R.color.color_207DFC));
                        progressBar.setFirstProgressColor(Utils.getColor(R.color.color_207DFC));
                        zb.setTextColor(Utils.getColor(R.color.color_207DFC));
                    }else if(k == 1){
                        progressBar.setDotColor(Utils.getColor(R.color.color_FE5D5A));
                        progressBar.setFirstProgressColor(Utils.getColor(R.color.color_FE5D5A));
                        zb.setTextColor(Utils.getColor(R.color.color_FE5D5A));
                    }else if(k == 2){
                        progressBar.setDotColor(Utils.getColor(R.color.color_F5F5F5));
                        progressBar.setFirstProgressColor(Utils.getColor(R.color.color_F5F5F5));
                        zb.setTextColor(Utils.getColor(R.color.color_F7AE1B));
                    }else{
                        progressBar.setDotColor(Utils.getColor(R.color.color_F7AE1B));
                        progressBar.setFirstProgressColor(Utils.getColor(R.color.color_F7AE1B));
                        zb.setTextColor(Utils.getColor(R.color.color_F7AE1B));
                    }
                }
            };
            recycleOne.setAdapter(oneAdapter);
            // Tapping any card reports the enclosing row's getBmbh and getBmmc values as code and
            // name, not anything specific to the card tapped.
            oneAdapter.setOnItemClickListener((adapter, view, i1) -> {
                if(selectOnclick != null){
                    selectOnclick.itemOnclick(data.getBmbh(), data.getBmmc());
                }
            });
            //第二个列表
            ArrayList<BaseBiserialBean>  listTwo = new ArrayList<>();
            // The second grid holds activity count, churn, VIP total and stored value, in that
            // order, one per column.
            listTwo.add(new BaseBiserialBean("活跃量",StringUtils.disposeDecimalsInt(data.getHyl())));
            String lslStr = data.getLsl();
            if(CMethod.checkCountname(lslStr)){
                listTwo.add(new BaseBiserialBean("流失量",lslStr));
            }else{
                // getNullStrZero is applied to the text before parsing; the ratio is then scaled
                // by 100, as for the cards.
                listTwo.add(new BaseBiserialBean("流失量",Utils.saveString(Double.valueOf(StringUtils.getNullStrZero(data.getLsl())) *100) +"%"));
            }
            listTwo.add(new BaseBiserialBean("VIP总值",StringUtils.disposeDecimalsDouble(data.getVipzz())));
            listTwo.add(new BaseBiserialBean("储值",StringUtils.disposeDecimalsDouble(data.getCz())));
            RecyclerView recycleTwo = holder.recycleTwo;
            // Four columns put the four figures on a single line.
            recycleTwo.setLayoutManager(new GridLayoutManager(context, 4));
            BaseBiserialAdapter adapterChild = new BaseBiserialAdapter(R.layout.item_erp_performance_child, listTwo, R.color.color_3393FA, R.color.color_999999);
            adapterChild.setOnItemClickListener((adapter, view, i1) -> {
                if(selectOnclick != null){
                    selectOnclick.itemOnclick(data.getBmbh(), data.getBmmc());
                }
            });
            recycleTwo.setAdapter(adapterChild);
            // The whole row, the cards and the figure strip all report the same selection, so a
            // tap anywhere in the row reaches itemOnclick.
            holder.memberStatisticsOnclick.setOnClickListener(view -> {
                if(selectOnclick != null){
                    selectOnclick.itemOnclick(data.getBmbh(), data.getBmmc());
                }
            });
        }
    }

    /**
     * Rebuilds the chart from chartData on each bind. It makes one entry per bean, with x as its
     * index and y as getF4, takes the axis bounds from the smallest and largest entries, and adds
     * a marker showing each bean's getF0 with its increase. It also attaches click handlers for
     * the three period selectors.
     */
    private void setChartHolder(RecycleViewTwoHolder viewHolder) {
        // Passed to ChartUtils.initChart together with the min and max taken from the entries.
        int count = 5;
        ArrayList<Entry> lineData = getLineData(chartData);
        LineChart lineChart = viewHolder.guideLine;
        ChartUtils.initChart(context, lineChart, count, String.valueOf(CMethod.getmin(lineData)), String.valueOf(CMethod.getMax(lineData)));
        lineChart.animateY(800);
        // Returns an empty label for every x value, so the axis shows no text; the getF0 labels
        // appear only in the marker.
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        List<BaseBiserialBean> strings = new ArrayList<>();
        // Marker items are built in chartData order, so marker item k lines up with the entry at x
        // = k.
        for(MembweStatisticsChartBean itemData :chartData){
            strings.add(new BaseBiserialBean(itemData.getF0(),"会员增量:" + Utils.saveString(itemData.getF4())));
        }
        // The marker is attached before the data is set, and both are rebuilt on every bind.
        LineChartMarkerView leftMakerView = new LineChartMarkerView(context,strings);
        leftMakerView.setChartView(lineChart);
        lineChart.setMarker(leftMakerView);
        lineChart.invalidate();
        ChartUtils.setChartData(lineChart, lineData);
        ImageButton yearClick = viewHolder.yearClick;
        // The caption is fixed because the chart always plots getF4.
        viewHolder.chartExplain.setText("会员增量（人）");
        // Each selector's image button and its text label react the same way: clear all three
        // icons, notify the listener, then mark this one as selected. Icons change only in these
        // handlers, never on bind.
        yearClick.setOnClickListener(view -> {
            setImageButtonDefault(viewHolder);
            if(selectOnclick != null){
                selectOnclick.yearClick();
            }
            yearClick.setImageResource(R.mipmap.ticket_select);
        });
        viewHolder.yearText.setOnClickListener(view -> {
            setImageButtonDefault(viewHolder);
            if(selectOnclick != null){
                selectOnclick.yearClick();
            }
            yearClick.setImageResource(R.mipmap.ticket_select);
        });
        ImageButton monthClick = viewHolder.monthClick;
        monthClick.setOnClickListener(view -> {
            setImageButtonDefault(viewHolder);
            if(selectOnclick != null){
                selectOnclick.monthClick();
            }
            monthClick.setImageResource(R.mipmap.ticket_select);
        });
        viewHolder.monthText.setOnClickListener(view -> {
            setImageButtonDefault(viewHolder);
            if(selectOnclick != null){
                selectOnclick.monthClick();
            }
            monthClick.setImageResource(R.mipmap.ticket_select);
        });
        ImageButton dayClick = viewHolder.dayClick;
        dayClick.setOnClickListener(view -> {
            setImageButtonDefault(viewHolder);
            if(selectOnclick != null){
                selectOnclick.dayClick();
            }
            dayClick.setImageResource(R.mipmap.ticket_select);
        });
        viewHolder.dayText.setOnClickListener(view -> {
            setImageButtonDefault(viewHolder);
            if(selectOnclick != null){
                selectOnclick.dayClick();
            }
            dayClick.setImageResource(R.mipmap.ticket_select);
        });
    }
    /**
     * Callbacks from the adapter to its host. The three period methods take no arguments, and
     * itemOnclick receives a row's getBmbh and getBmmc values.
     */
    public interface SelectOnclick{
        void yearClick();
        void monthClick();
        void dayClick();
        void itemOnclick(String code, String name);
    }
    /**
     * This may stay null, and every handler checks it before calling.
     */
    public SelectOnclick selectOnclick;

    public void setSelectOnclick(SelectOnclick selectOnclick) {
        this.selectOnclick = selectOnclick;
    }

    /**
     * Clears all three selector icons so that at most one is marked after a click.
     */
    private void setImageButtonDefault(RecycleViewTwoHolder holder){
        holder.dayClick.setImageResource(R.mipmap.ticket_normal);
        holder.monthClick.setImageResource(R.mipmap.ticket_normal);
        holder.yearClick.setImageResource(R.mipmap.ticket_normal);
    }

    /**
     * Example: beans with getF4 values of 5, 8 and 3 give the entries (0,5), (1,8) and (2,3).
     */
    private ArrayList<Entry> getLineData(ArrayList<MembweStatisticsChartBean> chartData) {
        ArrayList<Entry> values = new ArrayList<>();
        for(int k = 0; k <chartData.size(); k++){
            values.add(new Entry(k, chartData.get(k).getF4()));
        }
        return values;
    }

    /**
     * Binds row 0 from oneData with the same four cards and figure strip as a list row, but with
     * no click listeners and with the arrow icon hidden.
     */
    private void setMemberOneData(RecycleViewOneHolder viewHolder) {
        if(oneData == null){
            return;
        }
        viewHolder.memberStatistiscItem.setText("总体均值");
        viewHolder.memberRightRow.setVisibility(View.INVISIBLE);
        //第一个列表
        ArrayList<MemberStaisticsOneBean> objects = new ArrayList<>();
        objects.add(new MemberStaisticsOneBean("VIP贡献", oneData.getVipzb(), oneData.getTb(), oneData.getHb(), R.color.color_258FFA));
        objects.add(new MemberStaisticsOneBean("VIP回购", oneData.getViphg(), oneData.getHgtb(), oneData.getHghb(), R.color.color_FD6461));
        // As in list rows, colour 0 turns this card into a plain count with the ring hidden.
        objects.add(new MemberStaisticsOneBean("VIP新增", oneData.getVipxz(), oneData.getXztb(), oneData.getXzhb(), 0));
        objects.add(new MemberStaisticsOneBean("VIP回访", oneData.getViphf(), oneData.getHftb(), oneData.getHfhb(), R.color.color_FCB908));
        RecyclerView recycleOne = viewHolder.recycleOne;
        recycleOne.setLayoutManager(new GridLayoutManager(context, 2));
        BaseQuickAdapter<MemberStaisticsOneBean, BaseViewHolder> oneAdapter = new BaseQuickAdapter<MemberStaisticsOneBean, BaseViewHolder>(R.layout.include_member_statistics_item, objects) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, MemberStaisticsOneBean data) {
                //百分比
                CircleProgressBar progressBar = (CircleProgressBar)baseViewHolder.getView(R.id.CpbMemberStatisticsItem);
                TextView zb = (TextView)baseViewHolder.getView(R.id.TvMemberZb);
                TextView name =(TextView)baseViewHolder.getView(R.id.TvErpTitle);
                TextView tb =(TextView)baseViewHolder.getView(R.id.TvMemberStatisticsTb);
                TextView hb =(TextView)baseViewHolder.getView(R.id.TvMemberStatisticsHb);
                int k = baseViewHolder.getLayoutPosition();
                name.setText(data.getName());
                //同比
                String tbStr = data.getTb();
                if(CMethod.checkCountname(tbStr)){
                    tb.setText(CMethod.setColorText("同比：", tbStr, R.color.color_999999, R.color.color_333333));
                }else{
                    tb.setText(CMethod.setColorText("同比：", Utils.saveString(Double.valueOf(data.getTb()) *100) + "%", R.color.color_999999, R.color.color_333333));
                }
                //环比
                String hbStr = data.getHb();
                if(CMethod.checkCountname(hbStr)){
                    hb.setText(CMethod.setColorText("环比：", hbStr, R.color.color_999999, R.color.color_333333));
                }else{
                    hb.setText(CMethod.setColorText("环比：", Utils.saveString(Double.valueOf(data.getHb()) *100) + "%", R.color.color_999999, R.color.color_333333));
                }
                String zbStr = data.getZb();
                if(data.getColor() == 0){
                    progressBar.setVisibility(View.INVISIBLE);
                    if(CMethod.checkCountname(zbStr)){
                        zb.setText(zbStr);
                    }else{
                        // Unlike list rows, the text is shown here unchanged, without integer
                        // formatting.
                        zb.setText(data.getZb());
                    }
                }else{
                    progressBar.setVisibility(View.VISIBLE);
                    if(CMethod.checkCountname(zbStr)){
                        zb.setText(zbStr);
                        progressBar.setFirstProgress(0);
                    }else{
                        progressBar.setFirstProgress((int)Math.round(Double.valueOf(data.getZb()) *100));
                        zb.setText(Utils.saveString(Double.valueOf(data.getZb()) *100) + "%");
                    }
                }
                if(k == 0){
                    progressBar.setDotColor(Utils.getColor(R.color.color_207DFC));
                    progressBar.setFirstProgressColor(Utils.getColor(R.color.color_207DFC));
                    zb.setTextColor(Utils.getColor(R.color.color_207DFC));
                }else if(k == 1){
                    progressBar.setDotColor(Utils.getColor(R.color.color_FE5D5A));
                    progressBar.setFirstProgressColor(Utils.getColor(R.color.color_FE5D5A));
                    zb.setTextColor(Utils.getColor(R.color.color_FE5D5A));
                }else if(k == 2){
                    progressBar.setDotColor(Utils.getColor(R.color.color_F5F5F5));
                    progressBar.setFirstProgressColor(Utils.getColor(R.color.color_F5F5F5));
                    zb.setTextColor(Utils.getColor(R.color.color_F7AE1B));
                }else{
                    progressBar.setDotColor(Utils.getColor(R.color.color_F7AE1B));
                    progressBar.setFirstProgressColor(Utils.getColor(R.color.color_F7AE1B));
                    zb.setTextColor(Utils.getColor(R.color.color_F7AE1B));
                }
            }
        };
        recycleOne.setAdapter(oneAdapter);
        //第二个列表
        ArrayList<BaseBiserialBean>  listTwo = new ArrayList<>();
        listTwo.add(new BaseBiserialBean("活跃量",StringUtils.disposeDecimalsInt(oneData.getHyl())));
        String lslStr = oneData.getLsl();
        if(CMethod.checkCountname(lslStr)){
            listTwo.add(new BaseBiserialBean("流失量",lslStr));
        }else{
            // The value is parsed directly, so any value that checkCountname rejects must be
            // numeric text.
            listTwo.add(new BaseBiserialBean("流失量",Utils.saveString(Double.valueOf(oneData.getLsl()) *100) +"%"));
        }
        listTwo.add(new BaseBiserialBean("VIP总值",StringUtils.disposeDecimalsDouble(oneData.getVipzz())));
        listTwo.add(new BaseBiserialBean("储值",StringUtils.disposeDecimalsDouble(oneData.getCz())));
        RecyclerView recycleTwo = viewHolder.recycleTwo;
        recycleTwo.setLayoutManager(new GridLayoutManager(context, 4));
        // This inline adapter puts the value (second parameter) in the top text and the label
        // (first parameter) below it.
        BaseQuickAdapter adapterChild = new BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(R.layout.item_erp_performance_child, listTwo) {
            @Override
            protected void convert( @NonNull BaseViewHolder baseViewHolder, BaseBiserialBean item) {
                TextView topText = (TextView)baseViewHolder.getView(R.id.TvErpTop);
                TextView bottomText = (TextView) baseViewHolder.getView(R.id.TvErpBottom);
                topText.setText(item.getTwoParameter());
                bottomText.setText(item.getOneParameter());
            }
        };
        recycleTwo.setAdapter(adapterChild);
    }

    @Override
    public int getItemCount() {
        // No list rows means no rows at all; otherwise two fixed rows come before the list.
        // Example: 3 beans give a count of 5.
        if(statisticsOneBeans == null || statisticsOneBeans.size() <= 0){
            return 0;
        }
        return statisticsOneBeans.size() + 2;
    }

    /**
     * Holder for row 0, built on the list-row layout. It differs from RecycleViewThreeHolder only
     * in holding the arrow view instead of the clickable container.
     */
    private class RecycleViewOneHolder extends RecyclerView.ViewHolder{
        private TextView memberStatistiscItem;
        private RecyclerView recycleOne;
        private RecyclerView recycleTwo;
        private ImageView memberRightRow;

        public RecycleViewOneHolder(@NonNull View itemView) {
            super(itemView);
            memberStatistiscItem = (TextView)itemView.findViewById(R.id.TvMemberStatistiscItem);
            recycleOne = (RecyclerView)itemView.findViewById(R.id.RecycleOne);
            recycleTwo = (RecyclerView)itemView.findViewById(R.id.RecycleTwo);
            memberRightRow = (ImageView)itemView.findViewById(R.id.IvMemberRightRow);
        }
    }
    /**
     * Holder for the chart row: three period selectors, each an image button with a text label,
     * plus the chart and its caption.
     */
    private class RecycleViewTwoHolder extends RecyclerView.ViewHolder{
        private TextView yearText;
        private ImageButton yearClick;
        private TextView monthText;
        private ImageButton monthClick;
        private TextView dayText;
        private ImageButton dayClick;
        private LineChart guideLine;
        private TextView chartExplain;

        public RecycleViewTwoHolder(@NonNull View itemView) {
            super(itemView);
            yearText = (TextView)itemView.findViewById(R.id.TvYearText);
            yearClick = (ImageButton)itemView.findViewById(R.id.IBYearClick);
            monthText = (TextView)itemView.findViewById(R.id.TvMonthText);
            monthClick = (ImageButton)itemView.findViewById(R.id.IBMonthClick);
            dayText = (TextView)itemView.findViewById(R.id.TvDayText);
            dayClick = (ImageButton)itemView.findViewById(R.id.IBDayClick);
            guideLine = (LineChart)itemView.findViewById(R.id.guide_line);
            chartExplain = (TextView)itemView.findViewById(R.id.TvChartExplain);
        }
    }
    /**
     * Holder for list rows. The clickable container lets a tap anywhere on the row report the
     * selection.
     */
    private class RecycleViewThreeHolder extends RecyclerView.ViewHolder{
        private TextView memberStatistiscItem;
        private RecyclerView recycleOne;
        private RecyclerView recycleTwo;
        private LinearLayout memberStatisticsOnclick;

        public RecycleViewThreeHolder(@NonNull View itemView) {
            super(itemView);
            memberStatistiscItem = (TextView)itemView.findViewById(R.id.TvMemberStatistiscItem);
            recycleOne = (RecyclerView)itemView.findViewById(R.id.RecycleOne);
            recycleTwo = (RecyclerView)itemView.findViewById(R.id.RecycleTwo);
            memberStatisticsOnclick = (LinearLayout)itemView.findViewById(R.id.ClMemberStatisticsOnclick);
        }
    }

    /**
     * Only stores the reference. Nothing in the adapter refreshes row 0, so the new data appears
     * when that row is next bound.
     */
    public void setOneData(MemberStatisticsOneBean oneData) {
        this.oneData = oneData;
    }
    /**
     * The list is kept by reference and read again on each chart bind.
     */
    public void setChartData(ArrayList<MembweStatisticsChartBean> chartData) {
        this.chartData = chartData;
    }

    /**
     * Inflates with no parent and no attachment; RecyclerView attaches the returned view itself.
     */
    private View getView(int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }
}
