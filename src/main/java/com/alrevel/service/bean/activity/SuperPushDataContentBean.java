/*
 * Pairs a template title with a ServiceList value. It is Serializable, like SuperPushBean, which
 * holds a list of these.
 */
package com.alrevel.service.bean.activity;

import java.io.Serializable;

public class SuperPushDataContentBean implements Serializable {

    private String templateTitle;
    private ServiceList serviceLists;

    public String getTemplateTitle() {
        return templateTitle;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    public ServiceList getServiceLists() {
        return serviceLists;
    }

    public void setServiceLists(ServiceList serviceLists) {
        this.serviceLists = serviceLists;
    }

    /**
     * Prints serviceLists through its own toString, or as null when unset, so the output depends
     * on ServiceList.
     */
    @Override
    public String
    toString() {
        return "SuperPushDataContentBean{" +
                "templateTitle='" + templateTitle + '\'' +
                ", serviceLists=" + serviceLists +
                '}';
    }
}
