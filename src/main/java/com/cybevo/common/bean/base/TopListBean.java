/*
 * Describes one recharge tier, with the amount paid and the bonus amount, and is Serializable so
 * it can be put into a Bundle.
 */
package com.cybevo.common.bean.base;

import java.io.Serializable;

/**
 * One tier of a recharge template: paying rechargeMoney gives giveMoney on top. select marks the
 * tier picked on the recharge screen.
 */
public class TopListBean implements Serializable {
    private String activityId;
    private String itemId;
    /**
     * Amounts are binary doubles, so decimal values such as 0.1 are not exact; round or format
     * them before display or comparison.
     */
    private double rechargeMoney;
    private double giveMoney;
    /**
     * Nothing in this class clears the flag on other tiers, so whoever marks one tier must reset
     * the rest.
     */
    private boolean isSelect;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public double getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public double getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(double giveMoney) {
        this.giveMoney = giveMoney;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
