/*
 * Linkage node wrapping a config choose item; getName reads the item's name, so setData must come
 * first.
 */
package com.zennevex.shikamaru.presentation.model;

import com.zennevex.shikamaru.protobuf.SkmrConfig;

public class ChooseLinkageModel extends SelectableLinkageModel<SkmrConfig.ChooseConfigItem> {

    public ChooseLinkageModel() {
        super();
    }

    @Override
    public String getName() {
        return getData().getName();
    }
}
