/*
 * Event built empty and then filled with the selected SkmrConfig.CityInfo, which stays null until
 * setCityInfo is called.
 */
package com.zennevex.shikamaru.presentation.event;

import com.zennevex.shikamaru.protobuf.SkmrConfig;

public class CitySelectEvent implements EventInterface {

    private SkmrConfig.CityInfo cityInfo;

    public SkmrConfig.CityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(SkmrConfig.CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }
}
