/*
 * Fills a caller-supplied map with the 45 routes of the "erp" group, each keyed by a path string
 * and each value a RouteMeta that names the target class, its kind and its group. Control enters
 * only through loadInto, which makes one put per route and returns. Nothing is cached, so calling
 * it twice leaves the map with the same contents. One target is registered as a fragment and the
 * other 44 as activities, and the group string "erp" on each entry matches the first segment of
 * every key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belrato.ui.activity.MainActivity;
import com.belrato.ui.activity.activity_common.ErpSeasonClassSupplierActivity;
import com.belrato.ui.activity.activity_common.ErpStoreNameSelectActivity;
import com.belrato.ui.activity.activity_common.GetJdsAccountActivity;
import com.belrato.ui.activity.activity_common.ImageDetailActivity;
import com.belrato.ui.activity.activity_common.MyWebViewActivity;
import com.belrato.ui.activity.activity_common.SingleAndMoreSelect;
import com.belrato.ui.activity.activity_common.UpdateHeadActivity;
import com.belrato.ui.activity.erp_statistics.CategoryAnalyzeActivity;
import com.belrato.ui.activity.erp_statistics.ErpAnalysisProfitActivity;
import com.belrato.ui.activity.erp_statistics.ErpGuideWholesaleActivity;
import com.belrato.ui.activity.erp_statistics.ErpManageSurveyActivity;
import com.belrato.ui.activity.erp_statistics.ErpMarketListActivity;
import com.belrato.ui.activity.erp_statistics.ErpMemberStatisticsActivity;
import com.belrato.ui.activity.erp_statistics.ErpOrderDetailActivity;
import com.belrato.ui.activity.erp_statistics.ErpPerformanceActivity;
import com.belrato.ui.activity.erp_statistics.ErpProductRankActivity;
import com.belrato.ui.activity.erp_statistics.ErpRetailPresentaionActivity;
import com.belrato.ui.activity.erp_statistics.ErpShoesRepertoryActivity;
import com.belrato.ui.activity.erp_statistics.ErpStoreDetailActivity;
import com.belrato.ui.activity.erp_statistics.ErpSupplierAccountsActivity;
import com.belrato.ui.activity.erp_statistics.ErpSupplierInventoryActivity;
import com.belrato.ui.activity.erp_statistics.RiskWarningActivity;
import com.belrato.ui.activity.erp_statistics.StatisticsSearchScanActivity;
import com.belrato.ui.activity.home_pay.CalculatorActivity;
import com.belrato.ui.activity.home_pay.CodeMoneyActivity;
import com.belrato.ui.activity.home_pay.CollectMoneyActivity;
import com.belrato.ui.activity.home_pay.QrCodeRechargeActivity;
import com.belrato.ui.activity.home_pay.RechargeScanActivity;
import com.belrato.ui.activity.home_pay.ScanPayActivity;
import com.belrato.ui.activity.home_pay.SelectStoreWaterActivity;
import com.belrato.ui.activity.home_pay.mine_order.StoreStatisticsDetails;
import com.belrato.ui.activity.home_verification.search_ticket.SearchTicketActivity;
import com.belrato.ui.activity.member.GuideIntegralActivity;
import com.belrato.ui.activity.member.MemberCenterActivity;
import com.belrato.ui.activity.mine.GuideActivity;
import com.belrato.ui.activity.mine.LoginActivity;
import com.belrato.ui.activity.mine.OutAppActivity;
import com.belrato.ui.activity.mine.member_staff.AuditMemberActivity;
import com.belrato.ui.activity.mine.member_staff.CodeStaffActivity;
import com.belrato.ui.activity.mine.setting.PushSettingActivity;
import com.belrato.ui.activity.open_card.OpenCardActivity;
import com.belrato.ui.activity.ticket.FilterFragments;
import com.belrato.ui.activity.ticket.SelectMemberTicketActivity;
import com.belrato.ui.fragment.gathering.RefactorGathering;

import java.util.Map;

/**
 * Holds no fields; its only work is the body of loadInto. The atlas must be a non-null, writable
 * map. A null argument makes the first put throw NullPointerException, and an unmodifiable map
 * throws UnsupportedOperationException, in both cases before any route is added.
 */
public class ARouter$$Group$$erp implements IRouteGroup {
  /**
   * Called with the router's table. Each put maps a path to its meta and returns the previous
   * value for that key, which is ignored here.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments to RouteMeta.build, in order, are RouteType.ACTIVITY, the destination class
    // AuditMemberActivity, the stored path "/erp/auditmemberactivity", the group "erp", null for
    // the parameter-type map, -1 for priority and Integer.MIN_VALUE for extra. Only the map key
    // keeps the capitals, so the table is indexed by "/erp/AuditMemberActivity" while the meta
    // itself reports the lowercase path.
    atlas.put("/erp/AuditMemberActivity", RouteMeta.build(RouteType.ACTIVITY, AuditMemberActivity.class, "/erp/auditmemberactivity", "erp", null, -1, Integer.MIN_VALUE));
    // The key and the class name stay in step only by hand. The key is a string literal, so
    // renaming CalculatorActivity changes the import and the class argument but leaves
    // "/erp/CalculatorActivity" as the path callers must use.
    atlas.put("/erp/CalculatorActivity", RouteMeta.build(RouteType.ACTIVITY, CalculatorActivity.class, "/erp/calculatoractivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/CategoryAnalyzeActivity", RouteMeta.build(RouteType.ACTIVITY, CategoryAnalyzeActivity.class, "/erp/categoryanalyzeactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/CodeMoneyActivity", RouteMeta.build(RouteType.ACTIVITY, CodeMoneyActivity.class, "/erp/codemoneyactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/CodeStaffActivity", RouteMeta.build(RouteType.ACTIVITY, CodeStaffActivity.class, "/erp/codestaffactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/CollectMoneyActivity", RouteMeta.build(RouteType.ACTIVITY, CollectMoneyActivity.class, "/erp/collectmoneyactivity", "erp", null, -1, Integer.MIN_VALUE));
    // Entries follow the ordinal string order of their keys, so "/erp/Erp..." sorts after
    // "/erp/CollectMoneyActivity". The order has no effect on lookup, but keeping it makes a
    // repeated key easy to spot.
    atlas.put("/erp/ErpAnalysisProfitActivity", RouteMeta.build(RouteType.ACTIVITY, ErpAnalysisProfitActivity.class, "/erp/erpanalysisprofitactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ErpGuideWholesaleActivity", RouteMeta.build(RouteType.ACTIVITY, ErpGuideWholesaleActivity.class, "/erp/erpguidewholesaleactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ErpManageSurveyActivity", RouteMeta.build(RouteType.ACTIVITY, ErpManageSurveyActivity.class, "/erp/erpmanagesurveyactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ErpMarketListActivity", RouteMeta.build(RouteType.ACTIVITY, ErpMarketListActivity.class, "/erp/erpmarketlistactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ErpMemberStatisticsActivity", RouteMeta.build(RouteType.ACTIVITY, ErpMemberStatisticsActivity.class, "/erp/erpmemberstatisticsactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ErpOrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ErpOrderDetailActivity.class, "/erp/erporderdetailactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ErpPerformanceActivity", RouteMeta.build(RouteType.ACTIVITY, ErpPerformanceActivity.class, "/erp/erpperformanceactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ErpProductRankActivity", RouteMeta.build(RouteType.ACTIVITY, ErpProductRankActivity.class, "/erp/erpproductrankactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ErpRetailPresentaionActivity", RouteMeta.build(RouteType.ACTIVITY, ErpRetailPresentaionActivity.class, "/erp/erpretailpresentaionactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ErpSeasonClassSupplierActivity", RouteMeta.build(RouteType.ACTIVITY, ErpSeasonClassSupplierActivity.class, "/erp/erpseasonclasssupplieractivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ErpShoesRepertoryActivity", RouteMeta.build(RouteType.ACTIVITY, ErpShoesRepertoryActivity.class, "/erp/erpshoesrepertoryactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ErpStoreDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ErpStoreDetailActivity.class, "/erp/erpstoredetailactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ErpStoreNameSelectActivity", RouteMeta.build(RouteType.ACTIVITY, ErpStoreNameSelectActivity.class, "/erp/erpstorenameselectactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ErpSupplierAccountsActivity", RouteMeta.build(RouteType.ACTIVITY, ErpSupplierAccountsActivity.class, "/erp/erpsupplieraccountsactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ErpSupplierInventoryActivity", RouteMeta.build(RouteType.ACTIVITY, ErpSupplierInventoryActivity.class, "/erp/erpsupplierinventoryactivity", "erp", null, -1, Integer.MIN_VALUE));
    // This is the only FRAGMENT route in this group. For this type, the router creates an instance
    // of FilterFragments and hands it back rather than starting a screen, so callers get an object
    // from navigation instead of a new activity.
    atlas.put("/erp/FilterFragments", RouteMeta.build(RouteType.FRAGMENT, FilterFragments.class, "/erp/filterfragments", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/GetJdsAccountActivity", RouteMeta.build(RouteType.ACTIVITY, GetJdsAccountActivity.class, "/erp/getjdsaccountactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/GuideActivity", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/erp/guideactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/GuideIntegralActivity", RouteMeta.build(RouteType.ACTIVITY, GuideIntegralActivity.class, "/erp/guideintegralactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ImageDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ImageDetailActivity.class, "/erp/imagedetailactivity", "erp", null, -1, Integer.MIN_VALUE));
    // LoginActivity and MainActivity carry the same priority -1 and extra value as every other
    // entry, so this table gives them no treatment that differs from the other routes.
    atlas.put("/erp/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/erp/loginactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/erp/mainactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/MemberCenterActivity", RouteMeta.build(RouteType.ACTIVITY, MemberCenterActivity.class, "/erp/membercenteractivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/MyWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, MyWebViewActivity.class, "/erp/mywebviewactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/OpenCardActivity", RouteMeta.build(RouteType.ACTIVITY, OpenCardActivity.class, "/erp/opencardactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/OutAppActivity", RouteMeta.build(RouteType.ACTIVITY, OutAppActivity.class, "/erp/outappactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/PushSettingActivity", RouteMeta.build(RouteType.ACTIVITY, PushSettingActivity.class, "/erp/pushsettingactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/QrCodeRechargeActivity", RouteMeta.build(RouteType.ACTIVITY, QrCodeRechargeActivity.class, "/erp/qrcoderechargeactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/RechargeScanActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeScanActivity.class, "/erp/rechargescanactivity", "erp", null, -1, Integer.MIN_VALUE));
    // RefactorGathering is registered as ACTIVITY, so the router treats it as a screen to start.
    // Changing the type here to FRAGMENT would change what navigation to "/erp/RefactorGathering"
    // returns.
    atlas.put("/erp/RefactorGathering", RouteMeta.build(RouteType.ACTIVITY, RefactorGathering.class, "/erp/refactorgathering", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/RiskWarningActivity", RouteMeta.build(RouteType.ACTIVITY, RiskWarningActivity.class, "/erp/riskwarningactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/ScanPayActivity", RouteMeta.build(RouteType.ACTIVITY, ScanPayActivity.class, "/erp/scanpayactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/SearchTicketActivity", RouteMeta.build(RouteType.ACTIVITY, SearchTicketActivity.class, "/erp/searchticketactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/SelectMemberTicketActivity", RouteMeta.build(RouteType.ACTIVITY, SelectMemberTicketActivity.class, "/erp/selectmemberticketactivity", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/SelectStoreWaterActivity", RouteMeta.build(RouteType.ACTIVITY, SelectStoreWaterActivity.class, "/erp/selectstorewateractivity", "erp", null, -1, Integer.MIN_VALUE));
    // In all 45 entries, the last segment of the key is the class's simple name, including names
    // without an Activity suffix such as SingleAndMoreSelect, so keys do not always end in
    // Activity.
    atlas.put("/erp/SingleAndMoreSelect", RouteMeta.build(RouteType.ACTIVITY, SingleAndMoreSelect.class, "/erp/singleandmoreselect", "erp", null, -1, Integer.MIN_VALUE));
    atlas.put("/erp/StatisticsSearchScanActivity", RouteMeta.build(RouteType.ACTIVITY, StatisticsSearchScanActivity.class, "/erp/statisticssearchscanactivity", "erp", null, -1, Integer.MIN_VALUE));
    // StoreStatisticsDetails sits in a deeper package than its neighbours, yet its path stays flat
    // at "/erp/StoreStatisticsDetails". Package nesting never appears in a key.
    atlas.put("/erp/StoreStatisticsDetails", RouteMeta.build(RouteType.ACTIVITY, StoreStatisticsDetails.class, "/erp/storestatisticsdetails", "erp", null, -1, Integer.MIN_VALUE));
    // This is the last put. Since no key in this method occurs twice, each of the 45 calls adds a
    // new entry. A route added with an existing key would replace the earlier RouteMeta, because
    // Map.put keeps only the last value for a key.
    atlas.put("/erp/UpdateHeadActivity", RouteMeta.build(RouteType.ACTIVITY, UpdateHeadActivity.class, "/erp/updateheadactivity", "erp", null, -1, Integer.MIN_VALUE));
  }
}
