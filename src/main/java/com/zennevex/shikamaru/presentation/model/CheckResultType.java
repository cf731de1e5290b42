/*
 * Carries a single integer status code set at construction.
 */
package com.zennevex.shikamaru.presentation.model;

public class CheckResultType {
    public int status;

    public CheckResultType(int status) {
        this.status = status;
    }
}
