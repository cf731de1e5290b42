package com.zennevex.shikamaru.data.util;

import android.text.TextUtils;

import com.zennevex.shikamaru.data.realm.object.GlobalConfig;
import com.zennevex.shikamaru.data.realm.object.LocalOpecationConfig;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 将新下发的配置与本地已有配置合并(增量更新)
 */
public class IncrementalUpdatingUtils {

    public static GlobalConfig updatingGlobalConfig(GlobalConfig config, GlobalConfig lastConfig) {

        //config不存在返回空
        if (config == null) {
            return null;
        } else if (lastConfig != null) {
            //如果config有问题或是没有就自己造一个
            SkmrMain.SkmrMsg defaultOne = changeSkmrMsg("" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    ""); //初始化默认值,避免获取对象为空不能正常工作
            if (lastConfig.getPbConfig().length <= 0 && defaultOne != null) {
                lastConfig.setPbConfig(defaultOne.toByteArray());
            }
            StringBuilder builder = new StringBuilder();
            try {
                builder.append(System.currentTimeMillis() + "\n");
                SkmrConfig.SkmrGlobalConfigRsp.Builder result = SkmrConfig.SkmrGlobalConfigRsp.newBuilder();

                SkmrConfig.SkmrGlobalConfigRsp old = SkmrMain.SkmrMsg.parseFrom(lastConfig.getPbConfig())
                        .getRsp().getGlobalConfigRsp();
                SkmrConfig.SkmrGlobalConfigRsp update = SkmrMain.SkmrMsg.parseFrom(config.getPbConfig())
                        .getRsp().getGlobalConfigRsp();
                builder.append(System.currentTimeMillis() + "\n");
                if (update.getVersion() < old.getVersion()) {
                    result = old.toBuilder();
                } else {
                    result.setVersion(update.getVersion());
                    if (update.getCitiesCount() > 0) {
                        result.addAllCities(update.getCitiesList());
                    } else {
                        result.addAllCities(old.getCitiesList());
                    }
                    if (update.getDistancesCount() > 0) {
                        result.addAllDistances(update.getDistancesList());
                    } else {
                        result.addAllDistances(old.getDistancesList());
                    }
                    List<SkmrConfig.DistrictConfig> oldUEList = old.getDistrictConfigsList();
                    List<SkmrConfig.DistrictConfig> newUEList = update.getDistrictConfigsList();
                    List<SkmrConfig.DistrictConfig> resultList = new ArrayList<>();
                    resultList.addAll(oldUEList);
                    if (update.getDistrictConfigsCount() > 0) {
                        if (oldUEList.size() <= 0) {
                            resultList.addAll(newUEList);
                        } else {
                            for (int j = 0; j < newUEList.size(); j++) {
                                SkmrConfig.DistrictConfig config1 = newUEList.get(j);
                                for (int i = 0; i < oldUEList.size(); i++) {
                                    SkmrConfig.DistrictConfig config2 = oldUEList.get(i);
                                    if (config2.getCityCode().equals(config1.getCityCode())) {
                                        resultList.remove(config2);
                                        break;
                                    }
                                }
                                resultList.add(config1);
                            }
                        }
                    }
                    result.addAllDistrictConfigs(resultList);

                    builder.append(System.currentTimeMillis() + "\n");

                    List<SkmrConfig.CityConfig> oldCityConfigs = old.getCityConfigsList();
                    List<SkmrConfig.CityConfig> newCityConfigs = update.getCityConfigsList();
                    List<SkmrConfig.CityConfig> resultCityConfigs = new ArrayList<>();
                    resultCityConfigs.addAll(oldCityConfigs);
                    if (update.getCityConfigsCount() > 0) {
                        if (oldCityConfigs.size() <= 0) {
                            resultCityConfigs.addAll(newCityConfigs);
                        } else {
                            for (int j = 0; j < newCityConfigs.size(); j++) {
                                SkmrConfig.CityConfig config1 = newCityConfigs.get(j);
                                boolean isNewConfig = false;
                                for (int i = 0; i < oldCityConfigs.size(); i++) {
                                    SkmrConfig.CityConfig config2 = oldCityConfigs.get(i);
                                    if (config2.getCityCode().equals(config1.getCityCode())) {
                                        if (config1.getChooseConfigInfoCount() > 0 || config1.getBasicConfigInfoCount() > 0 || config1.getSortConfigsCount() > 0) {
                                            isNewConfig = false;
                                        } else {
                                            isNewConfig = true;
                                        }
                                        resultCityConfigs.remove(config2);
                                        break;
                                    }
                                }
                                if (!isNewConfig) {
                                    resultCityConfigs.add(config1);
                                }
                            }
                        }
                    }
                    result.addAllCityConfigs(resultCityConfigs);
                }
                GlobalConfig globalConfig = new GlobalConfig();
                globalConfig.setVersion(result.getVersion());
                SkmrMain.SkmrRsp rsp = SkmrMain.SkmrRsp.newBuilder().setGlobalConfigRsp(result).build();
                SkmrMain.SkmrMsg msg = SkmrMain.SkmrMsg.newBuilder().setRsp(rsp).build();
                globalConfig.setPbConfig(msg.toByteArray());
                config = globalConfig;
                builder.append(System.currentTimeMillis() + "\n finish");
                Logger.e(builder.toString());

            } catch (Exception e) {
                builder.append(System.currentTimeMillis() + "\n error");
                Logger.e(builder.toString());
                config = lastConfig;//回滚为旧配置
                Logger.e(e.toString());
            }

        }
        return config;
    }

    private static SkmrMain.SkmrMsg changeSkmrMsg(String str) {
        SkmrMain.SkmrMsg result = null;
        try {
            result = (SkmrMain.SkmrMsg) BinaryConversion.String2Object(str);

        } catch (Exception e) {
        }
        return result;
    }

    public static LocalOpecationConfig updatingOperationConfig(LocalOpecationConfig config
            , LocalOpecationConfig lastConfig) {
        if (config == null) {
            return null;
        } else if (lastConfig != null) {
            //如果config有问题或是没有就自己造一个
            SkmrMain.SkmrMsg defaultOne = changeSkmrMsg("" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    ""); //初始化默认值,避免获取对象为空不能正常工作
            if (lastConfig.getPbConfig().length <= 0 && defaultOne != null) {
                lastConfig.setPbConfig(defaultOne.toByteArray());
            }
            try {
                SkmrConfig.SkmrOperationConfigRsp.Builder result = SkmrConfig.SkmrOperationConfigRsp.newBuilder();

                SkmrConfig.SkmrOperationConfigRsp.Builder old = SkmrMain.SkmrMsg.parseFrom(lastConfig.getPbConfig())
                        .getRsp().getOprationConfigRsp().toBuilder();
                SkmrConfig.SkmrOperationConfigRsp update = SkmrMain.SkmrMsg.parseFrom(config.getPbConfig())
                        .getRsp().getOprationConfigRsp();
                if (update.getVersion() <= old.getVersion()) {
                    result = old;
                } else {
                    result.setVersion(update.getVersion());
                    List<SkmrConfig.OperationConfig> oldUEList = old.getOperationConfigsList();
                    List<SkmrConfig.OperationConfig> newUEList = update.getOperationConfigsList();
                    List<SkmrConfig.OperationConfig> resultCityConfigs = new ArrayList<>();
                    resultCityConfigs.addAll(oldUEList);
                    if (oldUEList.size() <= 0) {
                        resultCityConfigs.addAll(newUEList);
                    } else {
                        for (int j = 0; j < newUEList.size(); j++) {
                            SkmrConfig.OperationConfig config1 = newUEList.get(j);
                            boolean isNewConfig = false;
                            for (int i = 0; i < oldUEList.size(); i++) {
                                SkmrConfig.OperationConfig config2 = oldUEList.get(i);
                                if (config2.getCityCode().equals(config1.getCityCode())) {
                                    if (config1.getBannersCount() > 0 || (config1.getAdvInfo() != null && !TextUtils.isEmpty(config1.getAdvInfo().getUrl()))) {
                                        isNewConfig = false;
                                    } else {
                                        isNewConfig = true;
                                    }
                                    resultCityConfigs.remove(config2);
                                    break;
                                }
                            }
                            if (!isNewConfig) {
                                resultCityConfigs.add(config1);
                            }
                        }
                    }
                    result.addAllOperationConfigs(resultCityConfigs);
                }
                LocalOpecationConfig globalConfig = new LocalOpecationConfig();
                globalConfig.setVersion(result.getVersion());
                SkmrMain.SkmrRsp rsp = SkmrMain.SkmrRsp.newBuilder().setOprationConfigRsp(result).build();
                SkmrMain.SkmrMsg msg = SkmrMain.SkmrMsg.newBuilder().setRsp(rsp).build();
                globalConfig.setPbConfig(msg.toByteArray());
                return globalConfig;
            } catch (Exception e) {
                Logger.e(e.toString());
                return lastConfig;//回滚为旧配置
            }
        }
        return config;
    }

}
