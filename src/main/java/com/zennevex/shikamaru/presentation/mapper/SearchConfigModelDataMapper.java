package com.zennevex.shikamaru.presentation.mapper;

import com.zennevex.shikamaru.presentation.model.ScreenConfigModel;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Mapper class used to trans from {@link SkmrConfig.ChooseConfigItem} (in the data layer) to {@link ScreenConfigModel}
 * (in the presentation layer).
 */
public class SearchConfigModelDataMapper {

    @Inject
    SearchConfigModelDataMapper() {
    }

    /**
     * Trans object data (ChooseConfigItem).
     *
     * @param configInfo chooseConfigItem to be transformed.
     * @return {@link ScreenConfigModel}.
     */
    public ScreenConfigModel transform(SkmrConfig.ChooseConfigItem configInfo) {
        if (configInfo == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        ScreenConfigModel configModel = new ScreenConfigModel();
        configModel.setConfigType(configInfo.getTypeValue());
        configModel.setName(configInfo.getName());
        // Appending "" stores the value's string form. Prefix, suffix, item type and option type
        // stay unset on this path.
        configModel.setValue(configInfo.getValue() + "");

        return configModel;
    }

    /**
     * Trans object data (ChooseConfigInfo).
     *
     * @param configInfo chooseConfigInfo to be transformed.
     * @param itemType   1 : head, 2 : item
     * @param optionType option index
     * @return {@link ScreenConfigModel}.
     */
    public ScreenConfigModel transform(SkmrConfig.ChooseConfigInfo configInfo, int itemType, int optionType) {
        if (configInfo == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        // Builds a head row. Its config type comes from the info itself.
        ScreenConfigModel configModel = new ScreenConfigModel();
        configModel.setConfigType(configInfo.getTypeValue());
        configModel.setName(configInfo.getName());
        configModel.setValue(configInfo.getValue() + "");
        configModel.setItemType(itemType);
        configModel.setOptionType(optionType);
        return configModel;
    }

    /**
     * Builds a body row. Its config type comes from the caller, not from the item, so each item
     * takes its head's type. Unlike the single-argument transform, it also carries prefix and
     * suffix.
     */
    public ScreenConfigModel transform(SkmrConfig.ChooseConfigItem configItem,
                                       int itemType, int configType, int optionType) {
        if (configItem == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        ScreenConfigModel configModel = new ScreenConfigModel();
        configModel.setConfigType(configType);
        configModel.setName(configItem.getName());
        configModel.setValue(configItem.getValue());
        configModel.setSuffix(configItem.getSuffix());
        configModel.setPrefix(configItem.getPrefix());
        configModel.setItemType(itemType);
        configModel.setOptionType(optionType);
        return configModel;
    }

    /**
     * Trans a Collection of {@link SkmrConfig.ChooseConfigInfo} in the Data Layer
     * to  Collection of {@link ScreenConfigModel}.
     *
     * @param chooseConfigInfoes Objects to be transformed.
     * @return List of {@link ScreenConfigModel}.
     */
    public List<ScreenConfigModel> transform(List<SkmrConfig.ChooseConfigInfo> chooseConfigInfoes) {
        // Flattens each kept info into one head row (item type 1) followed by one body row (item
        // type 2) per item. Each head and its body rows share the same option type.
        List<ScreenConfigModel> searchModelsCollection;
        if (chooseConfigInfoes != null) {
            searchModelsCollection = new ArrayList<>();
            // Option types start at 4 and rise by one per kept info. With three infos where the
            // second is skipped, the heads get 4 and 5.
            int optionType = 4;
            for (SkmrConfig.ChooseConfigInfo chooseConfigInfo :
                    chooseConfigInfoes) {
                int filterType = chooseConfigInfo.getFilterTypeValue();
                //按当前单位类型跳过不适用的配置
                if (SearchUtils.getUnitType() == 0
                        ? filterType == 2
                        : SearchUtils.getUnitType() == 1
                        && filterType == 1) {
                    // Unit type 0 skips filter type 2, and unit type 1 skips filter type 1. Any
                    // other unit type keeps every info.
                    continue;
                }
                //head
                searchModelsCollection.add(transform(chooseConfigInfo,
                        1, optionType));
                //body
                for (SkmrConfig.ChooseConfigItem chooseConfigItem :
                        chooseConfigInfo.getItemsList()) {
                    searchModelsCollection.add(transform(chooseConfigItem,
                            2,
                            chooseConfigInfo.getTypeValue(),
                            optionType));
                }
                // Reached only for kept infos, so skipped infos leave no gap in the option types.
                optionType++;
            }
        } else {
            searchModelsCollection = Collections.emptyList();
        }

        return searchModelsCollection;
    }

    /**
     * Trans the {@link SkmrConfig.ChooseConfigItem}s of a {@link SkmrSearch.SkmrHouseListReq}
     * to  Collection of {@link ScreenConfigModel}.
     *
     * @param bodyModelsCollection Objects to be transformed.
     * @return List of {@link ScreenConfigModel}.
     */
    public List<ScreenConfigModel> transform(SkmrSearch.SkmrHouseListReq bodyModelsCollection) {
        // Rows come out in a fixed order: choose items, then basic items, then sort items. Item
        // type and option type are never set here. A null request gives an immutable empty list.
        List<ScreenConfigModel> searchModelsCollection;
        if (bodyModelsCollection != null) {
            searchModelsCollection = new ArrayList<>();
            for (SkmrConfig.ChooseConfigItem chooseConfigItem :
                    bodyModelsCollection.getChooseConfigItemsList()) {
                searchModelsCollection.add(transform(chooseConfigItem));
            }
            for (SkmrConfig.ChooseConfigItem basicConfigItem :
                    bodyModelsCollection.getBasicConfigItemsList()) {
                searchModelsCollection.add(transform(basicConfigItem));
            }
            for (SkmrConfig.ChooseConfigItem sortConfigItem :
                    bodyModelsCollection.getSortConfigItemsList()) {
                searchModelsCollection.add(transform(sortConfigItem));
            }
        } else {
            searchModelsCollection = Collections.emptyList();
        }

        return searchModelsCollection;
    }


    /**
     * Trans object data (ScreenConfigModel).
     *
     * @param chooseConfigItem {@link ScreenConfigModel} to be transformed.
     * @return {@link SkmrConfig.ChooseConfigItem}.
     */
    public SkmrConfig.ChooseConfigItem reversalTransform(ScreenConfigModel chooseConfigItem) {
        if (chooseConfigItem == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        SkmrConfig.ChooseConfigItem.Builder configItem = SkmrConfig.ChooseConfigItem.newBuilder();
        // The first setter that throws, such as a protobuf setter given a null string, ends the
        // sequence. Fields set before it are kept and all later ones are left out.
        try {
            configItem.setTypeValue(chooseConfigItem.getConfigType());
            configItem.setName(chooseConfigItem.getName());
            configItem.setValue(chooseConfigItem.getValue());
            configItem.setSuffix(chooseConfigItem.getSuffix());
            configItem.setPrefix(chooseConfigItem.getPrefix());
        } catch (Exception e) {
            // fields that cannot be set are left out
        }

        // Always returns a built item, even if every setter failed.
        return configItem.build();
    }

    /**
     * Trans a Collection of {@link ScreenConfigModel}
     * to  Collection of {@link SkmrConfig.ChooseConfigItem}.
     *
     * @param bodyModelsCollection Objects to be transformed.
     * @return List of {@link SkmrConfig.ChooseConfigItem}.
     */
    public List<SkmrConfig.ChooseConfigItem> reversalTransform(List<ScreenConfigModel> bodyModelsCollection) {
        List<SkmrConfig.ChooseConfigItem> searchModelsCollection;
        // A null list gives an immutable empty list. A null element throws and aborts the whole
        // list.
        if (bodyModelsCollection != null) {
            searchModelsCollection = new ArrayList<>();
            for (ScreenConfigModel chooseConfigItem :
                    bodyModelsCollection) {
                searchModelsCollection.add(reversalTransform(chooseConfigItem));
            }
        } else {
            searchModelsCollection = Collections.emptyList();
        }

        return searchModelsCollection;
    }

}
