/*
 * Holds one expanded-or-collapsed flag and is Serializable so it can be stored; a new instance
 * reads as collapsed because the flag starts false.
 */
package com.belrato.bean.fragment;

import java.io.Serializable;

/**
 * Whether one filter group of the coupon recipient filters is expanded (kept in SP "spTagOpenBean").
 */
public class SpTagOpenBean implements Serializable {
    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
