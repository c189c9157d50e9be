/*
 * Stores one permission row of the logged-in user in the local greenDAO database;
 * DBLoginPermissionInfoDao maps it to the columns _id, USER_ID, CODE and SHOW_MSG.
 */
package com.cybevo.common.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One module permission of the logged-in user (login JSON "UserPermissions"): Code is the module
 * code, ShowMsg is "show", "hide" or the text to show instead. userId joins it to DBUserInfo.id.
 */
@Entity
public class DBLoginPermissionInfo {
    /**
     * Null until the row is inserted; the DAO then writes the generated row id back here.
     */
    @Id
    private Long id;
    private Long userId;
    private String Code;
    private String ShowMsg;

    /**
     * The field order matches the table's column order: id, userId, Code, ShowMsg.
     */
    public DBLoginPermissionInfo(Long id, Long userId, String Code, String ShowMsg) {
        this.id = id;
        this.userId = userId;
        this.Code = Code;
        this.ShowMsg = ShowMsg;
    }

    /**
     * The DAO's readEntity builds entities with this constructor and then fills them through the
     * setters.
     */
    public DBLoginPermissionInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getCode() {
        return this.Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getShowMsg() {
        return this.ShowMsg;
    }

    public void setShowMsg(String ShowMsg) {
        this.ShowMsg = ShowMsg;
    }
}
