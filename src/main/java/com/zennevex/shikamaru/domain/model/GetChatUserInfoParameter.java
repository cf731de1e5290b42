/*
 * Holds the ids of the chat users to look up and a cache flag; ChatRepository.getChatUserInfo
 * takes it as its parameter.
 */
package com.zennevex.shikamaru.domain.model;

import java.util.List;

public class GetChatUserInfoParameter {
    public List<String> ids;
    public boolean useCache;
}
