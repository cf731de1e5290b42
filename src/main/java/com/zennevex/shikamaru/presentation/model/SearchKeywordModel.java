package com.zennevex.shikamaru.presentation.model;

/**
 * A keyword typed in the search box and the house type chosen beside it.
 */
public class SearchKeywordModel {

    private String keyword;

    /**
     * House type of the search (0 sale, 1 rent, 2 sale and rent).
     */
    private int type;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
