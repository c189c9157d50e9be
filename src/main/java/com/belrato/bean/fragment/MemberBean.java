/*
 * Describes one entry in the member info list: its position, title, an int image value and an
 * unread count, each stored and returned exactly as given.
 */
package com.belrato.bean.fragment;

/*
  会员信息列表的实体类。
 */
public class MemberBean {
    private int index;//下标
    private String menberTitle;//列表标题
    /**
     * Kept as a plain int; nothing here resolves or checks it.
     */
    private int memberImage;//列表图标
    private int unRead;//未读数量

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMenberTitle() {
        return menberTitle;
    }

    public void setMenberTitle(String menberTitle) {
        this.menberTitle = menberTitle;
    }

    public int getMemberImage() {
        return memberImage;
    }

    public void setMemberImage(int memberImage) {
        this.memberImage = memberImage;
    }
}
