/*
 * Wraps a list of card level entries, each holding a Version, jbid and jbname string, with plain
 * accessors and no logic; neither class is Serializable.
 */
package com.belrato.bean.activity;

import java.util.List;

public class OpenRankBean {

    /**
     * Null until set; the getter hands back this same list, not a copy.
     */
    private List<CardLevelListBean> CardLevelList;

    public List<CardLevelListBean> getCardLevelList() {
        return CardLevelList;
    }

    public void setCardLevelList(List<CardLevelListBean> CardLevelList) {
        this.CardLevelList = CardLevelList;
    }

    /**
     * Static nested, so entries can be created without an OpenRankBean instance.
     */
    public static class CardLevelListBean {

        private String Version;
        private String jbid;
        private String jbname;

        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }

        public String getJbid() {
            return jbid;
        }

        public void setJbid(String jbid) {
            this.jbid = jbid;
        }

        public String getJbname() {
            return jbname;
        }

        public void setJbname(String jbname) {
            this.jbname = jbname;
        }
    }
}
