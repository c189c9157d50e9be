package com.belrato.bean.activity;

/**
 * 核销员 (Api/AppOrder/FindErpMemsList).
 */
public class VerificationMemberBean {
    private VerificationMemberList data;

    public VerificationMemberList getData() {
        return data;
    }
}
