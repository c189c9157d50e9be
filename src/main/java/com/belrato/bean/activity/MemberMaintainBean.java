/*
 * Response model whose data carries three int counters, CardCnt1 to CardCnt3. As ints they read 0
 * when absent, so a missing count and an empty bucket look the same.
 */
package com.belrato.bean.activity;

import com.cybevo.common.https.http.BaseResponse;

/**
 * 回访 counts of one category: the three sub-buckets of MaintainBaseActivity.
 */
public class MemberMaintainBean extends BaseResponse<MemberMaintainBean.DataBean> {

    public static class DataBean {
        private int CardCnt1;
        private int CardCnt2;
        private int CardCnt3;

        public int getCardCnt1() {
            return CardCnt1;
        }

        public void setCardCnt1(int CardCnt1) {
            this.CardCnt1 = CardCnt1;
        }

        public int getCardCnt2() {
            return CardCnt2;
        }

        public void setCardCnt2(int CardCnt2) {
            this.CardCnt2 = CardCnt2;
        }

        public int getCardCnt3() {
            return CardCnt3;
        }

        public void setCardCnt3(int CardCnt3) {
            this.CardCnt3 = CardCnt3;
        }
    }
}
