/*
 * Runs a bottom-anchored picker that walks a four-level address hierarchy (province, city, area,
 * village) one level at a time and reports the chosen names and code to a listener. Each pick in
 * the shared RecyclerView requests the children of that entry through getAddress, and the response
 * is cached in the list for the next level. The four header TextViews switch the RecyclerView back
 * to any cached level. A result is delivered through ReturnParameter when a village is picked, or
 * earlier when a request for a level's children returns no entries. All picker state lives in the
 * fragment's fields, and onDestroyView resets it so the next dialog starts again from the top
 * level.
 */
package com.belrato.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.bean.activity.AddressBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.adapter.pop.SelectAddressAdapter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.utils.toast.ToastTools;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressDialog extends DialogFragment implements View.OnClickListener {

    private TextView tv_select_province, tv_select_city, tv_select_area, tv_select_village;

    /**
     * Level currently shown: 0 before the first response arrives, N after level N has loaded (each
     * non-empty response increments it), or set directly to 1–4 by a header tap; the item-click
     * handler and setReturnData both branch on it.
     */
    private int positionIndex = 0;

    /**
     * List given to the adapter when it is built; its contents are only changed with clear/addAll,
     * each followed by notifyDataSetChanged, so the RecyclerView shows whichever level was copied
     * in last.
     */
    List<AddressBean.ReturnDataBean> recycleList = new ArrayList<>();

    /**
     * Per-level caches filled from responses; header taps copy one of them into recycleList
     * without a new request.
     */
    List<AddressBean.ReturnDataBean> provinceList = new ArrayList<>();
    List<AddressBean.ReturnDataBean> provinceCity = new ArrayList<>();
    List<AddressBean.ReturnDataBean> provinceArea = new ArrayList<>();
    List<AddressBean.ReturnDataBean> provinceVillage = new ArrayList<>();

    /**
     * Current pick at each level; a pick at one level sets every deeper bean back to null.
     */
    private AddressBean.ReturnDataBean provinceDataBean;
    private AddressBean.ReturnDataBean cityDataBean;
    private AddressBean.ReturnDataBean areaDataBean;
    private AddressBean.ReturnDataBean villageDataBean;

    private SelectAddressAdapter addressAdapter;

    @SuppressLint("ResourceType")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds the dialog by hand rather than from a layout in onCreateView, so contentView
        // runs, and the first request starts, each time the dialog is created.
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.activity_select_address, null);
        contentView(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //设置弹出框的进出动画
        window.setWindowAnimations(R.style.popupAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display display = window.getWindowManager().getDefaultDisplay();
        // Stretches the dialog to the full display width, and Gravity.BOTTOM pins it to the bottom
        // of the screen with no vertical offset.
        lp.width = display.getWidth();
        lp.y = 0;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Shows the cached list for the tapped level and sets positionIndex to that level, so the
        // next item click is read against that level's cache; the header colours are reset first
        // so only the tapped header stays highlighted.
        recycleList.clear();
        setTextDefault(R.color.color_333333);
        switch (v.getId()) {
            case R.id.tv_select_province:
                recycleList.addAll(provinceList);
                positionIndex = 1;
                tv_select_province.setTextColor(Utils.getColor(R.color.color_258FFA));
                break;
            case R.id.tv_select_city:
                recycleList.addAll(provinceCity);
                positionIndex = 2;
                tv_select_city.setTextColor(Utils.getColor(R.color.color_258FFA));
                break;
            case R.id.tv_select_area:
                recycleList.addAll(provinceArea);
                positionIndex = 3;
                tv_select_area.setTextColor(Utils.getColor(R.color.color_258FFA));
                break;
            case R.id.tv_select_village:
                recycleList.addAll(provinceVillage);
                positionIndex = 4;
                tv_select_village.setTextColor(Utils.getColor(R.color.color_258FFA));
                break;
        }
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * Sets all four header labels to one colour; callers use it to clear the highlight before
     * marking a single header.
     */
    public void setTextDefault(int colorResource) {
        tv_select_province.setTextColor(Utils.getColor(colorResource));
        tv_select_city.setTextColor(Utils.getColor(colorResource));
        tv_select_area.setTextColor(Utils.getColor(colorResource));
        tv_select_village.setTextColor(Utils.getColor(colorResource));
    }

    private void contentView(View view) {
        view.findViewById(R.id.iv_delete_select).setOnClickListener(v -> dismiss());
        tv_select_province = view.findViewById(R.id.tv_select_province);
        tv_select_city = view.findViewById(R.id.tv_select_city);
        tv_select_area = view.findViewById(R.id.tv_select_area);
        tv_select_village = view.findViewById(R.id.tv_select_village);
        RecyclerView recyclerViewSelect = view.findViewById(R.id.recycle_select_address);
        recyclerViewSelect.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_select_province.setOnClickListener(this);
        tv_select_city.setOnClickListener(this);
        tv_select_area.setOnClickListener(this);
        tv_select_village.setOnClickListener(this);
        addressAdapter = new SelectAddressAdapter(R.layout.item_select_address_layout, recycleList);
        recyclerViewSelect.setAdapter(addressAdapter);
        // Starts the walk with parent id 0 at level 1; the response fills provinceList and moves
        // positionIndex from 0 to 1.
        getAddress(0, 1);

        // position indexes the cache for positionIndex, which holds the same entries recycleList
        // was filled with for that level.
        addressAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (positionIndex == 1) {
                provinceDataBean = provinceList.get(position);
                int id = provinceDataBean.getID();
                getAddress(id, 2);
                tv_select_province.setText(provinceDataBean.getName());
                // A new province invalidates everything below it, so deeper caches, labels and
                // picks are cleared before the city response arrives.
                provinceCity.clear();
                provinceArea.clear();
                provinceVillage.clear();
                tv_select_city.setText("");
                tv_select_area.setText("");
                tv_select_village.setText("");
                villageDataBean = null;
                areaDataBean = null;
                cityDataBean = null;
            } else if (positionIndex == 2) {
                cityDataBean = provinceCity.get(position);
                int id = cityDataBean.getID();
                getAddress(id, 3);
                tv_select_city.setText(cityDataBean.getName());
                provinceArea.clear();
                provinceVillage.clear();
                tv_select_area.setText("");
                tv_select_village.setText("");
                villageDataBean = null;
                areaDataBean = null;
            } else if (positionIndex == 3) {
                areaDataBean = provinceArea.get(position);
                int id = areaDataBean.getID();
                getAddress(id, 4);
                tv_select_area.setText(areaDataBean.getName());
                provinceVillage.clear();
                tv_select_village.setText("");
                villageDataBean = null;
            } else if (positionIndex == 4) {
                villageDataBean = provinceVillage.get(position);
                tv_select_village.setText(villageDataBean.getName());
                // Village is the deepest level, so picking one delivers the result without a
                // further request.
                setReturnData();
            }
        });
    }

    /**
     * @param ParentId 父ID
     * @param level    等级省市区县
     */
    public void getAddress(int ParentId, int level) {
        LogUtils.d("ParentId : " + ParentId + "  level : " + level);
        // AutoDispose ties the subscription to the fragment's ON_DESTROY, so a response that
        // arrives later is dropped instead of touching the fields.
        NetWorkManager.createService().returnSSQInfo(String.valueOf(ParentId), String.valueOf(level), "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SelectAddressDialog.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultBaseObserver<BaseResponse<AddressBean>>(getActivity(), true) {
                    @Override
                    protected void onSuccess(BaseResponse<AddressBean> addressBeanBaseResponse) {
                        // Runs after every request; recycleList is emptied first so the list never
                        // mixes the old level with the new one.
                        recycleList.clear();
                        setTextDefault(R.color.color_333333);
                        AddressBean data = addressBeanBaseResponse.getData();
                        List<AddressBean.ReturnDataBean> returnData = data.getReturnData();
                        // No children means the current pick is the final one. For example,
                        // picking a city at positionIndex 2 whose level-3 request comes back empty
                        // delivers province + city names with the city's code, and positionIndex
                        // stays 2.
                        if (returnData == null || returnData.size() <= 0) {
                            addressAdapter.notifyDataSetChanged();
                            setReturnData();
                        } else {
                            recycleList.addAll(returnData);
                            addressAdapter.notifyDataSetChanged();
                            // positionIndex still holds the parent's level here, so the data is
                            // stored one level deeper: at 0 it fills provinceList, at 2 it fills
                            // provinceArea.
                            if (positionIndex == 0) {
                                provinceList.clear();
                                provinceList.addAll(returnData);
                                tv_select_province.setTextColor(Utils.getColor(R.color.color_258FFA));
                            } else if (positionIndex == 1) {
                                provinceCity.clear();
                                provinceCity.addAll(returnData);
                                tv_select_province.setTextColor(Utils.getColor(R.color.color_258FFA));
                            } else if (positionIndex == 2) {
                                provinceArea.clear();
                                provinceArea.addAll(returnData);
                                tv_select_city.setTextColor(Utils.getColor(R.color.color_258FFA));
                            } else if (positionIndex == 3) {
                                provinceVillage.clear();
                                provinceVillage.addAll(returnData);
                                tv_select_area.setTextColor(Utils.getColor(R.color.color_258FFA));
                            }
                            // Moves to the level just loaded, so the next item click reads from
                            // the cache filled above.
                            positionIndex++;
                        }
                    }

                    @Override
                    protected void onDefeated(String msg, int code) {
                        // On failure positionIndex and the caches are left as they were, so the
                        // user can pick again.
                        ToastTools.showToast(msg);
                    }
                });
    }

    /**
     * Joins the names of all non-null picks with no separator and takes the code of the pick that
     * matches positionIndex, then hands both to the listener.
     */
    private void setReturnData() {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder1 = new StringBuilder();
        if (provinceDataBean != null) {
            String name = provinceDataBean.getName();
            stringBuilder.append(name);
        }
        if (cityDataBean != null) {
            String name = cityDataBean.getName();
            stringBuilder.append(name);
        }
        if (areaDataBean != null) {
            String name = areaDataBean.getName();
            stringBuilder.append(name);
        }
        if (villageDataBean != null) {
            String name = villageDataBean.getName();
            stringBuilder.append(name);
        }

        // Only one code is used: the pick at the level now shown. After an empty response this is
        // the parent that had no children.
        if (provinceDataBean != null && positionIndex == 1) {
            String code = provinceDataBean.getCode();
            stringBuilder1.append(code);
        } else if (cityDataBean != null && positionIndex == 2) {
            String code = cityDataBean.getCode();
            stringBuilder1.append(code);
        } else if (areaDataBean != null && positionIndex == 3) {
            String code = areaDataBean.getCode();
            stringBuilder1.append(code);
        } else if (villageDataBean != null && positionIndex == 4) {
            String code = villageDataBean.getCode();
            stringBuilder1.append(code);
        }

        // Right-pads the code with '0' to at least eight characters; for example "1101" becomes
        // "11010000", while a code already eight or more long is left as it is.
        while (stringBuilder1.length() < 8) {
            stringBuilder1.append("0");
        }
        // With no listener set, the result is built and then discarded.
        if (parameter != null)
            parameter.parameter(stringBuilder.toString(), stringBuilder1.toString());
    }

    /**
     * Optional receiver of the result, set by the caller before the dialog is shown.
     */
    private ReturnParameter parameter;

    public void setReturnParameter(ReturnParameter parameterReturn) {
        parameter = parameterReturn;
    }

    /**
     * Receives the joined address names and the padded code.
     */
    public interface ReturnParameter {
        void parameter(String address, String code);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance may be shown again, so the level counter, caches and picks are
        // cleared here; the next onCreateDialog then restarts from level 1.
        positionIndex = 0;
        if (recycleList != null)
            recycleList.clear();
        if (provinceList != null)
            provinceList.clear();
        if (provinceCity != null)
            provinceCity.clear();
        if (provinceArea != null)
            provinceArea.clear();
        if (provinceVillage != null)
            provinceVillage.clear();
        if (cityDataBean != null)
            cityDataBean = null;
        if (provinceDataBean != null)
            provinceDataBean = null;
        if (areaDataBean != null)
            areaDataBean = null;
        if (villageDataBean != null)
            villageDataBean = null;
    }
}
