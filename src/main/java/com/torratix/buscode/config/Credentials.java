/*
 * Holds an access id and an integer type, set through chained setters, checked by validate and
 * duplicated by copy; SdkConfig.setCredentials reads both values from it.
 */
package com.torratix.buscode.config;

import com.torratix.buscode.core.util.Assert;

public class Credentials {

    private int type;
    private String accessId;

    public String getAccessId() {
        return accessId;
    }

    public int getType() {
        return type;
    }

    public Credentials setAccessId(String accessId) {
        this.accessId = accessId;
        return this;
    }

    public Credentials setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Only accessId is checked; type may stay at its default of 0.
     */
    public void validate() {
        Assert.notNull(accessId, "accessId is null");
    }

    public Credentials copy() {
        Credentials newPara = new Credentials();
        newPara.accessId = accessId;
        newPara.type = type;
        return newPara;
    }
}
