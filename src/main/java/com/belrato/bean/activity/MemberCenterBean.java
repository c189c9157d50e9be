/*
 * Holds an int action code, a result string and two further ints, memberImage and memberTitle,
 * with plain accessors and no logic.
 */
package com.belrato.bean.activity;

public class MemberCenterBean {
    /**
     * Int fields start at 0 and result at null until their setters run; no value range is checked.
     */
    private int actionType;
    private String result;
    private int memberImage;
    private int memberTitle;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getMemberImage() {
        return memberImage;
    }

    public void setMemberImage(int memberImage) {
        this.memberImage = memberImage;
    }

    public int getMemberTitle() {
        return memberTitle;
    }

    public void setMemberTitle(int memberTitle) {
        this.memberTitle = memberTitle;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
