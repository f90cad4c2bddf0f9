/*
 * Holds one order's details as a mutable record: order identity and status, the goods and point
 * amounts involved, the recipient's contact and address, and delivery information, each read and
 * written through a plain getter and setter pair. No method checks or converts a value. Whatever a
 * caller sets is exactly what the matching getter later returns, including null for the String and
 * Object fields.
 */
package com.lanterix.club.mvvm.entity;

/**
 * No constructor is declared, so Java supplies the public no-argument one. Every int field starts
 * at 0, the long at 0L and each reference at null until a setter runs, so an unset order_id reads
 * back as 0 rather than as missing.
 */
public class OrderDetailsEntity {

    private int order_id;
    private String order_sn;
    /**
     * order_status and delivery_status are bare ints with no mapping here, and
     * delivery_status_name is stored on its own, so setting a status never updates its name and
     * the two can disagree.
     */
    private int order_status;
    private int goods_id;
    private int num;
    /**
     * point is an int while goods_point below is a String; the class never compares or converts
     * them, so arithmetic on goods_point needs the caller to parse it and to handle null or
     * non-numeric text.
     */
    private int point;
    private int user_id;
    private String delivery_code;
    private String consignee;
    private String tel;
    private String post_code;
    private String province;
    private String city;
    private String country;
    private String address;
    private int delivery_status;
    /**
     * updated_at and created_at are kept as raw strings with no parsing, unlike order_time below,
     * which is a long.
     */
    private String updated_at;
    private String created_at;
    private int exchange_id;
    private String delivery_type;
    private String goods_name;
    private String goods_point;
    private String goods_image;
    /**
     * delivery_price and price are Strings, so a total needs parsing first; joining "5" and "2"
     * with + gives "52", not 7.
     */
    private String delivery_price;
    private String price;
    private String delivery_type_name;
    private String delivery_status_name;
    /**
     * Typed as Object, so any value can be stored; a reader must check the runtime type before
     * casting, since a wrong cast throws ClassCastException.
     */
    private Object sku_price;
    /**
     * delivery_time is an int, capped at 2,147,483,647, while order_time below is a long; copying
     * order_time into delivery_time needs an explicit cast that drops the high bits of larger
     * values.
     */
    private int delivery_time;
    private long order_time;

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getNum() {
        return num;
    }

    public int getPoint() {
        return point;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getDelivery_code() {
        return delivery_code;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTel() {
        return tel;
    }

    public String getPost_code() {
        return post_code;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }

    public int getDelivery_status() {
        return delivery_status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getExchange_id() {
        return exchange_id;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_point() {
        return goods_point;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getDelivery_price() {
        return delivery_price;
    }

    public String getPrice() {
        return price;
    }

    public String getDelivery_type_name() {
        return delivery_type_name;
    }

    public String getDelivery_status_name() {
        return delivery_status_name;
    }

    /**
     * Returns the stored reference itself, so changes made to a mutable object reached through it
     * are also seen through this entity.
     */
    public Object getSku_price() {
        return sku_price;
    }

    public int getDelivery_time() {
        return delivery_time;
    }

    public long getOrder_time() {
        return order_time;
    }

    /**
     * Each setter stores its argument as given with no range or null check; for example setNum(-1)
     * makes getNum() return -1.
     */
    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setDelivery_code(String delivery_code) {
        this.delivery_code = delivery_code;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDelivery_status(int delivery_status) {
        this.delivery_status = delivery_status;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setExchange_id(int exchange_id) {
        this.exchange_id = exchange_id;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_point(String goods_point) {
        this.goods_point = goods_point;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setDelivery_price(String delivery_price) {
        this.delivery_price = delivery_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDelivery_type_name(String delivery_type_name) {
        this.delivery_type_name = delivery_type_name;
    }

    public void setDelivery_status_name(String delivery_status_name) {
        this.delivery_status_name = delivery_status_name;
    }

    public void setSku_price(Object sku_price) {
        this.sku_price = sku_price;
    }

    public void setDelivery_time(int delivery_time) {
        this.delivery_time = delivery_time;
    }

    /**
     * Takes a long, so an int argument widens without loss.
     */
    public void setOrder_time(long order_time) {
        this.order_time = order_time;
    }
}
