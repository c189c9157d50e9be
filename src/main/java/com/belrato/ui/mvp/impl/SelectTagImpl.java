/*
 * Declares two request and callback pairs for tags of a shop: getTagData loads the tag list and
 * addLabel creates a tag from shopId, userId and name. Each module method answers through its own
 * listener, whose methods match the view's by name and parameter types, so a presenter can
 * implement both and forward results unchanged. The listeners extend BaseViewImpl, as the view
 * does.
 */
package com.belrato.ui.mvp.impl;

import com.belrato.base.mvp.BaseViewImpl;
import com.belrato.bean.activity.AddTagBean;
import com.belrato.bean.fragment.LabeListBean;

import java.util.List;

public interface SelectTagImpl {
    interface SelectTagView extends BaseViewImpl {
        //标签数据获取
        void showTagSuccess(List<LabeListBean> labels);

        void showTagError(String msg, int code);

        //标签创建
        void showAddTagSuccess(AddTagBean bean, String tagId);

        void showAddTagError(String msg);
    }

    interface SelectTagModule {
        //标签数据获取
        void getTagData(String shopId, TagDataListrener listrener);

        interface TagDataListrener extends BaseViewImpl {
            //标签数据获取
            void showTagSuccess(List<LabeListBean> labels);

            void showTagError(String msg, int code);
        }

        //新建标签
        void addLabel(String shopId,String userId, String name, addLabelListener labelListener);

        interface addLabelListener extends BaseViewImpl {
            //创建标签
            void showAddTagSuccess(AddTagBean bean, String tagName);

            void showAddTagError(String msg);

        }
    }
}
