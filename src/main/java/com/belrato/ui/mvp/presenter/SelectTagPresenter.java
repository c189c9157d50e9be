package com.belrato.ui.mvp.presenter;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.bean.activity.AddTagBean;
import com.belrato.bean.fragment.LabeListBean;
import com.belrato.ui.activity.activity_common.SelectTagActivity;
import com.belrato.ui.mvp.impl.SelectTagImpl;
import com.belrato.ui.mvp.module.SelectTagModule;

import java.util.List;

/**
 * Presenter for loading and adding user tags; unlike the other presenters, its callbacks do not
 * recheck the view.
 */
public class SelectTagPresenter<T extends SelectTagImpl.SelectTagView> extends BasePresenter<T> {

    private SelectTagModule selectTagModule ;

    public SelectTagPresenter(SelectTagActivity activity){
        selectTagModule=new SelectTagModule(activity);}

    /**
     * 获取标签数据
     */
    public void getSelectTag(String userId){
        // The view is checked only before the request; a reply after detach would hit a null view
        // inside the callbacks below.
        if(getView()==null)return;
        if(selectTagModule!=null){
            // Loads the tag list for the given user; showLoadingDialog and hintLoadingDialog
            // bracket the request.
            selectTagModule.getTagData(userId, new SelectTagImpl.SelectTagModule.TagDataListrener() {
                @Override
                public void showTagSuccess(List<LabeListBean> labeListBeans) {
                    // getView() is not null-checked here, so this relies on the view still being
                    // attached when the reply arrives.
                    getView().showTagSuccess(labeListBeans);
                }

                @Override
                public void showTagError(String message, int code) {
                    getView().showTagError( message,  code);
                }

                @Override
                public void showLoadingDialog() {
                    getView().showLoadingDialog();
                }

                @Override
                public void hintLoadingDialog() {
                    getView().hintLoadingDialog();
                }
            });
        }
    }

    /**
     * Creates a label with the given colour and name for the user; the same view-lifetime rule as
     * getSelectTag applies.
     */
    public void addSelectTag( String color,String name, String userId) {
        if (getView() == null) return;
        if (selectTagModule != null) {
            selectTagModule.addLabel(color, name, userId, new SelectTagImpl.SelectTagModule.addLabelListener() {
                @Override
                public void showAddTagSuccess(      AddTagBean bean,String message) {
                    // The message from the model is passed on together with the created bean for
                    // the view to show.
                    getView().showAddTagSuccess(bean,message);
                }

                @Override
                public void showAddTagError(String message) {
                    getView().showAddTagError(message);
                }

                @Override
                public void showLoadingDialog() {
                    getView().showLoadingDialog();
                }

                @Override
                public void hintLoadingDialog() {
                    getView().hintLoadingDialog();
                }
            });
        }
    }

}
