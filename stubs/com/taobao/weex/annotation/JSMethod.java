// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): marks module methods the page's script may call.
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only methods of a {@link com.taobao.weex.common.WXModule} carrying this annotation can be called
 * by name through {@link com.taobao.weex.WXSDKInstance#callModuleMethod}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
}
