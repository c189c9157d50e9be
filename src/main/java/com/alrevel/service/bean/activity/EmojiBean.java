/*
 * Holds one emoji panel cell as an id and a code point; ChatUiHelper creates these and inserts the
 * text of the tapped cell.
 */
package com.alrevel.service.bean.activity;

/**
 * One cell of the emoji panel: id 0 is the delete key, any other id an emoji whose code point
 * is unicodeInt.
 */
public class EmojiBean {

    private int id;
    private int unicodeInt;

    public EmojiBean(int id, int unicodeInt) {
        this.id = id;
        this.unicodeInt = unicodeInt;
    }

    public int getId() {
        return id;
    }

    /**
     * The emoji as text.
     */
    public String getUnicodeInt() {
        // Character.toChars yields a surrogate pair for code points above U+FFFF, so 0x1F600
        // becomes a two-char String.
        return new String(Character.toChars(unicodeInt));
    }
}
