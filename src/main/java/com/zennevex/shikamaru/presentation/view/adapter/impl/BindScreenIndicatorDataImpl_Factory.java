/*
 * Dagger factory for BindScreenIndicatorDataImpl: get() returns a new instance on every call,
 * create() returns one shared factory, and newBindScreenIndicatorDataImpl builds an instance
 * directly.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import dagger.internal.Factory;

public final class BindScreenIndicatorDataImpl_Factory implements Factory<BindScreenIndicatorDataImpl> {

    private static final BindScreenIndicatorDataImpl_Factory INSTANCE = new BindScreenIndicatorDataImpl_Factory();

    @Override
    public BindScreenIndicatorDataImpl get() {
        return new BindScreenIndicatorDataImpl();
    }

    public static Factory<BindScreenIndicatorDataImpl> create() {
        return INSTANCE;
    }

    public static BindScreenIndicatorDataImpl newBindScreenIndicatorDataImpl() {
        return new BindScreenIndicatorDataImpl();
    }
}
