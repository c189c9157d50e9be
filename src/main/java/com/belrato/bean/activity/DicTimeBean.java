/*
 * Plain holder of a numeric Id, a display Name and a select flag that starts false.
 */
package com.belrato.bean.activity;

/**
 * 导购积分: one time range of the filter; select is the chip state on screen.
 */
public class DicTimeBean {
    /**
     * As an int, Id reads 0 when unset.
     */
    private int Id;
    private String Name;
    private boolean select;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
