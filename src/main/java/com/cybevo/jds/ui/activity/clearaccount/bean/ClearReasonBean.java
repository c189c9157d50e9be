/*
 * Holds one selectable reason: a display name and a selected flag that the adapter's CheckView
 * mirrors.
 */
package com.cybevo.jds.ui.activity.clearaccount.bean;

public class ClearReasonBean {
    /**
     * Public and set unnormalized by the constructor, so it can hold null. The getter still never
     * returns null.
     */
    public String name;

    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
    public ClearReasonBean(String name) {
        this.name = name;
    }

    public String getName() {
        // Returns "" for a null name, so the adapter never passes null to setText.
        return  name == null ? "":name;
    }

    public void setName(String name) {
        this.name = name == null ? "":name;
    }
}
