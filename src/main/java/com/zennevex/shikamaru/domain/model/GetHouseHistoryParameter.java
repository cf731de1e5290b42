/*
 * Holds an id, a paging cursor and a type, matching the three arguments of
 * SearchRepository.getHouseHistory.
 */
package com.zennevex.shikamaru.domain.model;

public class GetHouseHistoryParameter {
    public String id;
    public String nextid;
    public String type;
}
