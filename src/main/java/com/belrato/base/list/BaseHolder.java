/*
 * Base for list item holders: each builds its item view once and tags that view with itself, so
 * the holder can be recovered from the view.
 */
package com.belrato.base.list;

import android.content.Context;
import android.view.View;

public abstract class BaseHolder<T> {

    public View holderView;

    public Context context;

    public BaseHolder(Context context) {
        this.context = context;
        // This runs inside the base constructor, before any subclass field initializers have run.
        holderView = initHolderView();
        holderView.setTag(this);
    }

    public abstract View initHolderView();

    public abstract void bindData(T data, int position, int resId);

    public View getHolderView() {
        return holderView;
    }

}
