/*
 * Supplies UnitRepository instances to the dependency graph. Each get call asks the repository
 * provider for a UnitDataRepository and passes it to ApplicationModule.provideUnitRepository. No
 * result is cached here, so every call reaches the module again. The constructor's null checks are
 * Java assertions, which run only when assertions are enabled.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import com.zennevex.shikamaru.data.repository.UnitDataRepository;
import com.zennevex.shikamaru.domain.repository.UnitRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUnitRepositoryFactory implements Factory<UnitRepository> {
  private final ApplicationModule module;

  private final Provider<UnitDataRepository> repositoryProvider;

  public ApplicationModule_ProvideUnitRepositoryFactory(
      ApplicationModule module, Provider<UnitDataRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UnitRepository get() {
    // The binding is not marked nullable, so a null from the module fails here with a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideUnitRepository(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnitRepository> create(
      ApplicationModule module, Provider<UnitDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideUnitRepositoryFactory(module, repositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideUnitRepository(UnitDataRepository)}. */
  public static UnitRepository proxyProvideUnitRepository(
      ApplicationModule instance, UnitDataRepository repository) {
    return instance.provideUnitRepository(repository);
  }
}
