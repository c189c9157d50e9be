/*
 * Loads a page of members through SelectMemberModule and hands the outcome to the attached
 * SelectMemberView. getNetMember passes the request map and isLoadMore to the module with a
 * listener whose callbacks map module events onto view calls with different names: success goes to
 * showSearchUser, error to showSearchUserError and end of data to showNoMoreData. Each callback
 * drops its event when getView() is null.
 */
package com.belrato.ui.mvp.presenter;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.ui.activity.ticket.SelectMemberTicketActivity;
import com.belrato.ui.mvp.impl.SelectMemberImpl;
import com.belrato.ui.mvp.module.SelectMemberModule;
import com.cybevo.common.bean.activity.UserInfoBean;

import java.util.List;
import java.util.Map;

public class SelectMemberPresenter<T extends SelectMemberImpl.SelectMemberView> extends BasePresenter<T> {


    /**
     * Built from the activity in the constructor; every call of getNetMember goes through this one
     * instance.
     */
    private SelectMemberModule selectMemberModule;

    public SelectMemberPresenter(SelectMemberTicketActivity selectMemberActivity){
        selectMemberModule=new SelectMemberModule(selectMemberActivity);
    }


    /**
     * 获取选择的会员数据
     * @param parameters//请求参数
     * @param isLoadMore //是否加载更多
     */
    public void getNetMember(Map<String,Object>parameters,boolean isLoadMore ){
        // Skips the request entirely if no view is attached at call time.
        if(getView()==null)return;
        if(selectMemberModule!=null){
            selectMemberModule.getNetMember(parameters,isLoadMore, new SelectMemberImpl.SelectMemberModule.NetMemberListener() {


                @Override
                public void getNetMemberSuccess(List<UserInfoBean>userList,boolean isLoadMore) {
                    if(getView()!=null)
                    getView().showSearchUser(userList,isLoadMore);
                }

                @Override
                public void getNetMemberError(String message, int code,boolean isLoadMore) {
                    if(getView()!=null)
                    getView().showSearchUserError(message,code,isLoadMore);
                }

                @Override
                public void getNetMemberNoMoreData(boolean isLoadMore) {
                    if(getView()!=null)
                    getView().showNoMoreData(isLoadMore);
                }

                @Override
                public void getMemberNum(int pagecount,boolean isLoadMore) {
                    if(getView()!=null)
                    getView().getMemberNum(pagecount,isLoadMore);

                }

                @Override
                public void showLoadingDialog() {
                    if(getView()!=null)
                    getView().showLoadingDialog();
                }

                @Override
                public void hintLoadingDialog() {
                    if(getView()!=null)
                    getView().hintLoadingDialog();
                }
            });
        }
    }
}
