/*
 * Serializable exchange result: counts items, total and point, plus a list of SkuListBean rows.
 * Each row describes one sku with goods ids, prices in points, stock, limits, images and
 * timestamps. All members are plain getters and setters with no checks, and the nested bean is
 * Serializable too, so the whole object can travel through Java serialization.
 */
package com.lanterix.club.mvvm.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ConvertEntity implements Serializable {

    /**
     * The three counts are ints and read as 0 when never set.
     */
    private int items;
    private int total;
    private int point;
    /**
     * Null until set; iterate only after a null check.
     */
    private List<SkuListBean> sku_list;

    public int getItems() {
        return items;
    }

    public void setItems(int items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public List<SkuListBean> getSku_list() {
        return sku_list;
    }

    public void setSku_list(List<SkuListBean> sku_list) {
        this.sku_list = sku_list;
    }

    /**
     * Static nested, so rows can be built without a ConvertEntity instance.
     */
    public static class SkuListBean implements Serializable {

        private int sku_id;
        private int category_id;
        private int goods_id;
        private int exchange_id;
        private String name;
        private String image;
        /**
         * max_can_buy is a string while limit_num is an int, so comparing the two needs a parse
         * first.
         */
        private String max_can_buy;
        private String goods_image;
        /**
         * price, point and goods_point are BigDecimal, which keeps exact decimal values. Compare
         * them with compareTo: equals also compares scale, so 1.0 and 1.00 are unequal under
         * equals but equal under compareTo.
         */
        private BigDecimal price;
        private BigDecimal point;
        private String goods_content;
        /**
         * sale_num and goods_stock are ints and read as 0 when missing, which cannot be told apart
         * from a real zero.
         */
        private int sale_num;
        private String main_image;
        private String keywords;
        private int sort;
        private int state;
        private int goods_state;
        /**
         * The only long field; a count above 2147483647 fits here but not in the int fields.
         */
        private long num;
        private BigDecimal goods_point;
        private String introduction;
        private int limit_num;
        private String unit;
        /**
         * Timestamps stay as raw strings; nothing parses or orders them.
         */
        private String created_at;
        private String updated_at;
        /**
         * Typed as Object, so it holds whatever value was set and is null when none was.
         */
        private Object deleted_at;
        private int goods_stock;

        public int getSku_id() {
            return sku_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getExchange_id() {
            return exchange_id;
        }

        public void setExchange_id(int exchange_id) {
            this.exchange_id = exchange_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMax_can_buy() {
            return max_can_buy;
        }

        public void setMax_can_buy(String max_can_buy) {
            this.max_can_buy = max_can_buy;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public BigDecimal getPoint() {
            return point;
        }

        public void setPoint(BigDecimal point) {
            this.point = point;
        }

        public String getGoods_content() {
            return goods_content;
        }

        public void setGoods_content(String goods_content) {
            this.goods_content = goods_content;
        }

        public int getSale_num() {
            return sale_num;
        }

        public void setSale_num(int sale_num) {
            this.sale_num = sale_num;
        }

        public String getMain_image() {
            return main_image;
        }

        public void setMain_image(String main_image) {
            this.main_image = main_image;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getGoods_state() {
            return goods_state;
        }

        public void setGoods_state(int goods_state) {
            this.goods_state = goods_state;
        }

        /**
         * Assigning the result to an int needs a cast, which wraps values above 2147483647.
         */
        public long getNum() {
            return num;
        }

        public void setNum(long num) {
            this.num = num;
        }

        public BigDecimal getGoods_point() {
            return goods_point;
        }

        public void setGoods_point(BigDecimal goods_point) {
            this.goods_point = goods_point;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getLimit_num() {
            return limit_num;
        }

        public void setLimit_num(int limit_num) {
            this.limit_num = limit_num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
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

        public Object getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(Object deleted_at) {
            this.deleted_at = deleted_at;
        }

        public int getGoods_stock() {
            return goods_stock;
        }

        public void setGoods_stock(int goods_stock) {
            this.goods_stock = goods_stock;
        }
    }
}
