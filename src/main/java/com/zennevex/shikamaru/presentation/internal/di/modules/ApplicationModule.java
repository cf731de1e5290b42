/*
 * Dagger module for the application-wide objects. Most methods bind a domain interface to the
 * concrete class Dagger passes in, such as the repository interfaces and the thread executor
 * interfaces. A few build objects themselves: the network API, the chat user info provider and the
 * app configuration read from a bundled JSON asset. Every method carries @Singleton, so Dagger
 * creates each binding once per component that includes this module. The only state is the
 * application passed to the constructor, which supplies the Context binding, the assets and the
 * context handed to the API.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import android.content.Context;
import android.content.res.AssetManager;

import com.zennevex.shikamaru.data.executor.JobExecutor;
import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.data.net.PBApiImpl;
import com.zennevex.shikamaru.data.repository.ChatDataRepository;
import com.zennevex.shikamaru.data.repository.ConfigDataRepository;
import com.zennevex.shikamaru.data.repository.FavoriteDataRepository;
import com.zennevex.shikamaru.data.repository.SearchDataRepository;
import com.zennevex.shikamaru.data.repository.SubscribeDataRepository;
import com.zennevex.shikamaru.data.repository.UnitDataRepository;
import com.zennevex.shikamaru.data.repository.UserInfoDataRepository;
import com.zennevex.shikamaru.data.repository.datasource.DiskChatDataStore;
import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.interactor.GetChatUserInfo;
import com.zennevex.shikamaru.domain.repository.ChatRepository;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;
import com.zennevex.shikamaru.domain.repository.SearchRepository;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;
import com.zennevex.shikamaru.domain.repository.UnitRepository;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;
import com.zennevex.shikamaru.presentation.AndroidApplication;
import com.zennevex.shikamaru.presentation.UIThread;
import com.zennevex.shikamaru.presentation.config.AppConfig;
import com.zennevex.shikamaru.presentation.im.providers.ChatUserInfoProvider;
import com.zennevex.shikamaru.presentation.view.fragment.HomeSearchFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MyFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SubscribeFragment;
import com.google.gson.Gson;

import dagger.Provides;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.inject.Singleton;

/**
 * A module to wrap the Application state and expose it to the graph
 */
@dagger.Module
public class ApplicationModule {

    /**
     * Set once by the constructor and never reassigned; it is the value bound to Context and the
     * source of assets and the application context used by the other methods.
     */
    private final AndroidApplication application;

    public ApplicationModule(AndroidApplication application) {
        this.application = application;
    }

    /**
     * Binding Context to the application object means anything injecting Context gets the
     * application's context, which outlives any single activity.
     */
    @Provides
    @Singleton
    Context provideApplicationContext() {
        return this.application;
    }

    /**
     * Only narrows the type: Dagger constructs the JobExecutor argument, and because of the scope
     * every ThreadExecutor injection in the component receives that same object.
     */
    @Provides
    @Singleton
    ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
        return jobExecutor;
    }

    @Provides
    @Singleton
    PostExecutionThread providePostExecutionThread(UIThread uiThread) {
        return uiThread;
    }

    /**
     * Like the other repository methods, this hands back the concrete data-layer object under its
     * domain interface, so domain code depends on the interface while Dagger constructs the data
     * class.
     */
    @Provides
    @Singleton
    UserInfoRepository provideUserInfoRepository(UserInfoDataRepository userInfoDataRepository) {
        return userInfoDataRepository;
    }

    @Provides
    @Singleton
    ConfigRepository provideConfigRepository(ConfigDataRepository configDataRepository) {
        return configDataRepository;
    }

    @Provides
    @Singleton
    ChatRepository provideChatRespository(ChatDataRepository chatDataRepository) {
        return chatDataRepository;
    }

    @Provides
    @Singleton
    SearchRepository provideSearchRepository(SearchDataRepository searchDataRepositroy) {
        return searchDataRepositroy;
    }


    @Provides
    @Singleton
    SubscribeRepository provideSubscribeRepository(SubscribeDataRepository subscribeDataRepository) {
        return subscribeDataRepository;
    }

    /**
     * Built here rather than received as an argument, using the application context; the scope
     * keeps it to one PBApiImpl per component.
     */
    @Provides
    @Singleton
    PBApi providePBApi() {
        return new PBApiImpl(application.getApplicationContext());
    }


    /**
     * Reads appconfig.json from the assets as UTF-8 and parses it with Gson into an AppConfig. On
     * IOException, for example when the asset is absent, the stack trace is printed and null is
     * returned, which the matching factory's null check turns into an exception.
     */
    @Provides
    @Singleton
    AppConfig provideAppConfig() {
        StringBuilder sb = new StringBuilder();

        AppConfig appConfig = null;

        AssetManager am = application.getAssets();
        // try-with-resources closes the reader, and through it the asset stream, whether parsing
        // finishes or an exception leaves the block.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(am.open("appconfig.json"), "utf-8"))) {
            String line;

            // readLine strips line terminators, so lines are joined with nothing between them:
            // lines "{" and "}" become "{}", which JSON still accepts because whitespace between
            // tokens is optional.
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }

            Gson gson = new Gson();
            // Malformed JSON makes Gson throw JsonSyntaxException, which is unchecked and not an
            // IOException, so it escapes the catch below and reaches the caller.
            appConfig = gson.fromJson(sb.toString(), AppConfig.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return appConfig;
    }

    /**
     * Returns the injected fragment unchanged; with the scope, later requests in the component get
     * that same fragment object.
     */
    @Provides
    @Singleton
    HomeSearchFragment provideHomeSearchFragment(HomeSearchFragment searchFragment) {
        return searchFragment;
    }

    @Provides
    @Singleton
    SubscribeFragment provideSubscribeFragment(SubscribeFragment subscribeFragment) {
        return subscribeFragment;
    }

    @Provides
    @Singleton
    MyFragment provideMyFragment(MyFragment myFragment) {
        return myFragment;
    }

    /**
     * Shared Gson for injection; provideAppConfig above creates its own Gson instead of using this
     * one.
     */
    @Provides
    @Singleton
    Gson getGson() {
        return new Gson();
    }



    @Provides
    @Singleton
    FavoriteRepository provideFavoriteRepository(FavoriteDataRepository favoriteDataRepository) {
        return favoriteDataRepository;
    }

    /**
     * Builds the provider from the chat user info use case and the on-disk chat store, both
     * constructed and supplied by Dagger.
     */
    @Provides
    @Singleton
    ChatUserInfoProvider provideGetChatUserInfo(GetChatUserInfo getChatUserInfo, DiskChatDataStore diskChatDataStore) {
        return new ChatUserInfoProvider(getChatUserInfo, diskChatDataStore);
    }

    @Provides
    @Singleton
    UnitRepository provideUnitRepository(UnitDataRepository repository) {
        return repository;
    }
}
