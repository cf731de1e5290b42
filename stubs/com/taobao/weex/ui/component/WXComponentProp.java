// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): maps a component attribute to a setter.
package com.taobao.weex.ui.component;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A one-argument method of a {@link WXComponent} that receives the attribute {@link #name()} when
 * the component's own {@code setProperty} does not handle it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WXComponentProp {
    String name();
}
