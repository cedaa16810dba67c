package com.torratix.dtcommon.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Cached JSON of the bus common-problem list; a single row with id 1.
 */
@Entity
public class BusCommonProblemEntity {

    @Id
    private Long id;
    private String json;

    @Generated
    public BusCommonProblemEntity(Long id, String json) {
        this.id = id;
        this.json = json;
    }

    @Generated
    public BusCommonProblemEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
