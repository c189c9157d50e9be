/*
 * Carries one push template field as four plain strings with getters and setters. Implementing
 * Serializable lets a list of these travel inside an Android Bundle.
 */
package com.alrevel.service.bean.activity;

import java.io.Serializable;

/**
 * One field of a push template (SuperPushBean travels in a Bundle, so this is Serializable):
 * colour, index, the value shown (content) and the field's title (the template's "key").
 */
public class ServiceList implements Serializable {

    private String color;
    /**
     * Stored as a String, so any numeric ordering by index must parse it first.
     */
    private String index;
    private String content;
    private String title;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes, for example content='null'.
        return "ServiceList{" +
                "color='" + color + '\'' +
                ", index='" + index + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
