/*
 * Groups counterparties under one name with a select flag. The boolean getter is getSelect, not
 * isSelect, so bean tools that look for isSelect will not find it.
 */
package com.belrato.erp.bean.activity;

import java.util.List;

/**
 * A group of counterparties (flmc) with its members, as CounterPartyAdapter lists them.
 */
public class GroupCounterPartyBean {
    private String groupName;
    /**
     * False by default; this is one flag for the whole group, separate from any state its members
     * keep.
     */
    private boolean select;
    /**
     * Null until it is set. The list is held by reference, so changes made through the getter
     * reach this group directly.
     */
    private List<CounterPartyBean> partyBeanList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<CounterPartyBean> getPartyBeanList() {
        return partyBeanList;
    }

    public void setPartyBeanList(List<CounterPartyBean> partyBeanList) {
        this.partyBeanList = partyBeanList;
    }
}
