/*
 * A Serializable holder of up to three strings; its constructors fill one, two or three of them in
 * order.
 */
package com.cybevo.common.bean.base;

import java.io.Serializable;

//能序列化的基类的item
public class BaseBiserialBean implements Serializable{
    private String oneParameter;
    private String twoParameter;
    private String threeParameter;

    /**
     * There is no no-argument constructor, so every instance is built with at least the first
     * value. Parameters not passed stay null; for example, new BaseBiserialBean("x") leaves
     * twoParameter and threeParameter null.
     */
    public BaseBiserialBean(String oneParameter){
        this.oneParameter = oneParameter;
    }

    public BaseBiserialBean(String oneParameter,String twoParameter){
        this.oneParameter = oneParameter;
        this.twoParameter = twoParameter;
    }

    public BaseBiserialBean(String oneParameter,String twoParameter,String threeParameter){
        this.oneParameter = oneParameter;
        this.twoParameter = twoParameter;
        this.threeParameter = threeParameter;
    }



    public String getOneParameter() {
        return oneParameter;
    }

    /**
     * The setters can replace any value later, including with null.
     */
    public void setOneParameter(String oneParameter) {
        this.oneParameter = oneParameter;
    }

    public String getTwoParameter() {
        return twoParameter;
    }

    public void setTwoParameter(String twoParameter) {
        this.twoParameter = twoParameter;
    }

    public String getThreeParameter() {
        return threeParameter;
    }

    public void setThreeParameter(String threeParameter) {
        this.threeParameter = threeParameter;
    }
}
