package com.cybevo.ai.https.api;

import com.cybevo.ai.bean.AICodeMsgBean;
import com.cybevo.ai.bean.AiHomePFSBean;
import com.cybevo.ai.bean.AiTokenBean;
import com.cybevo.ai.bean.BuyAnalyzeBean;
import com.cybevo.ai.bean.CallerListBean;
import com.cybevo.ai.bean.ChrtLineRepetitionToStoreBean;
import com.cybevo.ai.bean.CustomerAnalyzeReportFormsBean;
import com.cybevo.ai.bean.CustomerAnalyzeReportLineBean;
import com.cybevo.ai.bean.CustomerManagerBean;
import com.cybevo.ai.bean.GenderAnalysisBean;
import com.cybevo.ai.bean.MemberRegisterAnalyzeBean;
import com.cybevo.ai.bean.MemberToVisitBean;
import com.cybevo.ai.bean.PFSBean;
import com.cybevo.ai.bean.PFSRankBean;
import com.cybevo.ai.bean.TradingRecordBean;
import com.cybevo.ai.bean.VisitorsPoseBean;
import com.cybevo.ai.constant.VisitorInformBean;
import com.cybevo.ai.https.base.AIResponse;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Calls of the AI server (AiHttpManager). Each takes one JSON body built from a map.
 * The code names none of the server's paths: each path below is named after its method.
 */
public interface AiApi {

    /** 获取Token (AiHttpTokenInterceptor); body: username */
    @POST("getErpToken")
    Call<AiTokenBean> getErpToken(@Body RequestBody body);

    /** 首页客流 */
    @POST("getAiHomePFS")
    Observable<AIResponse<AiHomePFSBean>> getAiHomePFS(@Body RequestBody body);

    /** 首页访客提醒数 */
    @POST("getVisitorInformCount")
    Observable<AIResponse<VisitorInformBean>> getVisitorInformCount(@Body RequestBody body);

    /** 访客列表 */
    @POST("getCallerList")
    Observable<AIResponse<CallerListBean>> getCallerList(@Body RequestBody body);

    /** 访客到店明细 */
    @POST("getCallerDetailList")
    Observable<AIResponse<CallerListBean>> getCallerDetailList(@Body RequestBody body);

    /** 删除到店记录; body: ids ("a,b,c") */
    @POST("deleteVisitDetail")
    Observable<AICodeMsgBean> deleteVisitDetail(@Body RequestBody body);

    /** 会员成交记录 */
    @POST("getCMTradingRecord")
    Observable<AIResponse<TradingRecordBean>> getCMTradingRecord(@Body RequestBody body);

    /** 会员管理 */
    @POST("getCustomerManager")
    Observable<AIResponse<CustomerManagerBean>> getCustomerManager(@Body RequestBody body);

    /** 回访提醒 */
    @POST("getMemberToVisit")
    Observable<AIResponse<List<MemberToVisitBean>>> getMemberToVisit(@Body RequestBody body);

    /** 客流排行 */
    @POST("getPFSRankList")
    Observable<AIResponse<PFSRankBean>> getPFSRankList(@Body RequestBody body);

    /** 客流统计 */
    @POST("getPassengerFlowStatistics")
    Observable<AIResponse<PFSBean>> getPassengerFlowStatistics(@Body RequestBody body);

    /** 会员注册分析 */
    @POST("getMemberRegisterAnalyze")
    Observable<AIResponse<MemberRegisterAnalyzeBean>> getMemberRegisterAnalyze(@Body RequestBody body);

    /** 购买分析折线图 (BuyAnalyzeBean carries its own code/msg/data) */
    @POST("getBuyAnalyzeLine")
    Observable<BuyAnalyzeBean> getBuyAnalyzeLine(@Body RequestBody body);

    /** 顾客分析报表 */
    @POST("getCustomerAnalyzeReportForms")
    Observable<AIResponse<CustomerAnalyzeReportFormsBean>> getCustomerAnalyzeReportForms(@Body RequestBody body);

    /** 顾客分析折线图 */
    @POST("getCustomerAnalyzeReportLine")
    Observable<AIResponse<CustomerAnalyzeReportLineBean>> getCustomerAnalyzeReportLine(@Body RequestBody body);

    /** 回头客折线图 */
    @POST("getRepetitionToStoreLine")
    Observable<AIResponse<ChrtLineRepetitionToStoreBean>> getRepetitionToStoreLine(@Body RequestBody body);

    /** 年龄分布 */
    @POST("getVisitorsPoseLine")
    Observable<AIResponse<VisitorsPoseBean>> getVisitorsPoseLine(@Body RequestBody body);

    /** 性别分布 */
    @POST("getGenderAnalysisLine")
    Observable<AIResponse<GenderAnalysisBean>> getGenderAnalysisLine(@Body RequestBody body);
}
