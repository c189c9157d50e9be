/*
 * Plain holder of a numeric Id, a TaskName and a select flag. select starts false and changes only
 * through setSelect.
 */
package com.belrato.bean.activity;

/**
 * 导购积分: one points type (task) of the filter; select is the chip state on screen.
 */
public class TaskSetUpListBean {
    /**
     * As an int, Id reads 0 when unset.
     */
    private int Id;
    private String TaskName;
    private boolean select;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String TaskName) {
        this.TaskName = TaskName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
