/*
 * Declares the Retrofit endpoints the app uses to talk to the ERP server. Both token methods post
 * the same form fields to Face/Token: getErpToken returns a Call, which is run directly or
 * enqueued, while getErpLoginToken returns an RxJava Observable. Nearly every other method posts
 * form-encoded fields to the single Face/ExecuteJson path, so only the posted fields tell requests
 * apart. Most of these results parse as ErpResponse holding a list, but the guide detail, market
 * detail and member detail calls parse straight into their bean. updateImage alone sends a raw
 * JSON body to face/UploadPics with explicit JSON headers.
 */
package com.belrato.erp.http.api

import com.belrato.erp.bean.ErpImageUpdateBean
import com.belrato.erp.bean.ErpTokenBean
import com.belrato.erp.bean.activity.AnalysisProfitBean
import com.belrato.erp.bean.activity.AnalysisStockBottom
import com.belrato.erp.bean.activity.AnalysisStockTopBean
import com.belrato.erp.bean.activity.AnalysisStockTotalBean
import com.belrato.erp.bean.activity.CategoryAnalyzeBean
import com.belrato.erp.bean.activity.ClientBillAllHeadBean
import com.belrato.erp.bean.activity.ClientBillDetailListBean
import com.belrato.erp.bean.activity.ClientBillHeadBean
import com.belrato.erp.bean.activity.ClientBillListBean
import com.belrato.erp.bean.activity.CounterPartyBean
import com.belrato.erp.bean.activity.EGPABean
import com.belrato.erp.bean.activity.ErpAnalyStockFragmentBean
import com.belrato.erp.bean.activity.ErpGuideWholesaleBottomBean
import com.belrato.erp.bean.activity.ErpGuideWholesaleDetailBean
import com.belrato.erp.bean.activity.ErpGuideWholesaleTopBean
import com.belrato.erp.bean.activity.ErpMarketDetailBottom
import com.belrato.erp.bean.activity.ErpMarketDetailCentre
import com.belrato.erp.bean.activity.ErpMarketDetailTopBean
import com.belrato.erp.bean.activity.ErpOrderDetailOneBean
import com.belrato.erp.bean.activity.ErpOrderDetailThreeBean
import com.belrato.erp.bean.activity.ErpOrderDetailTwoBean
import com.belrato.erp.bean.activity.ErpOrderImageBean
import com.belrato.erp.bean.activity.ErpPerformanceBean
import com.belrato.erp.bean.activity.ErpSalesModeBean
import com.belrato.erp.bean.activity.ErpSearchScanBean
import com.belrato.erp.bean.activity.ErpSelectBrandBean
import com.belrato.erp.bean.activity.ErpSelectClassBean
import com.belrato.erp.bean.activity.ErpSelectSeasonBean
import com.belrato.erp.bean.activity.ErpSelectSupplierBean
import com.belrato.erp.bean.activity.ErpStoreNameBean
import com.belrato.erp.bean.activity.ErpStoreNameLineBean
import com.belrato.erp.bean.activity.ErpStoreNameSelectBean
import com.belrato.erp.bean.activity.ErpStoreStatisticsBean
import com.belrato.erp.bean.activity.GuideDetailBottomBean
import com.belrato.erp.bean.activity.GuideDetailCentreBean
import com.belrato.erp.bean.activity.GuideDetailTopBean
import com.belrato.erp.bean.activity.MamageSurveyOneBean
import com.belrato.erp.bean.activity.ManageSurveyTwoBean
import com.belrato.erp.bean.activity.MarketListBean
import com.belrato.erp.bean.activity.MarketParticularsListBean
import com.belrato.erp.bean.activity.MarketParticularsTopBean
import com.belrato.erp.bean.activity.MemberStatisticsOneBean
import com.belrato.erp.bean.activity.MembweStatisticsChartBean
import com.belrato.erp.bean.activity.OperatorBean
import com.belrato.erp.bean.activity.PerformanceTotalBean
import com.belrato.erp.bean.activity.ProductRankBean
import com.belrato.erp.bean.activity.ProductRankTopBean
import com.belrato.erp.bean.activity.PurchaseParticularsListBean
import com.belrato.erp.bean.activity.PurchaseParticularsTopBean
import com.belrato.erp.bean.activity.ReceiptBean
import com.belrato.erp.bean.activity.RetailPresentaionBean
import com.belrato.erp.bean.activity.RetailVipBean
import com.belrato.erp.bean.activity.RetaliBusinessWaterBean
import com.belrato.erp.bean.activity.RiskWarningBean
import com.belrato.erp.bean.activity.SalesParticularBean
import com.belrato.erp.bean.activity.ShoesRepertoryTopBean
import com.belrato.erp.bean.activity.ShopDetailSizeBean
import com.belrato.erp.bean.activity.SupplierAccountBean
import com.belrato.erp.bean.activity.SupplierInventoryBean
import com.belrato.erp.bean.activity.VoucherSupplierListBean
import com.belrato.erp.bean.activity.VoucherSupplierTopBean
import com.belrato.erp.bean.fragment.MemberBehaviorBottom
import com.belrato.erp.bean.fragment.MemberBehaviorTopBean
import com.belrato.erp.bean.fragment.MemberClosetBean
import com.belrato.erp.bean.fragment.SellStateListBean
import com.belrato.erp.http.base.ErpResponse
import com.cybevo.common.bean.activity.MemberDetailErpBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

@JvmSuppressWildcards
interface ErpApi {
    // 获取token
    @FormUrlEncoded
    @POST("Face/Token")
    fun getErpToken(@Field("token") token: String?,
                    @Field("entid") entid: String?,
                    @Field("dataid") dataid: String?,
                    @Field("sqlid") sqlid: String?,
                    @Field("key") key: String?,
                    @Field("password") password: String?,
                    @Field("version") version: String?,
                    @Field("erpuserid") erpuserid: String?
    ): Call<ErpTokenBean>

    // 获取登录的token
    @FormUrlEncoded
    @POST("Face/Token")
    fun getErpLoginToken(@Field("token") token: String?,
                         @Field("entid") entid: String?,
                         @Field("dataid") dataid: String?,
                         @Field("sqlid") sqlid: String?,
                         @Field("key") key: String?,
                         @Field("password") password: String?,
                         @Field("version") version: String?,
                         @Field("erpuserid") erpuserid: String?): Observable<ErpTokenBean>

    //销售概况
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getAnalysisStockTotal(
        @FieldMap params: Map<String,Any>): Observable<ErpResponse<List<AnalysisStockTotalBean>>>

    //销售概况
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getAnalysisStockTopBean(
        @FieldMap params: Map<String,Any>): Observable<ErpResponse<List<AnalysisStockTopBean>>>


    //销售数量
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getAnalysisStockBottomBean(
        @FieldMap params: Map<String,Any?>): Observable<ErpResponse<List<AnalysisStockBottom>>>

    //统计——我的门店
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getStoreStatistics(
        @FieldMap params: Map<String,Any?>): Observable<ErpResponse<List<ErpStoreStatisticsBean>>>

    //选择门店
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpStoreName(@Field("token") token: String?,
                        @Field("entid") entid: String?,
                        @Field("dataid") dataid: String?,
                        @Field("sqlid") sqlid: String?,
                        @Field("zgh") zgh: String?): Observable<ErpResponse<List<ErpStoreNameBean>>>

    //选择部门
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpDepartment(@Field("token") token: String?,
                         @Field("entid") entid: String?,
                         @Field("dataid") dataid: String?,
                         @Field("sqlid") sqlid: String?,
                         @Field("zgh") zgh: String?): Observable<ErpResponse<List<ErpStoreNameSelectBean>>>

    //选择门店线
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpStoreLine(@Field("token") token: String?,
                        @Field("entid") entid: String?,
                        @Field("dataid") dataid: String?,
                        @Field("sqlid") sqlid: String?,
                        @Field("zgh") zgh: String?,
                        @Field("bm") bm: String?): Observable<ErpResponse<List<ErpStoreNameLineBean>>>

    //查询条件——品牌
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpSelectBrand(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ErpSelectBrandBean>>>

    //查询条件——供应商
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpSelectSupplier(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ErpSelectSupplierBean>>>

    //查询条件——年度季节
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpSelectSeason(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ErpSelectSeasonBean>>>

    //查询条件——大中类
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpSelectClass(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ErpSelectClassBean>>>

    // 上传图片
    @Headers("Content-Type: application/json", "Accept: application/json")//需要添加头
    @POST("face/UploadPics")
    fun updateImage(@Body route: RequestBody): Observable<ErpImageUpdateBean>

    //搜索扫描
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpSearchScan(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ErpSearchScanBean>>>

    //订单详情
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpOrderDetailOne(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ErpOrderDetailOneBean>>>

    //订单详情
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpOrderDetailTwo(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ErpOrderDetailTwoBean>>>

    //订单详情
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpOrderDetailThree(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ErpOrderDetailThreeBean>>>

    //盘亏分析
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getAnalysisProfit(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<AnalysisProfitBean>>>

    //库存分析表
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getAnalysisStockFragment(
        @FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ErpAnalyStockFragmentBean>>>

    //会员消费统计
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getMemberStatisticsChart(
        @FieldMap map: Map<String, Any>): Observable<ErpResponse<List<MembweStatisticsChartBean>>>

    //会员消费统计
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getMemberStatisticsOne(
        @FieldMap map: Map<String, Any>): Observable<ErpResponse<List<MemberStatisticsOneBean>>>

    //会员消费分析
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getMemberStatisticsThree(
        @FieldMap map: Map<String, Any>): Observable<ErpResponse<List<MemberStatisticsOneBean>>>

    //门店销售排行
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getStoreTotal(@FieldMap map: Map<String, Any?>): Observable<ErpResponse<List<PerformanceTotalBean>>>

    //门店销售明细
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getSalesParticular(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<SalesParticularBean>>>

    //零售会员
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getRetailVip(@FieldMap map:Map<String,Any>):Observable<ErpResponse<List<RetailVipBean>>>

    //零售贵宾介绍
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getRetailPresentaion(@FieldMap map:Map<String,Any>):Observable<ErpResponse<List<RetailPresentaionBean>>>

    //零售商业流水
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getRetaliBusinessWater(@FieldMap map:Map<String,Any>):Observable<ErpResponse<List<RetaliBusinessWaterBean>>>

    //结算类别
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getReceiptType(@FieldMap map:Map<String,Any>):Observable<ErpResponse<List<ReceiptBean>>>

    //小票
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getOrderImage(@Field("token") token: String?,
                      @Field("entid") entid: String?,
                      @Field("dataid") dataid: String?,
                      @Field("sqlid") sqlid: String?,
                      @Field("jyh") hykh: String?): Observable<ErpResponse<List<ErpOrderImageBean>>>

    ////引导详情上部
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getGuidePerformanceTop(@FieldMap map: Map<String, Any>): Observable<GuideDetailTopBean>

    ////引导详情中部
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getGuidePerformanceCentre(@FieldMap map: Map<String, Any>): Observable<GuideDetailCentreBean>

    ////引导详情下部
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getGuidePerformanceBottom(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<GuideDetailBottomBean>>>

    //操作员风险
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getOperator(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<OperatorBean>>>

    //销售明细
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpSalesMode(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ErpSalesModeBean>>>

    //引导中查看市场
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getGuideMarketList(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<MarketListBean>>>

    //引导市场详情上部

    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getGuideMarketDetailTop(@FieldMap map: Map<String,Any?>): Observable<ErpMarketDetailTopBean>

    //引导市场详情中部

    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getGuideMarketDetailCentre(@FieldMap map: Map<String,Any?>): Observable<ErpMarketDetailCentre>

    //引导市场详情下部

    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getGuideMarketDetailBottom(@FieldMap map: Map<String,Any?>): Observable<ErpMarketDetailBottom>

    //引导销售明细表头
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getMarketParticularsTop(@FieldMap map: Map<String, Any?>): Observable<ErpResponse<List<MarketParticularsTopBean>>>

    //引导销售明细表
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getMarketParticularsList(@FieldMap map: Map<String, Any?>): Observable<ErpResponse<List<MarketParticularsListBean>>>

    //风险预警
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getRiskWarning(@FieldMap map: Map<String, Any?>): Observable<ErpResponse<List<RiskWarningBean>>>

    //代销结算单
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getClientBillHead(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ClientBillHeadBean>>>

    //代销结算单明细
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getClientBillList(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ClientBillListBean>>>

    //对方单位
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getCounterParty(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<CounterPartyBean>>>

    //快速代销结算单
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getClientBillAllHeadData(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ClientBillAllHeadBean>>>

    //快速代销结算明细
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getClientBillAllListData(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ClientBillDetailListBean>>>

    //会员详情
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getMemberDetail(@Field("hykh") hykh: String?,
                        @Field("token") token: String?,
                        @Field("entid") entid: String?,
                        @Field("dataid") dataid: String?,
                        @Field("sqlid") sqlid: String?): Observable<MemberDetailErpBean>

    //会员详情衣柜
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getMemberDetailCloset(@Field("hykh") hykh: String?,
                              @Field("token") token: String?,
                              @Field("entid") entid: String?,
                              @Field("dataid") dataid: String?,
                              @Field("sqlid") sqlid: String?,
                              @Field("page") page: String?,
                              @Field("pageSize") pageSize: String?): Observable<ErpResponse<List<MemberClosetBean>>>

    //供应商进销存
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getSupplierInventory(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<SupplierInventoryBean>>>

    //供应商对账单
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getSupplierAccount(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<SupplierAccountBean>>>

    //供应商串码单验收表头
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getVoucherSupplierTop(@FieldMap map: Map<String, Any?>): Observable<ErpResponse<List<VoucherSupplierTopBean>>>

    //供应商串码单验收表部分
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getVoucherSupplierList(@FieldMap map: Map<String, Any?>): Observable<ErpResponse<List<VoucherSupplierListBean>>>

    //供应商中的采购明细统一主表
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getPurchaseParticularsTop(@FieldMap map: Map<String, Any?>): Observable<ErpResponse<List<PurchaseParticularsTopBean>>>

    //供应商中的采购明细部分
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getPurchaseParticularsList(@FieldMap map: Map<String, Any?>): Observable<ErpResponse<List<PurchaseParticularsListBean>>>

    //引导的实时排名
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getGuideRank(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<EGPABean>>>

    //运营统计
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getMamageSurveyOne(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<MamageSurveyOneBean>>>

    //运营统计
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getManageSurveyTwo(@FieldMap map: Map<String, Any>): Observable<ErpResponse<List<ManageSurveyTwoBean>>>

   //运营统计——管存
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getProductRankTop(@FieldMap map: Map<String,Any>):Observable<ErpResponse<List<ProductRankTopBean>>>

    //运营统计——管存
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getProductRankBottom(@FieldMap map: Map<String,Any>):Observable<ErpResponse<List<ProductRankBean>>>

    //运营统计——铲鞋概况
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getShoesRepertoryTop(@FieldMap map: Map<String,Any?>):Observable<ErpResponse<List<ShoesRepertoryTopBean>>>

    //运营统计——大码比形象
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getShopSizeDetail(@FieldMap map: Map<String,Any>):Observable<ErpResponse<List<ShopDetailSizeBean>>>


    //获取会员的出售状态
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getSellStateList(@FieldMap map: Map<String,Any>):Observable<ErpResponse<List<SellStateListBean>>>

    //获取会员行为明细
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getMemberBehaviorTopData(@Field("token")    token: String?,
                                 @Field("entid")    entid: String?,
                                 @Field("dataid")   dataid:String?,
                                 @Field("sqlid")    sqlid: String?,
                                 @Field("hykh")     hykh:String?):Observable<ErpResponse<List<MemberBehaviorTopBean>>>

    //获取会员行为汇总
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getMemberBehaviorBottomData(@Field("token")     token: String?,
                                    @Field("entid")     entid: String?,
                                    @Field("dataid")    dataid: String?,
                                    @Field("sqlid")     sqlid: String?,
                                    @Field("hykh")     hykh:String?):Observable<ErpResponse<List<MemberBehaviorBottom>>>



    //品类分析
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getCategoryAnalyze(@FieldMap map: Map<String, Any>): Observable<ErpResponse<MutableList<CategoryAnalyzeBean>>>

    //导购批发业务 头部
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpGuideWholesaleTop(@FieldMap map: Map<String, Any>): Observable<ErpResponse<MutableList<ErpGuideWholesaleTopBean>>>

    //导购批发业务 列表
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpGuideWholesaleBottom(@FieldMap map: Map<String, Any>): Observable<ErpResponse<MutableList<ErpGuideWholesaleBottomBean>>>

    //导购批发业务 业务明细
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpGuideWholesaleDetail(@FieldMap map: Map<String, Any>): Observable<ErpResponse<MutableList<ErpGuideWholesaleDetailBean>>>

    //店铺业绩
    @FormUrlEncoded
    @POST("Face/ExecuteJson")
    fun getErpPerformance(@FieldMap map: Map<String, Any?>): Observable<ErpResponse<List<ErpPerformanceBean>>>

}
