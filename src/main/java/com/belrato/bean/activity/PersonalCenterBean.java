package com.belrato.bean.activity;

import com.cybevo.common.bean.base.BaseSuccessBean;

/**
 * 会员卡信息 envelope (Api.getCardInfo); no caller reads its data.
 */
public class PersonalCenterBean extends BaseSuccessBean {
}
