package com.zennevex.shikamaru.presentation.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.fragment.MapSelectFragment;
import com.zennevex.shikamaru.presentation.view.fragment.ViewMapFragment;

/**
 * Description : 地图. Mode "param1": "view" shows a place (latitude, longitude, title, address,
 * zoom) on the map; any other mode lets the user pick the point and radius of the Home nearby
 * houses.
 */
@Route(path = "/xiaolu/utils/mapselect")
public class MapSelectActivity extends BaseActivity {

    public static final String PARAM_MODE = "param1";
    public static final String MODE_VIEW = "view";

    /**
     * Zoom of a place shown without one.
     */
    private static final int DEFAULT_ZOOM = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        if (savedInstanceState == null) {
            if (MODE_VIEW.equals(getIntent().getStringExtra(PARAM_MODE))) {
                addFragment(R.id.fragmentContainer, ViewMapFragment.newInstance(
                        getIntent().getDoubleExtra("latitude", 0),
                        getIntent().getDoubleExtra("longitude", 0),
                        getIntent().getStringExtra("title"),
                        getIntent().getStringExtra("address"),
                        getIntent().getIntExtra("zoom", DEFAULT_ZOOM)));
            } else {
                addFragment(R.id.fragmentContainer, MapSelectFragment.newInstance());
            }
        }
    }
}
