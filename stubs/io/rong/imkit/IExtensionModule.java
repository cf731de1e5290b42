// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * A module of the conversation input bar: which plugin buttons it offers for a conversation type.
 */
public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
