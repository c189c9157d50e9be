package com.belrato.bean.activity;

import com.cybevo.common.https.http.BaseResponse;

/**
 * 核销员 (Api/AppOrder/FindErpMemsList).
 */
public class VerificationMemberBean extends BaseResponse<VerificationMemberList> {
}
