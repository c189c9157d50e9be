/*
 * Contract that a view offers its presenter: its Context and an AutoDispose converter that
 * presenters can use to bind subscriptions.
 */
package com.cybevo.common.base.mvp.base;

import android.content.Context;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {
    Context getContext();
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
