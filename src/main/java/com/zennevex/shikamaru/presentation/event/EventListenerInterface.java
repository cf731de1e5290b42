package com.zennevex.shikamaru.presentation.event;

/**
 * 事件监听标记接口
 */
public interface EventListenerInterface {
}
