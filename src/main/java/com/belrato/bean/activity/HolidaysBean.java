/*
 * Holds holidaysList, each entry pairing a numeric id with a name. No order or uniqueness is
 * enforced, so the list is used exactly as given and may be null.
 */
package com.belrato.bean.activity;

import java.util.List;

/**
 * 节日列表 (data of Api.getHolidays).
 */
public class HolidaysBean {
    private List<HolidaysListBean> holidaysList;

    public List<HolidaysListBean> getHolidaysList() {
        return holidaysList;
    }

    public void setHolidaysList(List<HolidaysListBean> holidaysList) {
        this.holidaysList = holidaysList;
    }

    public static class HolidaysListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
