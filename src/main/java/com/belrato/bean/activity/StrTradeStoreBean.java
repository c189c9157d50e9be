/*
 * Holds one store code entry, a CodeId and a CodeName, plus a selection flag; it is Serializable,
 * and every field is a string or a boolean.
 */
package com.belrato.bean.activity;

import java.io.Serializable;

public class StrTradeStoreBean implements Serializable {

    private String CodeId;
    private String CodeName;
    private boolean isSelect;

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

    /**
     * The accessor pair isSelect and setSelect makes JavaBeans tools report a property named
     * select; the flag starts false until set.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
