/*
 * Registers thirteen activity routes under the "xiaolu" group by writing one RouteMeta per path
 * into the map the caller passes in. Each entry pairs a path with an activity class, the group
 * name, an optional map from parameter names to integer codes, and two fixed integers. The root
 * class in this package names this class for the "xiaolu" group. This class keeps no state of its
 * own and only adds entries to the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zennevex.shikamaru.presentation.view.activity.CitySelectionActivity;
import com.zennevex.shikamaru.presentation.view.activity.CommonActivity;
import com.zennevex.shikamaru.presentation.view.activity.LoginActivity;
import com.zennevex.shikamaru.presentation.view.activity.LoginAuthCodeActivity;
import com.zennevex.shikamaru.presentation.view.activity.MainActivity;
import com.zennevex.shikamaru.presentation.view.activity.MapSelectActivity;
import com.zennevex.shikamaru.presentation.view.activity.MyCollectionActivity;
import com.zennevex.shikamaru.presentation.view.activity.NearByListActivity;
import com.zennevex.shikamaru.presentation.view.activity.SearchActivity;
import com.zennevex.shikamaru.presentation.view.activity.SearchResultActivity;
import com.zennevex.shikamaru.presentation.view.activity.UnitGalleryActivity;
import com.zennevex.shikamaru.presentation.view.activity.WebPageActivity;
import com.zennevex.shikamaru.presentation.view.activity.WeexPageActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$xiaolu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any entry already stored under the same key, and every path key here is
    // distinct. The last two arguments are the same for every route in this method: -1 and
    // Integer.MIN_VALUE.
    atlas.put("/xiaolu/home", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/xiaolu/home", "xiaolu", null, -1, -2147483648));
    atlas.put("/xiaolu/utils/common", RouteMeta.build(RouteType.ACTIVITY, CommonActivity.class, "/xiaolu/utils/common", "xiaolu", null, -1, -2147483648));
    atlas.put("/xiaolu/utils/deepsearch", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/xiaolu/utils/deepsearch", "xiaolu", null, -1, -2147483648));
    atlas.put("/xiaolu/utils/loginauth", RouteMeta.build(RouteType.ACTIVITY, LoginAuthCodeActivity.class, "/xiaolu/utils/loginauth", "xiaolu", null, -1, -2147483648));
    atlas.put("/xiaolu/utils/mapselect", RouteMeta.build(RouteType.ACTIVITY, MapSelectActivity.class, "/xiaolu/utils/mapselect", "xiaolu", null, -1, -2147483648));
    // An anonymous HashMap subclass with an instance initializer builds the parameter map inline.
    // Here it holds one name, targetId, with code 8.
    atlas.put("/xiaolu/utils/mycollection", RouteMeta.build(RouteType.ACTIVITY, MyCollectionActivity.class, "/xiaolu/utils/mycollection", "xiaolu", new HashMap<String, Integer>() {{put("targetId", 8); }}, -1, -2147483648));
    // Five parameter names share three codes. lng and lat take 7, distance and type take 3, and
    // fragmentName takes 8, the same code used for targetId above.
    atlas.put("/xiaolu/utils/nearby/lists", RouteMeta.build(RouteType.ACTIVITY, NearByListActivity.class, "/xiaolu/utils/nearby/lists", "xiaolu", new HashMap<String, Integer>() {{put("lng", 7); put("distance", 3); put("fragmentName", 8); put("type", 3); put("lat", 7); }}, -1, -2147483648));
    atlas.put("/xiaolu/utils/phonelogin", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/xiaolu/utils/phonelogin", "xiaolu", null, -1, -2147483648));
    atlas.put("/xiaolu/utils/preliminarysearch", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/xiaolu/utils/preliminarysearch", "xiaolu", null, -1, -2147483648));
    atlas.put("/xiaolu/utils/selectcity", RouteMeta.build(RouteType.ACTIVITY, CitySelectionActivity.class, "/xiaolu/utils/selectcity", "xiaolu", null, -1, -2147483648));
    // Both parameter names, key_title and param1, carry code 8.
    atlas.put("/xiaolu/utils/unitGallery", RouteMeta.build(RouteType.ACTIVITY, UnitGalleryActivity.class, "/xiaolu/utils/unitgallery", "xiaolu", new HashMap<String, Integer>() {{put("key_title", 8); put("param1", 8); }}, -1, -2147483648));
    atlas.put("/xiaolu/utils/webpage", RouteMeta.build(RouteType.ACTIVITY, WebPageActivity.class, "/xiaolu/utils/webpage", "xiaolu", null, -1, -2147483648));
    atlas.put("/xiaolu/utils/wxpage", RouteMeta.build(RouteType.ACTIVITY, WeexPageActivity.class, "/xiaolu/utils/wxpage", "xiaolu", null, -1, -2147483648));
  }
}
