/*
 * Loads a user's tag list and adds new tags through one SelectTagModule, built from the activity,
 * and routes each outcome to the attached SelectTagView. The two request methods share that module
 * but use separate listeners. The list listener carries a List of LabeListBean or an error message
 * and code, while the add listener carries an AddTagBean with a message or only an error message.
 * Both listeners also forward the module's show and hide loading-dialog calls.
 */
package com.belrato.ui.mvp.presenter;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.bean.activity.AddTagBean;
import com.belrato.bean.fragment.LabeListBean;
import com.belrato.ui.activity.activity_common.SelectTagActivity;
import com.belrato.ui.mvp.impl.SelectTagImpl;
import com.belrato.ui.mvp.module.SelectTagModule;

import java.util.List;

/**
 * Presenter for loading and adding user tags; its callbacks recheck the view before use.
 */
public class SelectTagPresenter<T extends SelectTagImpl.SelectTagView> extends BasePresenter<T> {

    /**
     * Shared by getSelectTag and addSelectTag; one instance serves every request made on this
     * presenter.
     */
    private SelectTagModule selectTagModule ;

    public SelectTagPresenter(SelectTagActivity activity){
        selectTagModule=new SelectTagModule(activity);}

    /**
     * 获取标签数据
     */
    public void getSelectTag(String userId){
        // The view is checked before the request and again inside the callbacks below, since a
        // reply may arrive after detach.
        if(getView()==null)return;
        if(selectTagModule!=null){
            selectTagModule.getTagData(userId, new SelectTagImpl.SelectTagModule.TagDataListrener() {
                @Override
                public void showTagSuccess(List<LabeListBean> labeListBeans) {
                    // The view may have detached before the reply arrives, so it is rechecked here.
                    if(getView()==null)return;
                    getView().showTagSuccess(labeListBeans);
                }

                // Failure passes the module's message and numeric code through unchanged, and no
                // retry happens here.
                @Override
                public void showTagError(String message, int code) {
                    if(getView()==null)return;
                    getView().showTagError( message,  code);
                }

                @Override
                public void showLoadingDialog() {
                    if(getView()==null)return;
                    getView().showLoadingDialog();
                }

                @Override
                public void hintLoadingDialog() {
                    if(getView()==null)return;
                    getView().hintLoadingDialog();
                }
            });
        }
    }

    /**
     * Sends a new tag's color and name for the given userId to the module in that same order; it
     * returns without a request when no view is attached, and each callback again drops its event
     * if getView() is null by then.
     */
    public void addSelectTag( String color,String name, String userId) {
        if (getView() == null) return;
        if (selectTagModule != null) {
            selectTagModule.addLabel(color, name, userId, new SelectTagImpl.SelectTagModule.addLabelListener() {
                // Forwards the created AddTagBean and the module's message unchanged.
                @Override
                public void showAddTagSuccess(      AddTagBean bean,String message) {
                    if (getView() == null) return;
                    getView().showAddTagSuccess(bean,message);
                }

                @Override
                public void showAddTagError(String message) {
                    if (getView() == null) return;
                    getView().showAddTagError(message);
                }

                @Override
                public void showLoadingDialog() {
                    if (getView() == null) return;
                    getView().showLoadingDialog();
                }

                @Override
                public void hintLoadingDialog() {
                    if (getView() == null) return;
                    getView().hintLoadingDialog();
                }
            });
        }
    }

}
