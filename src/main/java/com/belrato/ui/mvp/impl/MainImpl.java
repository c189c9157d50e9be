/*
 * Contract for syncing the main screen's records. MainViewModel fetches phone call records and
 * member SMS data, and it also submits phone and SMS records; each of these calls answers through
 * its own listener. MainView receives the fetched lists and the result of the SMS submission, and
 * the int sent with each list, finalCurrent or current, reaches the view alongside the data.
 */
package com.belrato.ui.mvp.impl;

import com.cybevo.common.bean.db.CallPhoneRecord;
import com.cybevo.jds.bean.activity.DataListBean;

import java.util.ArrayList;
import java.util.List;

public interface MainImpl {

    interface  MainViewModel{


        interface SubmitModelListener{

            void submitPhoneRecordListener(String error, int code);

        }

        /**
         * The result of this submission arrives only through submitPhoneRecordListener, as an
         * error string and an int code.
         */
        void submitPhoneRecord(String tenantId, ArrayList<CallPhoneRecord> datas, SubmitModelListener listener);




        interface MainViewModelListener{

            void phoneRecordListener(ArrayList<CallPhoneRecord> datas, int finalCurrent);

        }

        void getPhoneRecord(String tenantId, String number, MainViewModelListener mainViewModelListener);

        /**
         * 提交发送会员短信记录
         */
        interface  submitSMSRecordListener{

            void smsRecordSuccess();

            void smsRecordFailed(String error, int code);

        }

        void submitSMSRecord(String tenantId, submitSMSRecordListener listener);




        interface getSMSSuccesslistener{

            void SMSRecordSuccess(List<DataListBean> resultListBeans, int current);

        }

        //拿现在会员接口数据插入会员短信接口
        void getUserMember(String tenantId, getSMSSuccesslistener smSSuccesslistener);
    }


    interface  MainView{


        void showPhoneRecord(ArrayList<CallPhoneRecord> datas, int finalCurrent);

        /**
         * 提交发送会员短信记录反馈
         */
        void smsRecordSuccess();

        void smsRecordFailed(String msg, int code);

        void SMSRecordSuccess(List<DataListBean> resultListBeans, int current);

    }
}
