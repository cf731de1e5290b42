/*
 * Dagger factory for BindSearchHistoryImpl: get() creates a new binder on every call, create()
 * returns one shared factory, and newBindSearchHistoryImpl builds one directly.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import dagger.internal.Factory;

public final class BindSearchHistoryImpl_Factory implements Factory<BindSearchHistoryImpl> {

    private static final BindSearchHistoryImpl_Factory INSTANCE = new BindSearchHistoryImpl_Factory();

    @Override
    public BindSearchHistoryImpl get() {
        return new BindSearchHistoryImpl();
    }

    public static Factory<BindSearchHistoryImpl> create() {
        return INSTANCE;
    }

    public static BindSearchHistoryImpl newBindSearchHistoryImpl() {
        return new BindSearchHistoryImpl();
    }
}
