package com.torratix.dtcommon.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Cached JSON of the route being corrected; a single row with id 1.
 */
@Entity
public class CommitErrorRouteEntity {

    @Id
    private Long id;
    private String data;

    @Generated
    public CommitErrorRouteEntity(Long id, String data) {
        this.id = id;
        this.data = data;
    }

    @Generated
    public CommitErrorRouteEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
