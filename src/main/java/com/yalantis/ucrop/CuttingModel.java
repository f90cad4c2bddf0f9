package com.yalantis.ucrop;

/**
 * One crop option as CuttingAdapter shows it: its icon, its label, and whether it is the chosen one.
 */
public class CuttingModel {
    private final int img;
    private final String name;
    private final boolean open;

    public CuttingModel(int img, String name, boolean open) {
        this.img = img;
        this.name = name;
        this.open = open;
    }

    /** The icon's drawable resource. */
    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public boolean isOpen() {
        return open;
    }
}
