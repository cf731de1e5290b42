/*
 * Names the analytics event ids that screens pass to TrackEventUtils.trachEvent. Fields in an
 * interface are implicitly public static final string constants, so the compiler copies their
 * values into calling classes, and changing a value takes effect only after those callers are
 * recompiled. The string value, not the constant name, is what gets sent as the event id. Entries
 * are grouped by screen or feature prefix.
 */
package com.zennevex.shikamaru.presentation.utils;

/**
 * 埋点事件 id
 */
public interface TrackEventConstants {
    /**
     * History list: a tap on a cell and the list being shown.
     */
    String v1_3_historyListView_cell_click = "v1_3_historyListView_cell_click";
    String v1_3_historyListView_show = "v1_3_historyListView_show";
    /**
     * Favorites list: three filter taps, a tap on an item, and delete and long-press on an item.
     */
    String v1_favorite_filter_comm_click = "v1_favorite_filter_comm_click";
    String v1_favorite_filter_house_click = "v1_favorite_filter_house_click";
    String v1_favorite_filter_type_click = "v1_favorite_filter_type_click";
    String v1_favorite_item_click = "v1_favorite_item_click";
    String v1_favorite_item_delete_click = "v1_favorite_item_delete_click";
    String v1_favorite_item_long_click = "v1_favorite_item_long_click";
    /**
     * Home page: banner, city entry, city selection, community, find-house, house, more-houses and
     * search taps.
     */
    String v1_home_banner_click = "v1_home_banner_click";
    String v1_home_city_click = "v1_home_city_click";
    String v1_home_city_select_click = "v1_home_city_select_click";
    String v1_home_comm_click = "v1_home_comm_click";
    String v1_home_find_house_click = "v1_home_find_house_click";
    String v1_home_house_click = "v1_home_house_click";
    String v1_home_house_more_click = "v1_home_house_more_click";
    String v1_home_search_click = "v1_home_search_click";
    /**
     * Login through WeChat and logout.
     */
    String v1_login_wechat_click = "v1_login_wechat_click";
    String v1_logout_click = "v1_logout_click";
    /**
     * Message screen: item tap, long-press, delete and not-accept actions with their
     * confirmations, sending a favorite or a photo, and choosing an agent to share with.
     */
    String v1_message_delete_confirm_click = "v1_message_delete_confirm_click";
    String v1_message_item_click = "v1_message_item_click";
    String v1_message_item_delete_click = "v1_message_item_delete_click";
    String v1_message_item_long_click = "v1_message_item_long_click";
    String v1_message_item_not_accept_click = "v1_message_item_not_accept_click";
    String v1_message_not_accept_confirm_click = "v1_message_not_accept_confirm_click";
    String v1_message_send_favorite_click = "v1_message_send_favorite_click";
    String v1_message_send_favorite_item_click = "v1_message_send_favorite_click";
    String v1_message_send_photo_click = "v1_message_send_photo_click";
    String v1_message_share_select_agent_click = "v1_message_share_select_agent_click";
    /**
     * The personal page: collections, head image, nickname and settings entries.
     */
    String v1_my_collections_click = "v1_my_collections_click";
    String v1_my_head_click = "v1_my_head_click";
    String v1_my_nickname_click = "v1_my_nickname_click";
    String v1_my_settings_click = "v1_my_settings_click";
    /**
     * Search: clearing history, tapping a history item, result filters, sorting, subscribing from
     * results, subscription items and more, and the search type.
     */
    String v1_search_history_clear_click = "v1_search_history_clear_click";
    String v1_search_history_item_click = "v1_search_history_item_click";
    String v1_search_result_filter_location_click = "v1_search_result_filter_location_click";
    String v1_search_result_filter_more_click = "v1_search_result_filter_more_click";
    String v1_search_result_filter_type_click = "v1_search_result_filter_type_click";
    String v1_search_result_item_click = "v1_search_result_item_click";
    String v1_search_result_sort_click = "v1_search_result_sort_click";
    String v1_search_result_subs_click = "v1_search_result_subs_click";
    String v1_search_subs_item_click = "v1_search_subs_item_click";
    String v1_search_subs_more_click = "v1_search_subs_more_click";
    String v1_search_type_click = "v1_search_type_click";
    /**
     * Settings: clearing the cache, logging out, the location and push permission switches, the
     * protocol, recommend and scan entries.
     */
    String v1_settings_clear_cache_click = "v1_settings_clear_cache_click";
    String v1_settings_logout_click = "v1_settings_logout_click";
    String v1_settings_permission_location_click = "v1_settings_permission_location_click";
    String v1_settings_permission_push_click = "v1_settings_permission_push_click";
    String v1_settings_protocol_click = "v1_settings_protocol_click";
    String v1_settings_recommond_click = "v1_settings_recommond_click";
    String v1_settings_scan_click = "v1_settings_scan_click";
    /**
     * Share targets: copying the link, moments, and a WeChat chat.
     */
    String v1_share_copy_link_click = "v1_share_copy_link_click";
    String v1_share_moment_click = "v1_share_moment_click";
    String v1_share_wechat_click = "v1_share_wechat_click";
    /**
     * Subscription manager: opening it, then a tap, delete or long-press on an item.
     */
    String v1_subs_manager_click = "v1_subs_manager_click";
    String v1_subs_manager_item_click = "v1_subs_manager_item_click";
    String v1_subs_manager_item_delete_click = "v1_subs_manager_item_delete_click";
    String v1_subs_manager_item_longclick = "v1_subs_manager_item_longclick";
    /**
     * Tab bar taps share one id.
     */
    String v1_tab_click = "v1_tab_click";
    /**
     * Events with the v2 prefix: recommend subscribe and cancel, a recommend item, result sharing,
     * clearing conditions, the community header, the black list, help and feedback, subscription
     * conditions and the recommend entries.
     */
    String v2_recommend_cancel_subs_click = "v2_recommend_cancel_subs_click";
    String v2_recommend_item_click = "v2_recommend_item_click";
    String v2_recommend_subs_click = "v2_recommend_subs_click";
    String v2_search_result_share_click = "v2_search_result_share_click";
    String v2_seatch_result_clear_condition_click = "v2_seatch_result_clear_condition_click";
    String v2_seatch_result_community_header_click = "v2_seatch_result_community_header_click";
    String v2_settings_black_list_click = "v2_settings_black_list_click";
    String v2_settings_help_feedback_click = "v2_settings_help_feedback_click";
    String v2_subs_condition_click = "v2_subs_condition_click";
    String v2_subs_manager_recommend_click = "v2_subs_manager_recommend_click";
    String v2_subs_recommend_click = "v2_subs_recommend_click";
}
