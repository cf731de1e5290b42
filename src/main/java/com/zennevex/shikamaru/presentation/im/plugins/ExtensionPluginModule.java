package com.zennevex.shikamaru.presentation.im.plugins;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's input bar module: in place of the SDK's default plugins, the app's picture plugin
 * (which also tracks the click) and the favorites plugin, in that order.
 */
public class ExtensionPluginModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = new ArrayList<>();
        plugins.add(new ImagePlugin());
        plugins.add(new MyCollectionPlugin());
        return plugins;
    }
}
