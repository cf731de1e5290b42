/*
 * Dagger Factory for the ChatUserInfoProvider binding, which needs two dependencies. Each get()
 * pulls a GetChatUserInfo and a DiskChatDataStore from their providers, passes both to
 * ApplicationModule.provideGetChatUserInfo, and rejects a null result. The factory keeps the
 * module and both providers and caches none of their results.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import com.zennevex.shikamaru.data.repository.datasource.DiskChatDataStore;
import com.zennevex.shikamaru.domain.interactor.GetChatUserInfo;
import com.zennevex.shikamaru.presentation.im.providers.ChatUserInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetChatUserInfoFactory implements Factory<ChatUserInfoProvider> {
    private final ApplicationModule module;
    private final Provider<GetChatUserInfo> getChatUserInfoProvider;
    private final Provider<DiskChatDataStore> diskChatDataStoreProvider;

    public ApplicationModule_ProvideGetChatUserInfoFactory(ApplicationModule module, Provider<GetChatUserInfo> getChatUserInfoProvider, Provider<DiskChatDataStore> diskChatDataStoreProvider) {
        // Each assert runs only with assertions enabled; otherwise null module or provider
        // references are stored unchecked.
        assert module != null;
        this.module = module;
        assert getChatUserInfoProvider != null;
        this.getChatUserInfoProvider = getChatUserInfoProvider;
        assert diskChatDataStoreProvider != null;
        this.diskChatDataStoreProvider = diskChatDataStoreProvider;
    }

    @Override
    public ChatUserInfoProvider get() {
        // Java evaluates arguments left to right, so getChatUserInfoProvider is asked before
        // diskChatDataStoreProvider on every call; a provider that throws stops the call before
        // the module method runs.
        return Preconditions.checkNotNull(this.module.provideGetChatUserInfo(this.getChatUserInfoProvider.get(), this.diskChatDataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor taking the same three arguments in the same order.
     */
    public static Factory<ChatUserInfoProvider> create(ApplicationModule module, Provider<GetChatUserInfo> getChatUserInfoProvider, Provider<DiskChatDataStore> diskChatDataStoreProvider) {
        return new ApplicationModule_ProvideGetChatUserInfoFactory(module, getChatUserInfoProvider, diskChatDataStoreProvider);
    }

    /**
     * Proxies {@link ApplicationModule#provideGetChatUserInfo(GetChatUserInfo, DiskChatDataStore)}.
     */
    public static ChatUserInfoProvider proxyProvideGetChatUserInfo(ApplicationModule instance, GetChatUserInfo getChatUserInfo, DiskChatDataStore diskChatDataStore) {
        // Takes ready-made dependencies from the caller and applies no null check to the result.
        return instance.provideGetChatUserInfo(getChatUserInfo, diskChatDataStore);
    }
}
