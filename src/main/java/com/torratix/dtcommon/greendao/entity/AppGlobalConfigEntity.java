package com.torratix.dtcommon.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One global config entry from the server: its type (the lookup key), subType and config value.
 */
@Entity
public class AppGlobalConfigEntity {

    @Id
    private Long id;
    private String type;
    private String subType;
    private String config;

    @Generated
    public AppGlobalConfigEntity(Long id, String type, String subType, String config) {
        this.id = id;
        this.type = type;
        this.subType = subType;
        this.config = config;
    }

    @Generated
    public AppGlobalConfigEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return this.subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getConfig() {
        return this.config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
