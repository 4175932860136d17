/*
 * Holds one notice: an id, an update time, and a plain title and content with Cn, Tc and En
 * variants of each, all strings with getters only.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A system notice.
 */
public class MessageResponse implements Serializable {

    private String id;
    private String title;
    private String content;
    /**
     * Each text has three language variants stored next to the untagged title and content fields.
     */
    private String titleCn;
    private String titleTc;
    private String titleEn;
    private String contentCn;
    private String contentTc;
    private String contentEn;
    /**
     * Stored as a String, so this class does no date parsing.
     */
    private String updatedTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTitleCn() {
        return titleCn;
    }

    public String getTitleTc() {
        return titleTc;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getContentCn() {
        return contentCn;
    }

    public String getContentTc() {
        return contentTc;
    }

    public String getContentEn() {
        return contentEn;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }
}
