/*
 * Adds one entry to the caller's routes map, linking the group name "xiaolu" to the class that
 * fills that group's route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$presentation implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("xiaolu", ARouter$$Group$$xiaolu.class);
  }
}
