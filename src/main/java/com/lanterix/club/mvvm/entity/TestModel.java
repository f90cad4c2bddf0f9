/*
 * Bundles a JSON string, an Image value and an int position, all supplied through the only
 * constructor and each replaceable later through its setter.
 */
package com.lanterix.club.mvvm.entity;

public class TestModel {

    private Image image;
    private String json;
    private int position;

    public Image getImage() {
        return image;
    }

    public String getJson() {
        return json;
    }

    public int getPosition() {
        return position;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * No no-argument constructor exists, so every instance must be created with all three values;
     * nothing here rejects null for json or image.
     */
    public TestModel(String json, Image image, int position) {
        this.json = json;
        this.image = image;
        this.position = position;
    }
}
