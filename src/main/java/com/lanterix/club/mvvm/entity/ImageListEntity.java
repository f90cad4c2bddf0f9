/*
 * One image record: the attachment, a remote value, the thread id it belongs to, its height and
 * width, timestamps and a numeric id. All fields are strings except id, and each has a plain
 * getter and setter.
 */
package com.lanterix.club.mvvm.entity;

public class ImageListEntity {

    private String attachment;
    /**
     * thread_id is a string, so it must be parsed before it is compared with numeric ids.
     */
    private String thread_id;
    /**
     * Height and width are strings, so layout maths needs a parse first: width "800" and height
     * "600" give an aspect ratio of 800 / 600 = 1.33. A null or non-numeric value makes
     * Integer.parseInt throw.
     */
    private String height;
    private String width;
    private String created_at;
    private String updated_at;
    private String remote;
    /**
     * id is an int and reads as 0 when never set.
     */
    private int id;

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getThread_id() {
        return thread_id;
    }

    public void setThread_id(String thread_id) {
        this.thread_id = thread_id;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getRemote() {
        return remote;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
