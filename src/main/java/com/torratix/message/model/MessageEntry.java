/*
 * Holds one row of a multi-type list. getItemType returns the type given to the constructor, which
 * a MultiItemEntity adapter uses to pick the row's layout. Title, section id, activity bean and
 * selection carry the row's data, and the setters return this so a row can be built in one chained
 * expression.
 */
package com.torratix.message.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torratix.dtcommon.bean.MessageInfo;

public class MessageEntry implements MultiItemEntity {

    /**
     * The constructors do not check itemType against these values.
     */
    public static final int TYPE_SECTION = 1;
    public static final int TYPE_LINK = 2;
    public static final int TYPE_NOTICE = 3;

    int itemType;
    int sectionId;
    String title;
    String content;
    boolean selected;
    MessageInfo.ItemBean.UserMsgTypeActivityBean activity;

    public String getTitle() {
        return title;
    }

    public MessageEntry setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getSectionId() {
        return sectionId;
    }

    public MessageEntry setSectionId(int sectionId) {
        this.sectionId = sectionId;
        return this;
    }

    public MessageInfo.ItemBean.UserMsgTypeActivityBean getActivity() {
        return activity;
    }

    public MessageEntry setActivity(MessageInfo.ItemBean.UserMsgTypeActivityBean activity) {
        this.activity = activity;
        return this;
    }

    /**
     * itemType and content have no setters, so both are fixed at construction; the one-argument
     * constructor leaves content null.
     */
    public MessageEntry(int itemType, String content) {
        this.itemType = itemType;
        this.content = content;
    }

    public MessageEntry(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isSelected() {
        return selected;
    }

    public MessageEntry setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public String getContent() {
        return content;
    }
}
