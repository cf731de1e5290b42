/*
 * Supplies UserInfoRepository instances to the dependency graph. Each get call takes a
 * UserInfoDataRepository from its provider and hands it to
 * ApplicationModule.provideUserInfoRepository. Nothing is cached, so repeated calls reach both the
 * provider and the module again. The non-null checks in the constructor are assertions and are
 * skipped unless assertions are enabled.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import com.zennevex.shikamaru.data.repository.UserInfoDataRepository;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserInfoRepositoryFactory implements Factory<UserInfoRepository> {
  private final ApplicationModule module;

  private final Provider<UserInfoDataRepository> userInfoDataRepositoryProvider;

  public ApplicationModule_ProvideUserInfoRepositoryFactory(
      ApplicationModule module, Provider<UserInfoDataRepository> userInfoDataRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert userInfoDataRepositoryProvider != null;
    this.userInfoDataRepositoryProvider = userInfoDataRepositoryProvider;
  }

  @Override
  public UserInfoRepository get() {
    // Throws NullPointerException with the message below if the module returns null, because the
    // binding is not declared nullable.
    return Preconditions.checkNotNull(
        module.provideUserInfoRepository(userInfoDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInfoRepository> create(
      ApplicationModule module, Provider<UserInfoDataRepository> userInfoDataRepositoryProvider) {
    return new ApplicationModule_ProvideUserInfoRepositoryFactory(module, userInfoDataRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideUserInfoRepository(UserInfoDataRepository)}. */
  public static UserInfoRepository proxyProvideUserInfoRepository(
      ApplicationModule instance, UserInfoDataRepository userInfoDataRepository) {
    // Calls the module directly without the null check that get applies, so a null return reaches
    // the caller unchanged.
    return instance.provideUserInfoRepository(userInfoDataRepository);
  }
}
