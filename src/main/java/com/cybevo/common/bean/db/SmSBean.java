package com.cybevo.common.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SmSBean {
    @Id
    private Long id;
    private String memberPhone;
    private String body;
    private String date;
    private String type;
    private String UserId;
    private String UserId2;
    private String VisitPerson;
    private String VisitType;
    private String XFVisitType;
    private String JRVisitType;
    private String VisitWay;
    private String VisitContent;
    private String isRecord;
    @Generated(hash = 1459152678)
    public SmSBean(Long id, String memberPhone, String body, String date,
            String type, String UserId, String UserId2, String VisitPerson,
            String VisitType, String XFVisitType, String JRVisitType,
            String VisitWay, String VisitContent, String isRecord) {
        this.id = id;
        this.memberPhone = memberPhone;
        this.body = body;
        this.date = date;
        this.type = type;
        this.UserId = UserId;
        this.UserId2 = UserId2;
        this.VisitPerson = VisitPerson;
        this.VisitType = VisitType;
        this.XFVisitType = XFVisitType;
        this.JRVisitType = JRVisitType;
        this.VisitWay = VisitWay;
        this.VisitContent = VisitContent;
        this.isRecord = isRecord;
    }
    @Generated(hash = 1282738405)
    public SmSBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getMemberPhone() {
        return this.memberPhone;
    }
    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }
    public String getBody() {
        return this.body;
    }
    public void setBody(String body) {
        this.body = body;
    }
    public String getDate() {
        return this.date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getType() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getUserId() {
        return this.UserId;
    }
    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
    public String getUserId2() {
        return this.UserId2;
    }
    public void setUserId2(String UserId2) {
        this.UserId2 = UserId2;
    }
    public String getVisitPerson() {
        return this.VisitPerson;
    }
    public void setVisitPerson(String VisitPerson) {
        this.VisitPerson = VisitPerson;
    }
    public String getVisitType() {
        return this.VisitType;
    }
    public void setVisitType(String VisitType) {
        this.VisitType = VisitType;
    }
    public String getXFVisitType() {
        return this.XFVisitType;
    }
    public void setXFVisitType(String XFVisitType) {
        this.XFVisitType = XFVisitType;
    }
    public String getJRVisitType() {
        return this.JRVisitType;
    }
    public void setJRVisitType(String JRVisitType) {
        this.JRVisitType = JRVisitType;
    }
    public String getVisitWay() {
        return this.VisitWay;
    }
    public void setVisitWay(String VisitWay) {
        this.VisitWay = VisitWay;
    }
    public String getVisitContent() {
        return this.VisitContent;
    }
    public void setVisitContent(String VisitContent) {
        this.VisitContent = VisitContent;
    }
    public String getIsRecord() {
        return this.isRecord;
    }
    public void setIsRecord(String isRecord) {
        this.isRecord = isRecord;
    }
}
