/*
 * Serializable store entry with bmbh, bmmc, pingP and a selection flag. Equality and hashing cover
 * all four fields, selection included, while ordering uses pingP only, so sorted and hashed
 * collections group these beans differently.
 */
package com.belrato.erp.bean.activity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 负责数据展示
 **/
public class ErpStoreNameBean implements Comparable<ErpStoreNameBean>, Serializable {

    private String bmbh;
    private String bmmc;
    private String pingP;
    /**
     * Boxed Boolean starting at false in both constructors; setSelect can still store null, which
     * equals, hashCode and toString all handle.
     */
    private Boolean isSelect = false;

    public ErpStoreNameBean() {
    }

    /**
     * Leaves isSelect at its false default, so a freshly built bean equals another built from the
     * same three strings.
     */
    public ErpStoreNameBean(String bmbh, String bmmc, String pingP) {
        this.bmbh = bmbh;
        this.bmmc = bmmc;
        this.pingP = pingP;
    }

    /**
     * Uses instanceof rather than getClass, so a subclass instance can equal a plain
     * ErpStoreNameBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ErpStoreNameBean)) return false;

        ErpStoreNameBean that = (ErpStoreNameBean) o;

        if (getBmbh() != null ? !getBmbh().equals(that.getBmbh()) : that.getBmbh() != null)
            return false;
        if (getBmmc() != null ? !getBmmc().equals(that.getBmmc()) : that.getBmmc() != null)
            return false;
        if (getPingP() != null ? !getPingP().equals(that.getPingP()) : that.getPingP() != null)
            return false;
        // Selection state takes part in equality, so toggling setSelect on a bean stored in a
        // HashSet or used as a HashMap key makes it unreachable there.
        return Objects.equals(isSelect, that.isSelect);
    }

    /**
     * Folds the same four fields as equals with factor 31, a null counting as 0; a bean with every
     * field null, isSelect included, hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = getBmbh() != null ? getBmbh().hashCode() : 0;
        result = 31 * result + (getBmmc() != null ? getBmmc().hashCode() : 0);
        result = 31 * result + (getPingP() != null ? getPingP().hashCode() : 0);
        result = 31 * result + (isSelect != null ? isSelect.hashCode() : 0);
        return result;
    }

    /**
     * Returns the boxed value, so unboxing it in a condition throws NullPointerException if null
     * was set.
     */
    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "ErpStoreNameBean{" +
                "bmbh='" + bmbh + '\'' +
                ", bmmc='" + bmmc + '\'' +
                ", pingP='" + pingP + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }

    public String getBmbh() {
        return bmbh;
    }

    public void setBmbh(String bmbh) {
        this.bmbh = bmbh;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }

    public String getPingP() {
        return pingP;
    }

    public void setPingP(String pingP) {
        this.pingP = pingP;
    }

    /**
     * Orders by pingP alone, a null pingP as an empty one; beans that differ only in code or name
     * compare as 0.
     */
    @Override
    public int compareTo(ErpStoreNameBean o) {
        // A null argument throws NullPointerException here; a TreeSet of these beans keeps only
        // one bean per pingP, with null and "" counted as the same key.
        return (pingP == null ? "" : pingP).compareTo(o.pingP == null ? "" : o.pingP);
    }
}
