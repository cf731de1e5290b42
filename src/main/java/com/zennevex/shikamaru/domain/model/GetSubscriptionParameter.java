/*
 * Mutable holder of a boolean flag, a paging cursor and a boxed Integer filter, which can be null.
 */
package com.zennevex.shikamaru.domain.model;

public class GetSubscriptionParameter {
    public boolean useCase;
    public String nextId;
    public Integer isFilter;
}
