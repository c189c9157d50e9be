/*
 * Wraps the list of UserRoleBean items that Gson reads from the JSON key "UserLevel"; the list
 * stays null if that key is absent.
 */
package com.cybevo.common.bean.activity.user_role;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//用户权限信息的基类
public class UserRoleBase {

    @SerializedName("UserLevel")
    private List<UserRoleBean> userRole;


    public List<UserRoleBean> getUserRole() {
        return userRole;
    }

    public void setUserRole(List<UserRoleBean> userRole) {
        this.userRole = userRole;
    }
}
