/*
 * Dagger Factory for the ChatRepository binding. On each get() it takes a ChatDataRepository from
 * its provider, passes it through ApplicationModule.provideChatRespository and rejects a null
 * result. It holds only the module and the provider and keeps no instance of its own.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import com.zennevex.shikamaru.data.repository.ChatDataRepository;
import com.zennevex.shikamaru.domain.repository.ChatRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideChatRespositoryFactory implements Factory<ChatRepository> {
    private final ApplicationModule module;
    private final Provider<ChatDataRepository> chatDataRepositoryProvider;

    public ApplicationModule_ProvideChatRespositoryFactory(ApplicationModule module, Provider<ChatDataRepository> chatDataRepositoryProvider) {
        // Java assert runs only when assertions are enabled; otherwise a null argument is stored
        // without a check and fails later on first use.
        assert module != null;
        this.module = module;
        assert chatDataRepositoryProvider != null;
        this.chatDataRepositoryProvider = chatDataRepositoryProvider;
    }

    @Override
    public ChatRepository get() {
        // The provider is queried on every call, so whatever scoping that provider applies decides
        // which ChatDataRepository comes back.
        return Preconditions.checkNotNull(this.module.provideChatRespository(this.chatDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChatRepository> create(ApplicationModule module, Provider<ChatDataRepository> chatDataRepositoryProvider) {
        return new ApplicationModule_ProvideChatRespositoryFactory(module, chatDataRepositoryProvider);
    }

    /**
     * Proxies {@link ApplicationModule#provideChatRespository(ChatDataRepository)}.
     */
    public static ChatRepository proxyProvideChatRespository(ApplicationModule instance, ChatDataRepository chatDataRepository) {
        // Skips both the provider and the null check; the caller supplies the repository.
        return instance.provideChatRespository(chatDataRepository);
    }
}
