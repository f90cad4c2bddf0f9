/*
 * Names a group of picked media: a string name paired with a list of LocalMedia items from the
 * picture picker library. Both values are set through the constructor and can be replaced through
 * setters.
 */
package com.lanterix.club.mvvm.entity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class ImageModel {

    private String name;
    private ArrayList<LocalMedia> localMedia;

    public ImageModel(String name, ArrayList<LocalMedia> localMedia) {
        this.name = name;
        this.localMedia = localMedia;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this model.
     */
    public ArrayList<LocalMedia> getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(ArrayList<LocalMedia> localMedia) {
        this.localMedia = localMedia;
    }


}
