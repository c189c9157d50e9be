/*
 * Carries six independent int counters, each with a plain getter and setter; nothing here relates
 * them to one another, and each reads 0 until its setter runs.
 */
package com.belrato.bean.activity;

/**
 * Setter parameters share the field names, so each setter needs this. to reach the field rather
 * than reassign its own parameter.
 */
public class CardManageBean {

    /**
     * Counters accept any int, including negatives; no range is enforced on set.
     */
    private int CardListCnt;
    private int ThisMonthCardCnt;
    private int SaleCardCnt;
    private int BirthdayCardCnt;
    private int HolidayCardCnt;
    private int SleepCardCnt;

    public int getCardListCnt() {
        return CardListCnt;
    }

    public void setCardListCnt(int CardListCnt) {
        this.CardListCnt = CardListCnt;
    }

    public int getThisMonthCardCnt() {
        return ThisMonthCardCnt;
    }

    public void setThisMonthCardCnt(int ThisMonthCardCnt) {
        this.ThisMonthCardCnt = ThisMonthCardCnt;
    }

    public int getSaleCardCnt() {
        return SaleCardCnt;
    }

    public void setSaleCardCnt(int SaleCardCnt) {
        this.SaleCardCnt = SaleCardCnt;
    }

    public int getBirthdayCardCnt() {
        return BirthdayCardCnt;
    }

    public void setBirthdayCardCnt(int BirthdayCardCnt) {
        this.BirthdayCardCnt = BirthdayCardCnt;
    }

    public int getHolidayCardCnt() {
        return HolidayCardCnt;
    }

    public void setHolidayCardCnt(int HolidayCardCnt) {
        this.HolidayCardCnt = HolidayCardCnt;
    }

    public int getSleepCardCnt() {
        return SleepCardCnt;
    }

    public void setSleepCardCnt(int SleepCardCnt) {
        this.SleepCardCnt = SleepCardCnt;
    }
}
