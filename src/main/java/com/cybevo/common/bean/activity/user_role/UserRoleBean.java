/*
 * Describes one staff role by id and name; because it is Serializable, it can be put into an
 * Intent or Bundle.
 */
package com.cybevo.common.bean.activity.user_role;

import java.io.Serializable;

/**
 * A staff role (JSON "UserLevel" items and the roles of a staff member).
 */
public class UserRoleBean implements Serializable {
    private int id;
    private String roleName;
    /**
     * Selection flag, false unless it is set.
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
