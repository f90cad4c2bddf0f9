/*
 * Holds one page of records: page counters and link strings at the top level, and a list of
 * DataBean entries, each of which can nest an ArticleBean, IncentiveBean or FileBean. Every member
 * is a plain field behind a getter and setter. Nothing validates, copies or derives values, so a
 * reader sees only what the setters or fields were filled with. Numeric fields read 0 and object
 * fields read null until something sets them, so an absent value and a real 0 look the same.
 */
package com.lanterix.club.mvvm.ui.im.bean;

import java.util.List;

/**
 * Field and accessor names keep their underscores, so anything that maps this class by field or
 * property name depends on them staying exactly as written.
 */
public class RecordListEntity {

    /**
     * Page number kept as given; no method here checks it against last_page, so deciding whether
     * more pages remain is left to callers.
     */
    private int current_page;
    /**
     * Null until setData runs; getData hands back this same reference, so edits to the returned
     * list change the entity.
     */
    private List<DataBean> data;
    private String first_page_url;
    /**
     * from, to, per_page and total are independent ints; nothing here recomputes one from another,
     * so inconsistent values are kept as given.
     */
    private int from;
    /**
     * With current_page also 0 by default, an entity that never had these set reads as
     * current_page 0 of last_page 0.
     */
    private int last_page;
    private String last_page_url;
    private String next_page_url;
    private String path;
    private int per_page;
    /**
     * Typed Object, unlike the String link fields, so the stored value can be of any type and a
     * reader must check its runtime type before casting it to String.
     */
    private Object prev_page_url;
    private int to;
    private int total;

    public int getCurrent_page() {
        return current_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getFirst_page_url() {
        return first_page_url;
    }

    public int getFrom() {
        return from;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getLast_page_url() {
        return last_page_url;
    }

    public String getNext_page_url() {
        return next_page_url;
    }

    public String getPath() {
        return path;
    }

    public int getPer_page() {
        return per_page;
    }

    public Object getPrev_page_url() {
        return prev_page_url;
    }

    public int getTo() {
        return to;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * also show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setFirst_page_url(String first_page_url) {
        this.first_page_url = first_page_url;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setLast_page_url(String last_page_url) {
        this.last_page_url = last_page_url;
    }

    public void setNext_page_url(String next_page_url) {
        this.next_page_url = next_page_url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setPrev_page_url(Object prev_page_url) {
        this.prev_page_url = prev_page_url;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * One record in the page. Its identifiers are Strings, while FileBean keeps id, record_id and
     * user_id as ints, so comparing DataBean.record_id with FileBean.record_id needs a conversion
     * between the two types.
     */
    public static class DataBean {
        /**
         * article, file and incentive are nested objects that stay null when not set, so readers
         * must null-check them before reading their fields.
         */
        private ArticleBean article;
        private String content;
        /**
         * A long, so a value past the int range is kept without overflow; this class does not fix
         * its unit.
         */
        private long created_at;
        private FileBean file;
        /**
         * Wildcard element type: entries come back as unknown objects and must be cast by the
         * reader; the same holds for login.
         */
        private List<?> forward;
        private String group_avatar;
        private String group_name;
        private String id;
        private IncentiveBean incentive;
        /**
         * is_read and is_revoke are int flags rather than booleans, so any value, not just 0 or 1,
         * is accepted and kept.
         */
        private int is_read;
        private int is_revoke;
        private List<?> login;
        /**
         * Plain int with no check against MsgType; no code here maps it to an enum constant, so
         * that mapping belongs to callers.
         */
        private int msg_type;
        private String receiver_id;
        private String record_id;
        private int talk_type;
        private String user_id;
        private String username;
        private String avatar;

        public void setArticle(ArticleBean article) {
            this.article = article;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setFile(FileBean file) {
            this.file = file;
        }

        public void setForward(List<?> forward) {
            this.forward = forward;
        }

        public void setGroup_avatar(String group_avatar) {
            this.group_avatar = group_avatar;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIncentive(IncentiveBean incentive) {
            this.incentive = incentive;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public void setIs_revoke(int is_revoke) {
            this.is_revoke = is_revoke;
        }

        public void setLogin(List<?> login) {
            this.login = login;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public void setReceiver_id(String receiver_id) {
            this.receiver_id = receiver_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public void setTalk_type(int talk_type) {
            this.talk_type = talk_type;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public ArticleBean getArticle() {
            return article;
        }

        public String getContent() {
            return content;
        }

        public long getCreated_at() {
            return created_at;
        }

        public FileBean getFile() {
            return file;
        }

        public List<?> getForward() {
            return forward;
        }

        public String getGroup_avatar() {
            return group_avatar;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getId() {
            return id;
        }

        public IncentiveBean getIncentive() {
            return incentive;
        }

        public int getIs_read() {
            return is_read;
        }

        public int getIs_revoke() {
            return is_revoke;
        }

        public List<?> getLogin() {
            return login;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public String getReceiver_id() {
            return receiver_id;
        }

        public String getRecord_id() {
            return record_id;
        }

        public int getTalk_type() {
            return talk_type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Nested data with its own record_id String, held apart from the enclosing DataBean's
         * record_id; nothing keeps the two equal.
         */
        public static class ArticleBean {
            private String cms_id;
            private String img;
            private String record_id;
            private String title;

            public String getCms_id() {
                return cms_id;
            }

            public String getImg() {
                return img;
            }

            public String getRecord_id() {
                return record_id;
            }

            public String getTitle() {
                return title;
            }

            public void setCms_id(String cms_id) {
                this.cms_id = cms_id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Same shape as ArticleBean except that activity_class_id takes the place of cms_id; as
         * there, all fields are Strings that stay null until set.
         */
        public static class IncentiveBean {
            private String activity_class_id;
            private String img;
            private String record_id;
            private String title;

            public String getActivity_class_id() {
                return activity_class_id;
            }

            public String getImg() {
                return img;
            }

            public String getRecord_id() {
                return record_id;
            }

            public String getTitle() {
                return title;
            }

            public void setActivity_class_id(String activity_class_id) {
                this.activity_class_id = activity_class_id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Nested file data. file_size is a String, so any size arithmetic needs parsing first,
         * while file_source, file_type, save_type and the ids are ints that read 0 when unset.
         */
        public static class FileBean {

            private String file_size;
            private int file_source;
            private String file_suffix;
            private int file_type;
            private String file_url;
            private int id;
            private String original_name;
            private int record_id;
            private String save_dir;
            private int save_type;
            private int user_id;

            public String getFile_size() {
                return file_size;
            }

            public int getFile_source() {
                return file_source;
            }

            public String getFile_suffix() {
                return file_suffix;
            }

            public int getFile_type() {
                return file_type;
            }

            public String getFile_url() {
                return file_url;
            }

            public int getId() {
                return id;
            }

            public String getOriginal_name() {
                return original_name;
            }

            public int getRecord_id() {
                return record_id;
            }

            public String getSave_dir() {
                return save_dir;
            }

            public int getSave_type() {
                return save_type;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setFile_size(String file_size) {
                this.file_size = file_size;
            }

            public void setFile_source(int file_source) {
                this.file_source = file_source;
            }

            public void setFile_suffix(String file_suffix) {
                this.file_suffix = file_suffix;
            }

            public void setFile_type(int file_type) {
                this.file_type = file_type;
            }

            public void setFile_url(String file_url) {
                this.file_url = file_url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOriginal_name(String original_name) {
                this.original_name = original_name;
            }

            public void setRecord_id(int record_id) {
                this.record_id = record_id;
            }

            public void setSave_dir(String save_dir) {
                this.save_dir = save_dir;
            }

            public void setSave_type(int save_type) {
                this.save_type = save_type;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }
}
