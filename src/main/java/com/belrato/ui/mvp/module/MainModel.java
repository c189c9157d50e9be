/*
 * Uploads locally stored call and SMS visit records for a member to the SaveVisitRecord_New
 * endpoint, and reads the data they need from the local database and the phone's call log. Call
 * records follow one path: getPhoneRecord completes them from the call log, and submitPhoneRecord
 * sends them one request per record, marking each record uploaded on success. SMS records follow a
 * second path: getUserMember turns them into visit records and remembers them in readSms, and
 * submitSMSRecord then deletes exactly that remembered batch on success. getUserMember must
 * therefore run before submitSMSRecord, or there is nothing to delete.
 */
package com.belrato.ui.mvp.module;

import android.database.Cursor;
import android.provider.CallLog;

import com.google.gson.Gson;
import com.belrato.base.mvp.BaseModule;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.activity.MainActivity;
import com.belrato.ui.mvp.impl.MainImpl;
import com.cybevo.common.application.BasicApplication;
import com.cybevo.common.bean.base.BaseSuccessBean;
import com.cybevo.common.bean.db.CallPhoneRecord;
import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.bean.db.SmSBean;
import com.cybevo.common.constant.SConstant;
import com.cybevo.common.dao.search.CallPhoneRecordOperation;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.dao.search.SmSMemberDao;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.jds.bean.activity.DataListBean;
import com.cybevo.jds.bean.activity.SMSPhoneUserId;
import com.cybevo.jds.bean.activity.UpdateSMSResultBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主页 Model: uploads the member call and SMS visit records stored locally (greenDAO
 * CallPhoneRecord / SmSBean) to Api/AppOrder/SaveVisitRecord_New.
 */
public class MainModel extends BaseModule implements MainImpl.MainViewModel {
    /** The SMS records last read for upload; only these are deleted once uploaded. */
    private List<SmSBean> readSms = new ArrayList<>();

    public MainModel(MainActivity mainActivity) {
        super(mainActivity);
    }

    /**
     * 上传一条通话记录, one request per record; an uploaded record is marked isRecord "true".
     */
    @Override
    public void submitPhoneRecord(String tenantId, ArrayList<CallPhoneRecord> datas, SubmitModelListener listener) {
        // visitRecordJson dereferences this user for every record, so a user row must exist for
        // SConstant.getUserName() before any record is sent. An empty datas list sends nothing,
        // and the listener is never called.
        DBUserInfo user = GetUserInfo.getInstance().selectUserInfo(SConstant.getUserName());
        for (CallPhoneRecord record : datas) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.setVisitType(record.getVisitType());
            dataListBean.setXFVisitType(record.getXFVisitType());
            dataListBean.setJRVisitType(record.getJRVisitType());
            dataListBean.setVisitWay(record.getVisitWay());
            // The duration comes from readCallLog, which stores CallLog's DURATION in seconds as
            // text. For example, a 75-second call gives "通话时长:75秒".
            dataListBean.setVisitContent("通话时长:" + record.getPhoneTime() + "秒");
            dataListBean.setVisitData(String.valueOf(record.getCallPhoneDate()));
            SMSPhoneUserId person = new SMSPhoneUserId();
            person.setUserId2(record.getUserId2());
            person.setMemberPhone(record.getPhone());
            // Each call record names exactly one member, so the JSON dataList holds one entry with
            // one person, and every record is its own request.
            dataListBean.setMemberPerson(Collections.singletonList(person));
            String strJson = visitRecordJson(user, Collections.singletonList(dataListBean));
            // Requests are subscribed independently, so their responses can arrive in any order.
            // The listener fires once per record, not once per batch.
            addASubscribe(NetWorkManager.createService().saveVisitRecord_New(strJson, "3.0", "Android"),
                    new DefaultBaseObserver<BaseResponse<BaseSuccessBean>>() {
                        @Override
                        protected void onSuccess(BaseResponse<BaseSuccessBean> response) {
                            // The flag is saved only after the server answers success. A failed
                            // record keeps its old flag and can be picked up again by a later
                            // getPhoneRecord.
                            record.setIsRecord("true");
                            new CallPhoneRecordOperation().updateProson(record);
                            listener.submitPhoneRecordListener("", response.getErrcode());
                        }

                        @Override
                        protected void onDefeated(String errorMsg, int code) {
                            listener.submitPhoneRecordListener(errorMsg, code);
                        }
                    });
        }
    }

    /**
     * 读取未上传的通话记录, each completed with its latest call in the phone's call log; records
     * whose number has no call yet are left for later.
     */
    @Override
    public void getPhoneRecord(String tenantId, String number, MainViewModelListener mainViewModelListener) {
        // The "false" argument is the counterpart of the "true" that submitPhoneRecord writes
        // after an upload. A null result is treated like an empty one.
        List<CallPhoneRecord> records = new CallPhoneRecordOperation().queryListCondition("false", tenantId);
        ArrayList<CallPhoneRecord> called = new ArrayList<>();
        if (records != null) {
            for (CallPhoneRecord record : records) {
                // readCallLog fills the record in place, so the records added to called already
                // carry their date, duration and call type.
                if (readCallLog(record)) {
                    called.add(record);
                }
            }
        }
        // The count is the size of the filtered list, so records with no matching call-log entry
        // are neither passed on nor counted.
        mainViewModelListener.phoneRecordListener(called, called.size());
    }

    private boolean readCallLog(CallPhoneRecord record) {
        // The column order here fixes the cursor indices read below: 0 is the date in epoch
        // milliseconds, 1 is the duration in seconds, and 2 is the call type.
        String[] projection = {CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE};
        // Try-with-resources closes the cursor on every path. A null cursor is skipped by the
        // close, and the null check below returns false for it.
        try (Cursor cursor = mvpActivity.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection,
                CallLog.Calls.NUMBER + "=?", new String[]{record.getPhone()}, CallLog.Calls.DATE + " DESC")) {
            // Sorting by DATE DESC makes the first row the latest call to this number. An exact
            // NUMBER match is needed, so a differently formatted stored number finds no row.
            if (cursor != null && cursor.moveToFirst()) {
                record.setCallPhoneDate(cursor.getLong(0));
                record.setPhoneTime(String.valueOf(cursor.getLong(1)));
                record.setCallType(String.valueOf(cursor.getInt(2)));
                return true;
            }
        } catch (Exception e) {
            // No call-log permission or provider: the record waits for a later check.
            LogUtils.d("通话记录读取失败" + e.getMessage());
        }
        return false;
    }

    /**
     * 上传短信记录 (strJson built by visitRecordJson); uploaded SMS records are deleted.
     */
    @Override
    public void submitSMSRecord(String tenantId, submitSMSRecordListener listener) {
        // The current batch is captured now, so a getUserMember call made while this request is in
        // flight cannot change which rows are deleted.
        List<SmSBean> sent = readSms;
        // The tenantId parameter is passed as the first argument of saveVisitRecord_New. That is
        // the position submitPhoneRecord fills with visitRecordJson's output.
        addASubscribe(NetWorkManager.createService().saveVisitRecord_New(tenantId, "3.0", "Android"),
                new DefaultBaseObserver<BaseResponse<BaseSuccessBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<BaseSuccessBean> response) {
                        // This deletes only the rows read by the last getUserMember, in one
                        // transaction. SMS rows stored after that read stay for the next upload.
                        BasicApplication.getApp().getDaoSession().getSmSBeanDao().deleteInTx(sent);
                        listener.smsRecordSuccess();
                    }

                    @Override
                    protected void onDefeated(String errorMsg, int code) {
                        listener.smsRecordFailed(errorMsg, code);
                    }
                });
    }

    /**
     * 读取本地短信记录 of this user as visit records.
     */
    @Override
    public void getUserMember(String tenantId, getSMSSuccesslistener smSSuccesslistener) {
        List<SmSBean> smSBeans = new SmSMemberDao().queryCallLogBean();
        List<DataListBean> dataListBeans = new ArrayList<>();
        List<SmSBean> read = new ArrayList<>();
        if (smSBeans != null) {
            for (SmSBean smSBean : smSBeans) {
                // Only rows whose getUserId equals tenantId are converted and remembered. Any
                // other row is neither uploaded nor deleted later.
                if (!tenantId.equals(smSBean.getUserId())) {
                    continue;
                }
                DataListBean dataListBean = new DataListBean();
                dataListBean.setVisitType(smSBean.getVisitType());
                dataListBean.setXFVisitType(smSBean.getXFVisitType());
                dataListBean.setJRVisitType(smSBean.getJRVisitType());
                dataListBean.setVisitWay(smSBean.getVisitWay());
                dataListBean.setVisitContent(smSBean.getBody());
                dataListBean.setVisitData(smSBean.getDate());
                // Phones and member ids are stored comma-joined in the same order.
                String[] phones = smSBean.getMemberPhone() == null ? new String[0] : smSBean.getMemberPhone().split(",");
                // The two lists are paired by index. For example, phones "A,B" with userIds "U1"
                // give (A, U1) and (B, ""). A missing phone list gives no persons. An empty phone
                // string splits to one empty phone. Trailing empty entries are dropped by
                // String.split.
                String[] userIds = smSBean.getUserId2() == null ? new String[0] : smSBean.getUserId2().split(",");
                List<SMSPhoneUserId> persons = new ArrayList<>();
                for (int i = 0; i < phones.length; i++) {
                    SMSPhoneUserId person = new SMSPhoneUserId();
                    person.setMemberPhone(phones[i]);
                    person.setUserId2(i < userIds.length ? userIds[i] : "");
                    persons.add(person);
                }
                dataListBean.setMemberPerson(persons);
                dataListBeans.add(dataListBean);
                read.add(smSBean);
            }
        }
        // The field is replaced, not appended to, so only the latest read's rows are eligible for
        // deletion.
        readSms = read;
        smSSuccesslistener.SMSRecordSuccess(dataListBeans, dataListBeans.size());
    }

    /**
     * The strJson of SaveVisitRecord_New: the visitor, shop and store, and the visit records.
     */
    public static String visitRecordJson(DBUserInfo user, List<DataListBean> dataList) {
        // The bean is filled from the user's shop, store and login fields plus the given records,
        // then serialized by Gson. The device type is always "Android", matching the extra
        // argument each request passes.
        UpdateSMSResultBean bean = new UpdateSMSResultBean();
        bean.setDeviceType("Android");
        bean.setShopId(user.getShopID());
        bean.setShopName(user.getShopName());
        bean.setStoreId(user.getJdsStoreId());
        bean.setStoreName(user.getJdsStoreName());
        bean.setUserId(user.getUserID());
        bean.setVisitPerson(user.getUserLoginName());
        bean.setDataList(dataList);
        return new Gson().toJson(bean);
    }
}
