/*
 * Hosts the search results fragment, passing it the search request and search parameters read as
 * serializable extras from the launching Intent.
 */
package com.zennevex.shikamaru.presentation.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.model.SearchUnitParam;
import com.zennevex.shikamaru.presentation.view.fragment.SearchResultFragment;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

@Route(path = "/xiaolu/utils/deepsearch")
public class SearchResultActivity extends BaseActivity {

    /**
     * Intent key for the serialized house list request.
     */
    public static final String PARAM_SEARCH_REQ = "unitListReq";

    @Param
    protected SkmrSearch.SkmrHouseListReq unitListReq;

    @Param
    protected SearchUnitParam searchUnitParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deep_search);
        // Each value is null if its extra is missing, and a value of another type makes the cast
        // throw ClassCastException.
        unitListReq = (SkmrSearch.SkmrHouseListReq) getIntent().getSerializableExtra(PARAM_SEARCH_REQ);
        searchUnitParam = (SearchUnitParam) getIntent().getSerializableExtra("searchUnitParam");

        // Adding the fragment only when there is no saved state prevents a second copy after
        // recreation.
        if (savedInstanceState == null) {
            SearchResultFragment searchResultFragment = SearchResultFragment.newInstance(unitListReq,searchUnitParam);
            addFragment(R.id.fragmentContainer, searchResultFragment);
        }
    }
}
