// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a message provider: the content type it draws and how its rows look. centerInHorizontal
 * draws the row in the middle without portrait; hide keeps such messages out of the conversation
 * view; showSummaryWithName puts the sender's name before a group's conversation list summary;
 * showWarning marks failed sends.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean centerInHorizontal() default false;

    boolean showPortrait() default true;

    boolean showSummaryWithName() default true;

    boolean showWarning() default true;

    boolean hide() default false;
}
