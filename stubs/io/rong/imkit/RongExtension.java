// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The input bar of a conversation: a text field, a send button that sends its text as a
 * TextMessage, and a "+" button that opens the plugin panel (the plugins of every registered
 * extension module for the conversation's type).
 */
public class RongExtension extends LinearLayout {

    private final EditText mEditText;
    private final Button mPluginToggle;
    private final LinearLayout mPluginPanel;
    private final List<IPluginModule> mPlugins = new ArrayList<>();
    private Fragment mFragment;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);

        mPluginToggle = new Button(context);
        mPluginToggle.setText("+");
        mPluginToggle.setVisibility(GONE);
        mPluginToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPluginPanel.setVisibility(mPluginPanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });

        mEditText = new EditText(context);
        mEditText.setHint("输入消息");

        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });

        inputRow.addView(mPluginToggle);
        inputRow.addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(send);

        mPluginPanel = new LinearLayout(context);
        mPluginPanel.setOrientation(HORIZONTAL);
        mPluginPanel.setVisibility(GONE);

        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mPluginPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The fragment plugins are started from (their activity results come back through it).
     */
    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Binds the bar to a conversation and fills the plugin panel for its type.
     */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        mConversationType = type;
        mTargetId = targetId;
        mPlugins.clear();
        mPluginPanel.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IPluginModule> plugins = module.getPluginModules(type);
            if (plugins != null) {
                mPlugins.addAll(plugins);
            }
        }
        int padding = RongUtils.dip2px(8);
        for (final IPluginModule plugin : mPlugins) {
            TextView button = new TextView(getContext());
            button.setText(plugin.obtainTitle(getContext()));
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            Drawable icon = plugin.obtainDrawable(getContext());
            if (icon != null) {
                button.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPluginPanel.setVisibility(GONE);
                    plugin.onClick(mFragment, RongExtension.this);
                }
            });
            mPluginPanel.addView(button);
        }
        mPluginToggle.setVisibility(mPlugins.isEmpty() ? GONE : VISIBLE);
    }

    public String getTargetId() {
        return mTargetId;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    /**
     * Hands an activity result to every plugin; each acts on its own request codes.
     */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        for (IPluginModule plugin : new ArrayList<>(mPlugins)) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void sendText() {
        String text = mEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || mTargetId == null || mConversationType == null) {
            return;
        }
        mEditText.setText("");
        Message message = Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
    }
}
