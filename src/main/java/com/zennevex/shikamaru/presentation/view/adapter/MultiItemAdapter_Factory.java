/*
 * Creates MultiItemAdapter instances on request: each get() builds a fresh adapter with its
 * no-argument constructor, then hands it to the stored members injector, which fills in its
 * injected members before the adapter is returned.
 */
package com.zennevex.shikamaru.presentation.view.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MultiItemAdapter_Factory<T> implements Factory<MultiItemAdapter<T>> {
  private final MembersInjector<MultiItemAdapter<T>> multiItemAdapterMembersInjector;

  public MultiItemAdapter_Factory(MembersInjector<MultiItemAdapter<T>> multiItemAdapterMembersInjector) {  
    // The assert only runs when the JVM has assertions enabled, so without them a null injector is
    // accepted here.
    assert multiItemAdapterMembersInjector != null;
    this.multiItemAdapterMembersInjector = multiItemAdapterMembersInjector;
  }

  @Override
  public MultiItemAdapter<T> get() {  
    return MembersInjectors.injectMembers(multiItemAdapterMembersInjector, new MultiItemAdapter<T>());
  }

  public static <T> Factory<MultiItemAdapter<T>> create(MembersInjector<MultiItemAdapter<T>> multiItemAdapterMembersInjector) {    
    return new MultiItemAdapter_Factory<T>(multiItemAdapterMembersInjector);
  }
}
