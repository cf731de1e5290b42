/*
 * Orders choose-config items by comparing their value fields with that value's own compareTo, so a
 * sort puts items in the value's natural order.
 */
package com.zennevex.shikamaru.presentation.view.sorter;

import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.Comparator;

public class ChooseConfigItemSorter implements Comparator<SkmrConfig.ChooseConfigItem> {
    @Override
    public int compare(SkmrConfig.ChooseConfigItem d1, SkmrConfig.ChooseConfigItem d2) {

        if (d1 != null && d2 != null) {
            return d1.getValue().compareTo(d2.getValue());
        } else {
            return -1;
        }
    }
}
