/*
 * Pairs a presenter that requests member registration analysis from six string values with a view
 * that receives either the list of analysis entries, or a non-null error message, an error code
 * and a NetStateEnum.
 */
package com.cybevo.ai.ui.activity.register_analyze

import com.cybevo.ai.bean.MemberRegisterAnalyzeBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

/**
 * @description :**会员注册分析
 */
class MemberRegisterAnalyzeContract {
    //P层
    interface MemberRegisterAnalyzePresenter : BasePresenter<MemberRegisterAnalyzeView>{
         /**
          * Here type comes before anlyseType, the reverse of the passenger flow contract, so
          * positional arguments must follow this order.
          */
         fun getMemberRegisterAnalyze( departmentId: String,//区域id
                                          startTime: String,//开始日期
                                          endTime: String,//结束日期
                                          type: String,//类型
                                          anlyseType: String,//环比数
                                          sixCode: String
         )
    }
    //V层
    interface MemberRegisterAnalyzeView : BaseView{
        fun getMemberRegisterAnalyzeSuccess(analyzeBean:MutableList<MemberRegisterAnalyzeBean.ListBean>)
        fun getMemberRegisterAnalyzeFailed(
            errorMsg: String,
            errorIndex: String,
            netStateEnum: NetStateEnum
        )
    }
}
