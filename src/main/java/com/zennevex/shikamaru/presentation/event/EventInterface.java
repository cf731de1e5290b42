package com.zennevex.shikamaru.presentation.event;

/**
 * 事件标记接口
 */
public interface EventInterface {
}
