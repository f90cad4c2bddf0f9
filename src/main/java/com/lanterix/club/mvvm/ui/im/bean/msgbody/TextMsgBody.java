/*
 * Text message body: the message string plus user_id, username, avatar and its own created_at,
 * each a plain field behind a getter and setter.
 */
package com.lanterix.club.mvvm.ui.im.bean.msgbody;

public class TextMsgBody extends  MsgBody {
      private String avatar;
      /**
       * Separate from Message.created_at; nothing copies one into the other, so the two can
       * differ, and each reads 0 until set.
       */
      private long created_at;
      private String message;
      private String user_id;
      private String username;

      public String getAvatar() {
          return avatar;
      }

      public long getCreated_at() {
            return created_at;
      }

      public String getMessage() {
          return message;
      }

      public String getUser_id() {
          return user_id;
      }

      public String getUsername() {
          return username;
      }

      public void setAvatar(String avatar) {
          this.avatar = avatar;
      }

      public void setCreated_at(long created_at) {
          this.created_at = created_at;
      }

      public void setMessage(String message) {
          this.message = message;
      }

      public void setUser_id(String user_id) {
          this.user_id = user_id;
      }

      public void setUsername(String username) {
          this.username = username;
      }
}
