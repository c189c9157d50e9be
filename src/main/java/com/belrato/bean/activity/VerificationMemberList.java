/*
 * Holds one list of names; the setter stores and the getter returns that same list reference.
 */
package com.belrato.bean.activity;

import java.util.ArrayList;

/**
 * 核销查询实体类
 */
public class VerificationMemberList {

    private ArrayList<String> Names;

    public ArrayList<String> getNames() {
        return Names;
    }

    public void setNames(ArrayList<String> Names) {
        this.Names = Names;
    }
}
