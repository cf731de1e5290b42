/*
 * Declares the application-wide object graph built from ApplicationModule and ToastModule. The
 * no-argument methods expose shared objects such as the context, executors, repositories,
 * interactors, Gson, the toast helper and the chat user info provider. Components that declare
 * this one as a dependency, such as UserComponent, use these methods. The inject methods fill the
 * @Inject fields of the listed types; callers like RongPushBroadcastReceiver call inject(this)
 * themselves.
 */
package com.zennevex.shikamaru.presentation.internal.di.components;

import android.content.Context;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.interactor.EventReport;
import com.zennevex.shikamaru.domain.interactor.GetHouseDetail;
import com.zennevex.shikamaru.domain.interactor.SyncConfigWithServer;
import com.zennevex.shikamaru.domain.interactor.SyncOperationConfigWithServer;
import com.zennevex.shikamaru.domain.repository.ChatRepository;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;
import com.zennevex.shikamaru.domain.repository.SearchRepository;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;
import com.zennevex.shikamaru.domain.repository.UnitRepository;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;
import com.zennevex.shikamaru.presentation.im.RongPushBroadcastReceiver;
import com.zennevex.shikamaru.presentation.im.providers.ChatUserInfoProvider;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule;
import com.zennevex.shikamaru.presentation.internal.di.modules.ToastModule;
import com.zennevex.shikamaru.presentation.view.activity.BaseActivity;
import com.zennevex.shikamaru.presentation.view.activity.MainActivity;
import com.zennevex.shikamaru.presentation.view.adapter.MainTabFragmentAdapter;
import com.zennevex.shikamaru.presentation.view.fragment.ConversationListFragment;
import com.zennevex.shikamaru.presentation.view.fragment.HomeSearchFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MyFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SubscribeFragment;
import com.zennevex.shikamaru.presentation.view.fragment.WebpageFragment;
import com.google.gson.Gson;
import com.tencent.tinker.loader.app.ApplicationLike;

import dagger.Component;

import javax.inject.Singleton;

/**
 * A component whose lifetime is the life of the application.
 */
@Singleton // Constraints this component to one-per-application or unscoped bindings.
@Component(modules = {ApplicationModule.class, ToastModule.class})
public interface ApplicationComponent {
    // A dependent component can reach only the bindings listed in these provision methods; a
    // binding left off this list cannot be used by a dependent component, even if
    // ApplicationModule provides it.
    Context context();
    ThreadExecutor threadExecutor();
    PostExecutionThread postExecutionThread();
    ConfigRepository configRepository();
    UserInfoRepository userInfoRepository();
    SubscribeRepository subscribeRepository();
    ChatRepository chatRepository();
    UnitRepository unitRepository();
    FavoriteRepository favoriteRepository();
    SearchRepository searchRepository();
    GetHouseDetail getHouseDetail();
    EventReport eventReport();
    SyncConfigWithServer syncConfigWithServer();
    SyncOperationConfigWithServer syncOperationConfigWithServer();
    Gson getGson();
    ToastModule.SingleToast toast();
    // ChatUserInfoProvider has an @Inject constructor, so this comes with its GetChatUserInfo and
    // DiskChatDataStore already supplied.
    ChatUserInfoProvider userInfoProvider();

    // Members injection goes by the declared parameter type: a subclass instance passed here gets
    // only the fields of that type and its superclasses, not its own.
    void inject(BaseActivity baseActivity);
    void inject(HomeSearchFragment fragment);
    void inject(SubscribeFragment fragment);
    void inject(MyFragment fragment);
    void inject(MainTabFragmentAdapter adapter);
    // Called from reportEvent each time a push is reported, so the receiver's presenter is set
    // again on every report.
    void inject(RongPushBroadcastReceiver receiver);
    // The parameter is the Tinker ApplicationLike base type, so only fields declared on that type
    // or its superclasses are filled.
    void inject(ApplicationLike applicationLike);
    void inject(ConversationListFragment fragment);
    void inject(WebpageFragment fragment);
    void inject(MainActivity activity);
}
