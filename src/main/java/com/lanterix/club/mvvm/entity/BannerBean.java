/*
 * Banner data: a list of strings, a text content and a flag for whether the content is shown
 * folded. The constructor sets all three, and each has a setter.
 */
package com.lanterix.club.mvvm.entity;

import java.util.List;

public class BannerBean {
    public BannerBean(List<String> list, String content, boolean isOpen) {
        // The list is stored as passed, so later changes made by the caller show up here.
        this.list = list;
        this.content = content;
        this.isOpen = isOpen;
    }

    private List<String> list;
    private String content;
    /**
     * 是否折叠显示了
     */
    private boolean isOpen;

    public String getContent() {
        return content;
    }

    public List<String> getList() {
        return list;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * The only boolean state; a view can flip it to record the fold state.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }


}
