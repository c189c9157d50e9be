/*
 * A member tag row of the label list, made Serializable so whole rows can go into a Bundle or be
 * written out.
 */
package com.belrato.bean.fragment;

import java.io.Serializable;

/**
 * A member tag (api/appapi/LabelList).
 */
public class LabeListBean implements Serializable {
    private String id;
    private String labelName;
    /**
     * Defaults to false and is kept on the tag itself, so the flag travels with the row whenever
     * the list is serialized.
     */
    private boolean change;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
