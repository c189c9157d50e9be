/*
 * Holds a list of card entries, each a CardListBean describing one card's look and link: logo and
 * background URLs, a background type, a card id, shop name, title, and thumbnail and return URLs.
 * The outer list is stored and returned by reference and is null until set.
 */
package com.alrevel.service.bean.activity;

import java.util.List;

public class SessionMemberCardBean {
    private List<CardListBean> CardList;

    public List<CardListBean> getCardList() {
        return CardList;
    }

    public void setCardList(List<CardListBean> CardList) {
        this.CardList = CardList;
    }

    public static class CardListBean {
        /**
         * logo_url
         * bgtype : 0
         * bgurl
         * card_id
         * shopName : 测试舍
         * title : 会员卡
         */
        private String logo_url;
        /**
         * bgtype is an int that reads 0 when never set, and the sample shows 0 as well, so an
         * unset value and a sent 0 look the same.
         */
        private int bgtype;
        private String bgurl;
        private String card_id;
        /**
         * ThumbUrl and ReturnUrl are not in the sample list, and the class mixes capitalised names
         * with snake_case ones, so accessor names vary: getLogo_url and getCard_id keep the
         * underscores.
         */
        private String ThumbUrl;
        private String shopName;
        private String title;
        private String ReturnUrl;

        public String getThumbUrl() {
            return ThumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            ThumbUrl = thumbUrl;
        }

        public String getReturnUrl() {
            return ReturnUrl;
        }

        public void setReturnUrl(String ReturnUrl) {
            this.ReturnUrl = ReturnUrl;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public int getBgtype() {
            return bgtype;
        }

        public void setBgtype(int bgtype) {
            this.bgtype = bgtype;
        }

        public String getBgurl() {
            return bgurl;
        }

        public void setBgurl(String bgurl) {
            this.bgurl = bgurl;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
