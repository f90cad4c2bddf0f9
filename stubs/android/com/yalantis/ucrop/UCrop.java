// Stand-in for uCrop (com.yalantis.ucrop): only the crop request code the app reads.
package com.yalantis.ucrop;

public class UCrop {
    public static final int REQUEST_CROP = 69;
}
