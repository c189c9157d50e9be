/*
 * A class grouping three public interfaces: PushPowerM fetches a phone list for a store into a
 * PhoneCallBack, and PushPowerV shows such a list.
 */
package com.belrato.ui.mvp.impl;

import java.util.List;

public class PushPowerImpl {


    public interface PhoneCallBack {

        void  netCoursePhone(List<String> phoneList);

    }



    public interface  PushPowerM{

        void netCoursePhone(String storeId, PhoneCallBack callBack);

    }




    public interface  PushPowerV{

        void setViewData(List<String> phoneList);

    }
}
