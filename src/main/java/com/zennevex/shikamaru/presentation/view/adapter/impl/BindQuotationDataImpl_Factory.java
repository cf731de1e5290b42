/*
 * Dagger factory for BindQuotationDataImpl: get() builds a new instance each time, create()
 * returns one shared factory, and newBindQuotationDataImpl constructs an instance without the
 * factory.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import dagger.internal.Factory;

public final class BindQuotationDataImpl_Factory implements Factory<BindQuotationDataImpl> {

    private static final BindQuotationDataImpl_Factory INSTANCE = new BindQuotationDataImpl_Factory();

    @Override
    public BindQuotationDataImpl get() {
        return new BindQuotationDataImpl();
    }

    public static Factory<BindQuotationDataImpl> create() {
        return INSTANCE;
    }

    public static BindQuotationDataImpl newBindQuotationDataImpl() {
        return new BindQuotationDataImpl();
    }
}
