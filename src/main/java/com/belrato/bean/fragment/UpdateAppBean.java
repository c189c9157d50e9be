package com.belrato.bean.fragment;

import com.cybevo.common.https.http.BaseResponse;

import com.cybevo.common.bean.db.GetApkVersionBean;

/**
 * 版本升级 (Api/AppOrder/RetAppVersion).
 */
public class UpdateAppBean extends BaseResponse<GetApkVersionBean> {
}
