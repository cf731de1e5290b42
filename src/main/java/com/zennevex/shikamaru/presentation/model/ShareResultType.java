/*
 * Carries one integer share status, set at construction.
 */
package com.zennevex.shikamaru.presentation.model;

public class ShareResultType {
    public ShareResultType(int status) {
        this.status = status;
    }

    public int status;
}
