/*
 * Presenter for the main activity. Through a MainModel it fetches call record and user member data
 * and uploads SMS and call records. Fetch results and the SMS upload outcome reach the view after
 * a null check. The call record upload reports nothing to the view and only updates the position
 * counter.
 */
package com.belrato.ui.mvp.presenter;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.ui.activity.MainActivity;
import com.belrato.ui.mvp.impl.MainImpl;
import com.belrato.ui.mvp.module.MainModel;
import com.cybevo.common.bean.db.CallPhoneRecord;

import java.util.ArrayList;

public class MainPresenter<T extends MainImpl.MainView> extends BasePresenter<T> {

    /**
     * Declared as the MainImpl.MainViewModel interface, so the requests depend only on that
     * interface; the constructor fills it with a MainModel.
     */
    private MainImpl.MainViewModel mainViewModel;
    /**
     * Counts call record uploads whose callback returned code 10000. It starts at 0 for each
     * presenter instance.
     */
    private int position = 0;

    public MainPresenter(MainActivity mainActivity) {
        mainViewModel = new MainModel(mainActivity);
    }

    public void getCallPhone(String userId, String storeId) {
        if (getView() == null || mainViewModel == null) {
            return;
        }

        mainViewModel.getPhoneRecord(userId, storeId, (data, code) -> {
            if (getView() != null) {
                getView().showPhoneRecord(data, code);
            }
        });
    }



    public void getUpdateSMS(String userId) {
        if (getView() == null || mainViewModel == null) {
            return;
        }
        // The request goes to getUserMember, and its data and code are relayed to SMSRecordSuccess
        // together.
        mainViewModel.getUserMember(userId, (data, code) -> {
            if (getView() != null) {
                getView().SMSRecordSuccess(data, code);
            }
        });
    }

    /**
     * 上传短信发送记录
     */
    public void submitSMSRecord(String smsRecord) {

        if (getView() == null || mainViewModel == null) {
            return;
        }

        mainViewModel.submitSMSRecord(smsRecord, new MainImpl.MainViewModel.submitSMSRecordListener() {
            @Override
            public void smsRecordSuccess() {
                if (getView() != null) {
                    getView().smsRecordSuccess();
                }
            }

            @Override
            public void smsRecordFailed(String errorMsg, int code) {
                if (getView() != null) {
                    getView().smsRecordFailed(errorMsg, code);
                }
            }
        });
    }
    /**
     * 上传通话记录
     */
    public void submitPhoneRecord(String errorMsg, ArrayList<CallPhoneRecord> callPhoneRecords) {
        if (getView() == null || mainViewModel == null) {
            return;
        }
        // The view is not told about this upload. Any code other than 10000 is ignored, and 10000
        // only increments position.
        mainViewModel.submitPhoneRecord(errorMsg,callPhoneRecords, (data, code) -> {
            if(code==10000){
                position++;
            }
        });
    }
}
