/*
 * Pairs a string mc, a Double amount and an int color for display.
 */
package com.belrato.bean.activity;

public class BaseRetailPieTextBean {
  private String mc;
    private Double money;
    private int color;

    public BaseRetailPieTextBean(String mc, Double money, int color) {
        // Negative amounts are stored flipped, -12.5 becoming 12.5; a null money throws
        // NullPointerException when unboxed here.
        if(money<0)this.money =-money;
        else this.money = money;
        this.mc = mc;
        this.color = color;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public Double getMoney() {
        return money;
    }

    /**
     * Skips the constructor's flip, so negative values set here stay negative.
     */
    public void setMoney(Double money) {
        this.money = money;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
