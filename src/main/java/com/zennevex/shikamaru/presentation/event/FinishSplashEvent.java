package com.zennevex.shikamaru.presentation.event;

/**
 * 关闭启动页面
 */
public class FinishSplashEvent implements EventInterface {
}
