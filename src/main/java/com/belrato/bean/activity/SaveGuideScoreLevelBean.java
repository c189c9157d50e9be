/*
 * Wraps a list of score setup entries, each an int Id, an int ScoreLevel and a ScoreName string,
 * with plain accessors and no logic; neither class is Serializable.
 */
package com.belrato.bean.activity;

import java.util.List;

public class SaveGuideScoreLevelBean {

    private List<ScoreSetUpListBean> ScoreSetUpList;

    public List<ScoreSetUpListBean> getScoreSetUpList() {
        return ScoreSetUpList;
    }

    /**
     * Stores the given list reference as is, null included.
     */
    public void setScoreSetUpList(List<ScoreSetUpListBean> ScoreSetUpList) {
        this.ScoreSetUpList = ScoreSetUpList;
    }

    public static class ScoreSetUpListBean {

        private int Id;
        /**
         * Reads 0 when unset; nothing here orders entries by level or rejects duplicate levels.
         */
        private int ScoreLevel;
        private String ScoreName;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getScoreLevel() {
            return ScoreLevel;
        }

        public void setScoreLevel(int ScoreLevel) {
            this.ScoreLevel = ScoreLevel;
        }

        public String getScoreName() {
            return ScoreName;
        }

        public void setScoreName(String ScoreName) {
            this.ScoreName = ScoreName;
        }
    }
}
