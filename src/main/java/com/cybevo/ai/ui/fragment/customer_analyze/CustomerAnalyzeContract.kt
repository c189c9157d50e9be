/*
 * Defines the interfaces through which the customer-analysis screen and its presenter talk. The
 * view asks the presenter for one of five data sets, each scoped by department, time type, date
 * range and sixCode, and four of them also take an anlyseType. The presenter answers through the
 * matching success callback. Failures use just two callbacks, one for the report-forms request and
 * one shared by all four line-chart requests, each carrying a NetStateEnum that separates empty
 * data from a failed request.
 */
package com.cybevo.ai.ui.fragment.customer_analyze

import com.cybevo.ai.bean.ChrtLineRepetitionToStoreBean
import com.cybevo.ai.bean.CustomerAnalyzeReportFormsBean
import com.cybevo.ai.bean.CustomerAnalyzeReportLineBean
import com.cybevo.ai.bean.GenderAnalysisBean
import com.cybevo.ai.bean.VisitorsPoseBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

/**
 * @Function : 客户分析contract
 */
class CustomerAnalyzeContract {

    /**
     * All five methods return nothing, and their results arrive later through CustomerAnalyzeView
     * callbacks.
     */
    interface CustomerAnalyzePresenter : BasePresenter<CustomerAnalyzeView> {
        /** 获取客户分析报表数据 **/
        fun getCustomerAnalyzeReportForms(departmentId: String, timeType: String, startTime: String, endTime: String, sixCode: String)
        /** 获取客户分析折线图数据 **/
        fun getCustomerAnalyzeReportLine(departmentId: String, timeType: String, startTime: String, endTime: String, anlyseType: String, sixCode: String)

        /** 获取回头客折线图数据**/
        fun getRepetitionToStore(departmentId: String, timeType: String, startTime: String, endTime: String, anlyseType: String, sixCode: String)

        /** 获取年龄分析 **/
        fun getVisitorsPoseLine(departmentId: String, timeType: String, startTime: String, endTime: String, anlyseType: String, sixCode: String)

        /** 获取性别分析数据 **/
        fun getGenderAnalysisLine(departmentId: String, timeType: String, startTime: String, endTime: String, anlyseType: String, sixCode: String)

    }

    /**
     * errorIndex carries a status code string, such as the "1005" the presenter sends for empty
     * data. A failure callback can therefore be told apart by netStateEnum alone.
     */
    interface CustomerAnalyzeView : BaseView {
        /** 获取客户分析报表数据成功 **/
        fun getCustomerAnalyzeReportFormsSuccess(netResult: CustomerAnalyzeReportFormsBean)

        /** 获取客户分析报表数据失败 **/
        fun getCustomerAnalyzeReportFormsFailed(errorMsg: String?, errorIndex: String?, netStateEnum: NetStateEnum)

        /** 获取客户分析折线图数据成功 **/
        fun getCustomerAnalyzeReportLineSuccess(lineList: MutableList<CustomerAnalyzeReportLineBean.ListBean>)

        /** 获回头客折线图数据成功 **/
        fun getRepetitionToStoreSuccess(lineList: MutableList<ChrtLineRepetitionToStoreBean.ListBean>)


        /** 获性别分析折线图数据成功 **/
        fun getGenderAnalysisSuccess(lineList: MutableList<GenderAnalysisBean.ListBean>)

        /** 获取年龄分析数据成功 **/
        fun getVisitorsPoseSuccess(lineList: MutableList<VisitorsPoseBean.ListBean>)


        /** 获取客户分析折线图数据失败 **/
        fun getCustomerAnalyzeReportLineFailed(errorMsg: String?, errorIndex: String?, netStateEnum: NetStateEnum)
    }
}
