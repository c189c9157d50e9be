/*
 * Pairs a presenter that requests passenger flow statistics from six string values with a view
 * that receives either summary strings and shop entries, or an error message, an error code and a
 * NetStateEnum.
 */
package com.cybevo.ai.ui.activity.pf_statistics

import com.cybevo.ai.bean.PFSBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

/**
 * @description :**客流统计
 */
class PassengerFlowStatisticsContract {
    //P层
    interface PassengerFlowStatisticsPresenter : BasePresenter<PassengerFlowStatisticsView>{
         /**
          * Here anlyseType comes before type, the reverse of the member register contract, so
          * positional arguments must follow this order.
          */
         fun getPassengerFlowStatistics( departmentId: String,//区域id
                                         startTime: String,//开始日期
                                         endTime: String,//结束日期
                                         anlyseType: String,//环比数
                                         type: String,//类型
                                         sixCode: String)
    }
    //V层
    interface PassengerFlowStatisticsView : BaseView{
        fun getPassengerFlowStatisticsSuccess(pfsTab: MutableList<String>,allShops:MutableList<PFSBean.AllShopsBean>)
        fun getPassengerFlowStatisticsFailed(
            errorMsg: String?,
            errorIndex: String?,
            netStateEnum: NetStateEnum
        )
    }
}
