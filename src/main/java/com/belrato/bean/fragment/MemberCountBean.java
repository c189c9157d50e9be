/*
 * Holds member statistics totals: card counts, sale and top-up amounts with their counts, each set
 * and read without checks.
 */
package com.belrato.bean.fragment;

public class MemberCountBean {


    /**
     * AllCardNum : 15
     * NewCardNum : 0
     * SaleNum : 0
     * SaleTime : 0
     * TopUpNum : 0
     * TopUpTime : 0
     */

    private int AllCardNum;//会员总数
    /**
     * Like every field here it is a primitive, so no getter in this class returns null.
     */
    private int NewCardNum;//新增会员
    /**
     * The two amounts are double so they can carry fractions; the four counts are int and read 0
     * when unset.
     */
    private double SaleNum;//消费金额
    private int SaleTime;//消费者次
    private double TopUpNum;//储值金额
    private int TopUpTime;//储值者人次

    public int getAllCardNum() {
        return AllCardNum;
    }

    public void setAllCardNum(int AllCardNum) {
        this.AllCardNum = AllCardNum;
    }

    public int getNewCardNum() {
        return NewCardNum;
    }

    public void setNewCardNum(int NewCardNum) {
        this.NewCardNum = NewCardNum;
    }

    public double getSaleNum() {
        return SaleNum;
    }

    public void setSaleNum(double SaleNum) {
        this.SaleNum = SaleNum;
    }

    public int getSaleTime() {
        return SaleTime;
    }

    public void setSaleTime(int SaleTime) {
        this.SaleTime = SaleTime;
    }

    public double getTopUpNum() {
        return TopUpNum;
    }

    public void setTopUpNum(double TopUpNum) {
        this.TopUpNum = TopUpNum;
    }

    public int getTopUpTime() {
        return TopUpTime;
    }

    public void setTopUpTime(int TopUpTime) {
        this.TopUpTime = TopUpTime;
    }
}
