/*
 * Shows one verification record's details. onCreate reads an int from the intent, shows a loading
 * dialog and asks the presenter for the record. The presenter then calls one of the two view
 * methods below, and both of them hide the loading dialog first.
 */
package com.cybevo.jds.ui.activity.verification_record

import android.os.Bundle
import android.widget.TextView

import com.allen.library.SuperTextView
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.OrderDetailBean

class VerificationRecordDetailActivity : MVPBaseActivity<VerificationRecordDetailContract.VerificationRecordDetailView, VerificationRecordDetailPresenter>(),
    VerificationRecordDetailContract.VerificationRecordDetailView
{

    override fun getLayoutId(): Int {
        return R.layout.activity_verification_record
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with (intent){
            // A missing "TicketCode" extra yields 0, which is sent to the presenter as the string
            // "0".
            var id = getIntExtra("TicketCode", 0)
            //获取核销详情数据
            showBasicLoading("")
            mPresenter.getVerificationRecordDetailData(id.toString())
        }
    }

    /**
     * 核销记录详情信息返回
     *
     */
    override fun verificationRecordDetailDataSuccess(result: OrderDetailBean) {
        hideBaseLoadingDialog()
        // A null field in the result is shown as an empty string, so the row keeps its label with
        // a blank value.
        findViewById<SuperTextView>(R.id.sTvTicketType).setRightString(result.couponTypeName ?: "")
        findViewById<SuperTextView>(R.id.sTvTicketName).setRightString(result.couponName?: "")
        findViewById<SuperTextView>(R.id.sTvTicketCode).setRightString(result.qbarCode?: "")
        findViewById<SuperTextView>(R.id.sTvVerificationStore).setRightString(result.useStoreName?: "")
        findViewById<SuperTextView>(R.id.sTvVerificationPerson).setRightString(result.hxUser?: "")
        findViewById<SuperTextView>(R.id.sTvUser).setRightString(result.userName?: "")
        findViewById<SuperTextView>(R.id.sTvTime).setRightString(result.userTime?: "")
        // The state row is fixed text, set on every success whatever the result contains.
        findViewById<SuperTextView>(R.id.sTvVerificationState).setRightString("核销成功")
        findViewById<TextView>(R.id.tvVerificationRemark).text= result.remark ?: "" //核销备注
    }


    /**
     * 核销记录详情信息失败
     */
    override fun verificationRecordDetailDataFailed(
        failedText: String,
        failedType: NetStateEnum
    ) {
        // The failure type is ignored here: empty and failed cases both end with only a toast of
        // the given text.
        hideBaseLoadingDialog()
        ToastTools.showToast(failedText)
    }
}
