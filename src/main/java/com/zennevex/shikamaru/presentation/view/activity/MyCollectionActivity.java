package com.zennevex.shikamaru.presentation.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.fragment.MyCollectionFragment;

/**
 * 我的收藏. Opened from the My tab and from a "shikamaru://favorites/my" link with no extra, and
 * from a chat's favorite plugin with the chat user's id as "targetId": then a tap on a house sends
 * it into that chat and the screen closes. It may also be started for a result.
 */
@Route(path = "/xiaolu/utils/mycollection")
public class MyCollectionActivity extends BaseActivity {

    /**
     * The chat user id, or null for the plain favorites list.
     */
    @Autowired
    protected String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        ARouter.getInstance().inject(this);
        // After recreation the restored fragment stays; adding again would stack a second list.
        if (savedInstanceState == null) {
            addFragment(R.id.fragmentContainer, MyCollectionFragment.newInstance(targetId));
        }
    }
}
