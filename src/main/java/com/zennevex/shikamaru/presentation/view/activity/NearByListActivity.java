/*
 * Hosts one fragment in the common layout, chosen from the launching Intent: the subscriptions
 * list when fragmentName is "subscription", otherwise the nearby house list built from type,
 * latitude, longitude and distance. The fields can be filled by ARouter autowiring and are read
 * again directly from the Intent in onCreate.
 */
package com.zennevex.shikamaru.presentation.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.model.NearListParam;
import com.zennevex.shikamaru.presentation.view.fragment.MySubscriptionsFragment;
import com.zennevex.shikamaru.presentation.view.fragment.NearHouseFragment;

/**
 *    Description : 附近房源
 */
@Route(path = "/xiaolu/utils/nearby/lists")
public class NearByListActivity extends BaseActivity {

    @Autowired
    protected int type;

    // 纬度
    @Autowired
    protected double lat;

    // 经度
    @Autowired
    protected double lng;

    @Autowired
    protected int distance;

    @Autowired
    protected String fragmentName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common);
        type = getIntent().getIntExtra("type", 0);
        lat = getIntent().getDoubleExtra("lat",0);
        lng = getIntent().getDoubleExtra("lng",0);
        // A missing distance extra becomes 1 here, and this overwrites whatever the field held
        // before onCreate.
        distance = getIntent().getIntExtra("distance",1);
        fragmentName = getIntent().getStringExtra("fragmentName");
        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            // Calling equals on the constant keeps a null fragmentName from throwing; null falls
            // through to the nearby list.
            if ("subscription".equals(fragmentName)) {
                addFragment(R.id.fragmentContainer, new MySubscriptionsFragment());
            } else {
                NearHouseFragment mFragment = NearHouseFragment.newInstance(new NearListParam(type, lat, lng,distance));
                addFragment(R.id.fragmentContainer, mFragment);
            }

        }
    }
}
