package com.zennevex.shikamaru.presentation.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.fragment.CitySelectionFragment;

/**
 * Description : 城市选择. Shows the city list with the city named by "initialCityName" marked.
 */
@Route(path = "/xiaolu/utils/selectcity")
public class CitySelectionActivity extends BaseActivity {

    public static final String PARAM_INITIAL_CITY_NAME = "initialCityName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        // After recreation the FragmentManager brings the fragment back by itself.
        if (savedInstanceState == null) {
            String initialCityName = getIntent().getStringExtra(PARAM_INITIAL_CITY_NAME);
            addFragment(R.id.fragmentContainer, CitySelectionFragment.newInstance(initialCityName));
        }
    }
}
