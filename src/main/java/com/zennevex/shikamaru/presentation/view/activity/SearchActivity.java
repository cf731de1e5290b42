/*
 * Hosts the search fragment, passing it the unit type and param1 taken from the launching Intent.
 */
package com.zennevex.shikamaru.presentation.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.fragment.SearchFragment;

/**
 * Description : 顶部搜索
 */
@Route(path = "/xiaolu/utils/preliminarysearch")
public class SearchActivity extends BaseActivity {

    @Param
    protected int unitType;

    /**
     * Intent key for the unit type; a missing value gives 0.
     */
    public static final String PARAM_HOUSE_TYPE = "unitType";

    @Param
    String param1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preliminary_search);
        unitType = getIntent().getIntExtra(PARAM_HOUSE_TYPE, 0);
        // Null when the extra is absent, and passed to the fragment as it is.
        param1 = getIntent().getStringExtra("param1");

        // Only a fresh start adds the fragment; on recreation the restored one is kept.
        if (savedInstanceState == null) {
            SearchFragment searchFragment = SearchFragment.newInstance(unitType, param1);
            addFragment(R.id.fragmentContainer, searchFragment);
        }
    }
}
