/*
 * Holds six string values for member registration, each with a plain getter and setter and no
 * checks. It is Serializable so it can go through Java serialization.
 */
package com.cybevo.common.bean.ai;

import java.io.Serializable;

public class MemberRegisterBean implements Serializable {

    /**
     * aiIsRequest is a String, not a boolean, so callers must compare its text rather than test it
     * as a flag.
     */
    private String aiIsRequest;
    private String aIToken;
    private String aISixCode;
    private String aICode;
    private String aICardNumber;
    private String aIPersonUuid;

    public String getAiIsRequest() {
        return aiIsRequest;
    }

    public void setAiIsRequest(String aiIsRequest) {
        this.aiIsRequest = aiIsRequest;
    }

    /**
     * The accessor names keep the field casing, so this is getaIToken, with a lowercase a after
     * get.
     */
    public String getaIToken() {
        return aIToken;
    }

    public void setaIToken(String aIToken) {
        this.aIToken = aIToken;
    }

    public String getaISixCode() {
        return aISixCode;
    }

    public void setaISixCode(String aISixCode) {
        this.aISixCode = aISixCode;
    }

    public String getaICode() {
        return aICode;
    }

    public void setaICode(String aICode) {
        this.aICode = aICode;
    }

    public String getaICardNumber() {
        return aICardNumber;
    }

    public void setaICardNumber(String aICardNumber) {
        this.aICardNumber = aICardNumber;
    }

    public String getaIPersonUuid() {
        return aIPersonUuid;
    }

    public void setaIPersonUuid(String aIPersonUuid) {
        this.aIPersonUuid = aIPersonUuid;
    }
}
