/*
 * Holds groups of preset texts. Each TemplatesBean has an int Id, a TypeTitle and a list of
 * strings, with one entry per preset line in the sample. Lists are stored and returned by
 * reference and are null until set.
 */
package com.alrevel.service.bean.activity;

import java.util.List;

public class SessionTemplatesBean {

    private List<TemplatesBean> Templates;

    public List<TemplatesBean> getTemplates() {
        return Templates;
    }

    public void setTemplates(List<TemplatesBean> Templates) {
        this.Templates = Templates;
    }

    public static class TemplatesBean {

        /**
         * Id : 82203
         * TypeTitle : 经常问
         * Content : ["问题1","问题2","问题3"]
         */
        private int Id;
        private String TypeTitle;
        /**
         * getContent returns the stored list itself, so a caller that changes it changes this
         * bean.
         */
        private List<String> Content;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTypeTitle() {
            return TypeTitle;
        }

        public void setTypeTitle(String TypeTitle) {
            this.TypeTitle = TypeTitle;
        }

        public List<String> getContent() {
            return Content;
        }

        public void setContent(List<String> Content) {
            this.Content = Content;
        }
    }
}
