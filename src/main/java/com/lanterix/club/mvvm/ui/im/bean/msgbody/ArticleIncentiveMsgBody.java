/*
 * Message body holding two identifiers (cms_id and activity_class_id), a text and an image string.
 * Each is a plain field behind a getter and setter, with no checks, and it stays null until set.
 */
package com.lanterix.club.mvvm.ui.im.bean.msgbody;

//文章、活动详情消息体
public class ArticleIncentiveMsgBody extends  MsgBody {
    private String cms_id;
    private String text;
    private String image;
    private String activity_class_id;

    public String getActivity_class_id() {
        return activity_class_id;
    }
    public String getCms_id() {
        return cms_id;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public void setActivity_class_id(String activity_class_id) {
        this.activity_class_id =activity_class_id;
    }

    public void setCms_id(String cms_id) {
        this.cms_id = cms_id;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public void setText(String text) {
        this.text = text;
    }
}
