/*
 * Hosts the unit gallery screen reached through its ARouter path. onCreate sets the shared
 * container layout, fills param1 and title from the launching intent through ARouter injection,
 * and then adds a UnitGalleryFragment built from them.
 */
package com.zennevex.shikamaru.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.fragment.UnitGalleryFragment;

@Route(path = "/xiaolu/utils/unitGallery")
public class UnitGalleryActivity extends BaseActivity {

    @Autowired(name = "key_title")
    protected String title;

    @Autowired(required = true)
    protected String param1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        // This must run before the fragment is built, because newInstance reads the injected
        // param1 and title.
        ARouter.getInstance().inject(this);
        // Runs only on first creation, so a restored activity keeps its earlier fragment instead
        // of stacking a new one.
        if (savedInstanceState == null) {
            this.addFragment(UnitGalleryFragment.newInstance(param1, title));
        }
    }

    private void addFragment(Fragment fragment) {
        addFragment(R.id.fragmentContainer, fragment);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
