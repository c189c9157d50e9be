/*
 * Fetches member lists for a screen, either page by page or by keyword search, and relays each
 * reply to the attached view. The presenter builds a MemberListModule from the activity. Each
 * public method hands that module an anonymous listener, and the listener's callbacks forward to
 * the view. A request starts only while a view is attached, and every callback checks the view
 * again before forwarding, so a reply that lands after detach is dropped.
 */
package com.belrato.ui.mvp.presenter;

import android.content.Context;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.ui.activity.member.MemberListActivity;
import com.belrato.ui.mvp.impl.MemberListImpl;
import com.belrato.ui.mvp.module.MemberListModule;
import com.cybevo.common.bean.activity.UserInfoBean;

import java.util.List;

//会员列表 - 相关方法
public class MemberListPresenter<T extends MemberListImpl.MemberListView> extends BasePresenter<T> {

    /**
     * Created once in the constructor and never reassigned here; both requests go through it.
     */
    private MemberListModule listModule;

    public MemberListPresenter(MemberListActivity activity){
        listModule = new MemberListModule(activity);
    }

    //请求接口信息
    public void topUpUserList(Context context, String jsonData, String mode,int page,boolean isLoadMore){
        // With no attached view this returns without starting a request, so the view gets no
        // callbacks at all, not even the loading dialog.
        if (getView()!=null&&listModule!=null){
            listModule.topUpUserList(context, jsonData, mode, page,isLoadMore, new MemberListImpl.MemberListModule.TopUpUserListener() {
                @Override
                public void pGetListSuccess(List<UserInfoBean> list, boolean isNoDataOrLoadFinish) {
                    // The list and its no-data-or-finished flag reach the view exactly as the
                    // module reports them.
                    if (getView()!=null) {
                        getView().pGetListSuccess(list,isNoDataOrLoadFinish);
                    }
                }

                @Override
                public void pGetListDefeated(String error, int code, boolean isLoadMore) {
                    // The isLoadMore value the module reports comes back here with the error, so
                    // the view receives it alongside the message and code.
                    if (getView()!=null) {
                        getView().pGetListDefeated(error, code,isLoadMore);
                    }
                }

                @Override
                public void showLoadingDialog() {
                    if (getView()!=null)
                        getView().showLoadingDialog();
                }

                @Override
                public void hintLoadingDialog() {
                    if (getView()!=null)
                        getView().hintLoadingDialog();
                }
            });
        }
    }

    /**
     * Keyword search with no page argument; it has its own success and failure callbacks, separate
     * from the paged list's.
     */
    public void getSearchUser(Context context, String jsonData, String mode,String keyword){
        if (getView()!=null&&listModule!=null){
            listModule.getSearchUser(context, jsonData, mode, keyword,new MemberListImpl.MemberListModule.SearchUserListener() {
                @Override
                public void pSearchUserSuccess(List<UserInfoBean> list,boolean isNoDate) {
                    if (getView()!=null) {
                        getView().pSearchUserSuccess(list,isNoDate);
                    }
                }

                @Override
                public void pMemberDefeated(String error, int code,boolean isNoDate) {
                    if (getView()!=null) {
                        getView().pMemberDefeated(error, code,isNoDate);
                    }
                }

                @Override
                public void showLoadingDialog() {
                    if (getView()!=null)
                        getView().showLoadingDialog();
                }

                @Override
                public void hintLoadingDialog() {
                    if (getView()!=null)
                        getView().hintLoadingDialog();
                }
            });
        }
    }

}
