/*
 * Registers the routes of the "ai" group by writing one RouteMeta per path into a map the caller
 * supplies, so that ARouter can resolve a path such as "/ai/CallerListActivity" to the class it
 * names. It keeps no state: each call to loadInto puts the same 16 entries into the caller's map,
 * 13 with activity targets and 3 with fragment targets, and the caller owns the map afterwards.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cybevo.ai.ui.activity.add_device_scan.AddDeviceActivity;
import com.cybevo.ai.ui.activity.binding_equipment.BindingEquipmentActivity;
import com.cybevo.ai.ui.activity.caller_detail.CallerDetailActivity;
import com.cybevo.ai.ui.activity.cm_trading_record.CmTradingRecordActivity;
import com.cybevo.ai.ui.activity.custom_time.CustomTimeActivity;
import com.cybevo.ai.ui.activity.customer_analyze.CustomerAnalyzeActivity;
import com.cybevo.ai.ui.activity.customer_manager.CustomerManagerActivity;
import com.cybevo.ai.ui.activity.members_visit.MembersToVisitActivity;
import com.cybevo.ai.ui.activity.pf_statistic_rank.PFSRankActivity;
import com.cybevo.ai.ui.activity.pf_statistics.PassengerFlowStatisticsActivity;
import com.cybevo.ai.ui.activity.register_analyze.MemberRegisterAnalyzeActivity;
import com.cybevo.ai.ui.activity.store_list.AIStoreListActivity;
import com.cybevo.ai.ui.activity.visitor_management.CallerListActivity;
import com.cybevo.ai.ui.fragment.buy_analyze.BuyAnalyzeFragment;
import com.cybevo.ai.ui.fragment.customer_analyze.CustomerAnalyzeFragment;
import com.cybevo.ai.ui.fragment.home.AIHomeFragment;

import java.util.Map;

/**
 * Implements IRouteGroup so the router can fill its table through loadInto. The class has no
 * fields, so any instance behaves the same as any other.
 */
public class ARouter$$Group$$ai implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry pairs a mixed-case key with a RouteMeta whose path is the lowercase form. Here
    // the key "/ai/AIHomeFragment" holds a meta with path "/ai/aihomefragment", so a plain Map
    // lookup with the lowercase string finds nothing. The other arguments are the group "ai", a
    // null parameter-type map, priority -1 and extra Integer.MIN_VALUE, and every line below
    // repeats them unchanged.
    atlas.put("/ai/AIHomeFragment", RouteMeta.build(RouteType.FRAGMENT, AIHomeFragment.class, "/ai/aihomefragment", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/AIStoreListActivity", RouteMeta.build(RouteType.ACTIVITY, AIStoreListActivity.class, "/ai/aistorelistactivity", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/AddDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, AddDeviceActivity.class, "/ai/adddeviceactivity", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/BindingEquipmentActivity", RouteMeta.build(RouteType.ACTIVITY, BindingEquipmentActivity.class, "/ai/bindingequipmentactivity", "ai", null, -1, Integer.MIN_VALUE));
    // For a FRAGMENT entry such as this one, the router builds and returns an instance of the
    // class instead of starting it as an activity. The package the class sits in does not decide
    // this; only the RouteType argument does.
    atlas.put("/ai/BuyAnalyzeFragment", RouteMeta.build(RouteType.FRAGMENT, BuyAnalyzeFragment.class, "/ai/buyanalyzefragment", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/CallerDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CallerDetailActivity.class, "/ai/callerdetailactivity", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/CallerListActivity", RouteMeta.build(RouteType.ACTIVITY, CallerListActivity.class, "/ai/callerlistactivity", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/CmTradingRecordActivity", RouteMeta.build(RouteType.ACTIVITY, CmTradingRecordActivity.class, "/ai/cmtradingrecordactivity", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/CustomTimeActivity", RouteMeta.build(RouteType.ACTIVITY, CustomTimeActivity.class, "/ai/customtimeactivity", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/CustomerAnalyzeActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerAnalyzeActivity.class, "/ai/customeranalyzeactivity", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/CustomerAnalyzeFragment", RouteMeta.build(RouteType.FRAGMENT, CustomerAnalyzeFragment.class, "/ai/customeranalyzefragment", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/CustomerManagerActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerManagerActivity.class, "/ai/customermanageractivity", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/MemberRegisterAnalyzeActivity", RouteMeta.build(RouteType.ACTIVITY, MemberRegisterAnalyzeActivity.class, "/ai/memberregisteranalyzeactivity", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/MembersToVisitActivity", RouteMeta.build(RouteType.ACTIVITY, MembersToVisitActivity.class, "/ai/memberstovisitactivity", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/PFSRankActivity", RouteMeta.build(RouteType.ACTIVITY, PFSRankActivity.class, "/ai/pfsrankactivity", "ai", null, -1, Integer.MIN_VALUE));
    // No key in this method occurs twice, so no put here replaces another. Adding a path that
    // already exists would silently overwrite the earlier RouteMeta, because Map.put keeps only
    // the last value for a key.
    atlas.put("/ai/PassengerFlowStatisticsActivity", RouteMeta.build(RouteType.ACTIVITY, PassengerFlowStatisticsActivity.class, "/ai/passengerflowstatisticsactivity", "ai", null, -1, Integer.MIN_VALUE));
  }
}
