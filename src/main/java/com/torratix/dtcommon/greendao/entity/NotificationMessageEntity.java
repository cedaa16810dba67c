package com.torratix.dtcommon.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Cached JSON of the travel-assistant message list (type "5"); a single row with id 1.
 */
@Entity
public class NotificationMessageEntity {

    @Id
    private Long id;
    private String data;

    @Generated
    public NotificationMessageEntity(Long id, String data) {
        this.id = id;
        this.data = data;
    }

    @Generated
    public NotificationMessageEntity() {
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
