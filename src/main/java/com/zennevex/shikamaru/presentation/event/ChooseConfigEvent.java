/*
 * Event carrying a list of choose-config items; the list is null until setList is called and is
 * stored as the reference passed in.
 */
package com.zennevex.shikamaru.presentation.event;

import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.List;

public class ChooseConfigEvent implements EventInterface {

    private List<SkmrConfig.ChooseConfigItem> list;

    public List<SkmrConfig.ChooseConfigItem> getList() {
        return list;
    }

    public void setList(List<SkmrConfig.ChooseConfigItem> list) {
        this.list = list;
    }
}
