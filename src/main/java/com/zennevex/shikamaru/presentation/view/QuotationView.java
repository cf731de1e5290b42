/*
 * Renders a title and content pair and a list of SkmrSearch.UnitDetail, and reports a subscription
 * change or a failure text.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.List;

public interface QuotationView {

    void renderTitle(String title, String content);

    void renderListData(List<SkmrSearch.UnitDetail> list);

    void subsChange();

    void subsFailed(String text);
}
