/*
 * Holds one code entry as a CodeId and CodeName string pair with plain accessors; unlike
 * StrTradeStoreBean it is not Serializable and has no selection flag.
 */
package com.belrato.bean.activity;

public class StrNotifyCodeBean {

    private String CodeId;
    private String CodeName;

    public String getCodeId() {
        return CodeId;
    }

    public void setCodeId(String codeId) {
        CodeId = codeId;
    }

    public String getCodeName() {
        return CodeName;
    }

    public void setCodeName(String codeName) {
        CodeName = codeName;
    }
}
