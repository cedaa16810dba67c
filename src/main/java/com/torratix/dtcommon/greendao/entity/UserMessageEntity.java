package com.torratix.dtcommon.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Cached JSON of the personal message list (type "4"); a single row with id 1.
 */
@Entity
public class UserMessageEntity {

    @Id
    private Long id;
    private String data;

    @Generated
    public UserMessageEntity(Long id, String data) {
        this.id = id;
        this.data = data;
    }

    @Generated
    public UserMessageEntity() {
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
