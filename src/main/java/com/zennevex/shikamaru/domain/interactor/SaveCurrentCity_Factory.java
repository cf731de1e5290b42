/*
 * Builds SaveCurrentCity use cases as a Dagger Factory. The constructor keeps one members injector
 * and three providers. Each get call takes a ConfigRepository, ThreadExecutor and
 * PostExecutionThread from those providers, constructs the use case with them, then runs the
 * members injector on the new object before returning it. The static create method only wraps the
 * same four arguments in a new factory.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SaveCurrentCity_Factory implements Factory<SaveCurrentCity> {
  private final MembersInjector<SaveCurrentCity> saveCurrentCityMembersInjector;
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SaveCurrentCity_Factory(
      MembersInjector<SaveCurrentCity> saveCurrentCityMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts reject null dependencies only when the JVM runs with assertions enabled.
    // Without that, a null is stored here and only fails later when get dereferences it.
    assert saveCurrentCityMembersInjector != null;
    this.saveCurrentCityMembersInjector = saveCurrentCityMembersInjector;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SaveCurrentCity get() {
    // Each call yields a fresh instance. Java evaluates the arguments left to right, so the
    // providers are queried once each in that order. Member injection runs after construction, so
    // injected fields are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        saveCurrentCityMembersInjector,
        new SaveCurrentCity(
            configRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<SaveCurrentCity> create(
      MembersInjector<SaveCurrentCity> saveCurrentCityMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SaveCurrentCity_Factory(
        saveCurrentCityMembersInjector,
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
