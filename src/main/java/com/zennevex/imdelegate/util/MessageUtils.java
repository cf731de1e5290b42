/*
 * Turns message content into a short preview string: text gives its body, images and locations
 * give fixed labels, house-unit messages give their title, and null content gives null.
 */
package com.zennevex.imdelegate.util;

import com.zennevex.imdelegate.message.HouseUnitMessage;

import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

public class MessageUtils {

    public static String getMessageContent(MessageContent content){
        String s = null;
        if(content==null){
            s = null;
        } else if(content instanceof  TextMessage){
            s = ((TextMessage) content).getContent();
        } else if(content instanceof ImageMessage){
            s = "[图片]";
        } else if(content instanceof LocationMessage){
            s = "[位置]";
        } else if(content instanceof HouseUnitMessage){
            s = ((HouseUnitMessage)content).getMessageTitle();
        } else{
            // Any other content type falls back to its own toString.
            s = content.toString();
        }
        return s;
    }

}
