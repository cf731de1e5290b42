/*
 * Conversation fragment that loads history like its parent but hides the input extension bar.
 */
package com.zennevex.imdelegate.activity;

import android.os.Bundle;
import android.view.View;

import com.zennevex.imdelegate.R;

public class SystemConversationFragment extends LoadServerConversationFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //不显示扩展栏
        View extensionView = view.findViewById(R.id.rc_extension);
        extensionView.setVisibility(View.GONE);
        // The bar is hidden before the parent's onViewCreated runs.
        super.onViewCreated(view, savedInstanceState);
    }
}
