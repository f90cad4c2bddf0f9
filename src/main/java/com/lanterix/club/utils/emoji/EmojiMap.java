/*
 * Defines the fixed set of face emoji, a lookup from text key to emoji, and the paged list used to
 * fill emoji grids. Each EMOJI constant pairs a text token with a drawable resource and a GIF
 * flag, and can hold a softly referenced GifDrawable. initFaceEmoji builds the display order and
 * pads it with EMOJI_EMPTY to whole pages of EMOJI_PAGE_COUNT. The static block indexes that list
 * by key once at class load, and getFaceEmoji hands out a fresh copy on each call.
 */
package com.lanterix.club.utils.emoji;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.lanterix.club.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class EmojiMap {

    /**
     * Number of emoji cells per page; both the padding in initFaceEmoji and the grid's cell count
     * derive from it.
     */
    public static final int EMOJI_PAGE_COUNT = 20;

    /**
     * For each constant, emojiName holds the text token and emojiKey the lookup key; for every
     * face the two are the same string.
     */
    public enum EMOJI {

        EMOJI_FACE_1000_1("{:1000_1:}", R.drawable.emot_1000_1, false),
        EMOJI_FACE_1000_2("{:1000_2:}", R.drawable.emot_1000_2, false),
        EMOJI_FACE_1000_3("{:1000_3:}", R.drawable.emot_1000_3, false),
        EMOJI_FACE_1000_4("{:1000_4:}", R.drawable.emot_1000_4, false),
        EMOJI_FACE_1000_5("{:1000_5:}", R.drawable.emot_1000_5, false),
        EMOJI_FACE_1000_6("{:1000_6:}", R.drawable.emot_1000_6, false),
        EMOJI_FACE_1000_7("{:1000_7:}", R.drawable.emot_1000_7, false),
        EMOJI_FACE_1000_8("{:1000_8:}", R.drawable.emot_1000_8, false),
        EMOJI_FACE_1000_9("{:1000_9:}", R.drawable.emot_1000_9, false),
        EMOJI_FACE_1000_10("{:1000_10:}", R.drawable.emot_1000_10, false),
        EMOJI_FACE_1000_11("{:1000_11:}", R.drawable.emot_1000_11, false),
        EMOJI_FACE_1000_12("{:1000_12:}", R.drawable.emot_1000_12, false),
        EMOJI_FACE_1000_13("{:1000_13:}", R.drawable.emot_1000_13, false),
        EMOJI_FACE_1000_14("{:1000_14:}", R.drawable.emot_1000_14, false),
        EMOJI_FACE_1000_15("{:1000_15:}", R.drawable.emot_1000_15, false),
        EMOJI_FACE_1000_16("{:1000_16:}", R.drawable.emot_1000_16, false),
        EMOJI_FACE_1000_17("{:1000_17:}", R.drawable.emot_1000_17, false),
        EMOJI_FACE_1000_18("{:1000_18:}", R.drawable.emot_1000_18, false),
        EMOJI_FACE_1000_19("{:1000_19:}", R.drawable.emot_1000_19, false),
        EMOJI_FACE_1000_20("{:1000_20:}", R.drawable.emot_1000_20, false),
        EMOJI_FACE_1000_21("{:1000_21:}", R.drawable.emot_1000_21, false),
        EMOJI_FACE_1000_22("{:1000_22:}", R.drawable.emot_1000_22, false),
        EMOJI_FACE_1000_23("{:1000_23:}", R.drawable.emot_1000_23, false),
        EMOJI_FACE_1000_24("{:1000_24:}", R.drawable.emot_1000_24, false),
        EMOJI_FACE_1000_25("{:1000_25:}", R.drawable.emot_1000_25, false),
        EMOJI_FACE_1000_26("{:1000_26:}", R.drawable.emot_1000_26, false),
        EMOJI_FACE_1000_27("{:1000_27:}", R.drawable.emot_1000_27, false),
        EMOJI_FACE_1000_28("{:1000_28:}", R.drawable.emot_1000_28, false),
        EMOJI_FACE_1000_29("{:1000_29:}", R.drawable.emot_1000_29, false),
        EMOJI_FACE_1000_30("{:1000_30:}", R.drawable.emot_1000_30, false),
        EMOJI_FACE_1000_31("{:1000_31:}", R.drawable.emot_1000_31, false),
        EMOJI_FACE_1000_32("{:1000_32:}", R.drawable.emot_1000_32, false),
        EMOJI_FACE_1000_33("{:1000_33:}", R.drawable.emot_1000_33, false),
        EMOJI_FACE_1000_34("{:1000_34:}", R.drawable.emot_1000_34, false),
        EMOJI_FACE_1000_35("{:1000_35:}", R.drawable.emot_1000_35, false),
        EMOJI_FACE_1000_36("{:1000_36:}", R.drawable.emot_1000_36, false),
        EMOJI_FACE_1000_37("{:1000_37:}", R.drawable.emot_1000_37, false),
        EMOJI_FACE_1000_38("{:1000_38:}", R.drawable.emot_1000_38, false),
        EMOJI_FACE_1000_39("{:1000_39:}", R.drawable.emot_1000_39, false),
        EMOJI_FACE_1000_40("{:1000_40:}", R.drawable.emot_1000_40, false),
        EMOJI_FACE_1000_41("{:1000_41:}", R.drawable.emot_1000_41, false),
        EMOJI_FACE_1000_42("{:1000_42:}", R.drawable.emot_1000_42, false),
        EMOJI_FACE_1000_43("{:1000_43:}", R.drawable.emot_1000_43, false),
        EMOJI_FACE_1000_44("{:1000_44:}", R.drawable.emot_1000_44, false),

        /**
         * Padding entry with an empty name and the key "empty", so it sits in the lookup under
         * that key and never matches a face token.
         */
        EMOJI_EMPTY("", "empty", R.drawable.emot_empty, false),

        ;

        public final String emojiName;
        public final String emojiKey;
        public final int emojiResId;
        public final boolean isGif;

        /**
         * This two-argument form marks the emoji as a GIF; none of the constants above use it.
         */
        EMOJI(String emojiComplexTextRegex, int resName) {
            this(emojiComplexTextRegex, resName, true);
        }

        /**
         * Uses the text token as both the name and the key.
         */
        EMOJI(String emojiComplexTextRegex, int emojiResId, boolean isGif) {
            this(emojiComplexTextRegex, emojiComplexTextRegex, emojiResId, isGif);
        }

        EMOJI(String emojiComplexTextRegex, String emojiKey, int resId, boolean isGif) {
            this.emojiResId = resId;
            this.emojiName = emojiComplexTextRegex;
            this.emojiKey = emojiKey;
            this.isGif = isGif;
        }

        /**
         * Each constant is a single shared instance, so a drawable set here is seen by every user
         * of that emoji. The soft reference lets the garbage collector drop the drawable under
         * memory pressure.
         */
        public void setDrawable(GifDrawable drawable) {
            softDrawable = new SoftReference<GifDrawable>(drawable);
        }

        /**
         * Returns null when nothing was set or the drawable has been collected, so callers must be
         * ready to load it again.
         */
        public GifDrawable getDrawable() {
            return softDrawable != null ? softDrawable.get() : null;
        }

        private SoftReference<GifDrawable> softDrawable;
    }

    /**
     * Sorted by emojiKey and filled only by the static block below.
     */
    private static final TreeMap<String, EMOJI> emojiFaceMaps = new TreeMap<String, EMOJI>();

    static {
        // EMOJI_EMPTY appears 16 times in the padded list, but every copy shares the key "empty",
        // so the map holds it once. The 44 faces plus that key give 45 entries.
        List<EMOJI> tmpList = initFaceEmoji();
        List<EMOJI> list = new ArrayList<EMOJI>();
        list.addAll(tmpList);
        for (EMOJI e : list) {
            emojiFaceMaps.put(e.emojiKey, e);
        }
    }

    /**
     * Returns null for any key that is not in the map. A null key throws NullPointerException, as
     * a naturally ordered TreeMap does.
     */
    public static EMOJI getEmoji(String faceKey) {
        return emojiFaceMaps.get(faceKey);
    }

    /**
     * Returns a new list on each call, so a caller may change it without affecting other callers
     * or the lookup map.
     */
    public static final ArrayList<EMOJI> getFaceEmoji() {
        List<EMOJI> tmpList = initFaceEmoji();
        ArrayList<EMOJI> list = new ArrayList<EMOJI>();
        list.addAll(tmpList);
        return list;
    }

    /**
     * Lists the 44 faces in display order, which differs from their numbering, then pads the list.
     */
    private static List<EMOJI> initFaceEmoji() {
        List<EMOJI> list = new ArrayList<EMOJI>();
        list.add(EMOJI.EMOJI_FACE_1000_43);
        list.add(EMOJI.EMOJI_FACE_1000_42);
        list.add(EMOJI.EMOJI_FACE_1000_44);
        list.add(EMOJI.EMOJI_FACE_1000_28);
        list.add(EMOJI.EMOJI_FACE_1000_32);
        list.add(EMOJI.EMOJI_FACE_1000_20);
        list.add(EMOJI.EMOJI_FACE_1000_12);
        list.add(EMOJI.EMOJI_FACE_1000_14);
        list.add(EMOJI.EMOJI_FACE_1000_8);
        list.add(EMOJI.EMOJI_FACE_1000_33);
        list.add(EMOJI.EMOJI_FACE_1000_27);
        list.add(EMOJI.EMOJI_FACE_1000_16);
        list.add(EMOJI.EMOJI_FACE_1000_31);
        list.add(EMOJI.EMOJI_FACE_1000_39);
        list.add(EMOJI.EMOJI_FACE_1000_35);
        list.add(EMOJI.EMOJI_FACE_1000_30);
        list.add(EMOJI.EMOJI_FACE_1000_6);
        list.add(EMOJI.EMOJI_FACE_1000_17);
        list.add(EMOJI.EMOJI_FACE_1000_3);
        list.add(EMOJI.EMOJI_FACE_1000_23);
        list.add(EMOJI.EMOJI_FACE_1000_11);
        list.add(EMOJI.EMOJI_FACE_1000_18);
        list.add(EMOJI.EMOJI_FACE_1000_24);
        list.add(EMOJI.EMOJI_FACE_1000_29);
        list.add(EMOJI.EMOJI_FACE_1000_7);
        list.add(EMOJI.EMOJI_FACE_1000_19);
        list.add(EMOJI.EMOJI_FACE_1000_26);
        list.add(EMOJI.EMOJI_FACE_1000_15);
        list.add(EMOJI.EMOJI_FACE_1000_9);
        list.add(EMOJI.EMOJI_FACE_1000_25);
        list.add(EMOJI.EMOJI_FACE_1000_34);
        list.add(EMOJI.EMOJI_FACE_1000_4);
        list.add(EMOJI.EMOJI_FACE_1000_37);
        list.add(EMOJI.EMOJI_FACE_1000_2);
        list.add(EMOJI.EMOJI_FACE_1000_22);
        list.add(EMOJI.EMOJI_FACE_1000_38);
        list.add(EMOJI.EMOJI_FACE_1000_36);
        list.add(EMOJI.EMOJI_FACE_1000_21);
        list.add(EMOJI.EMOJI_FACE_1000_13);
        list.add(EMOJI.EMOJI_FACE_1000_5);
        list.add(EMOJI.EMOJI_FACE_1000_10);
        list.add(EMOJI.EMOJI_FACE_1000_1);
        list.add(EMOJI.EMOJI_FACE_1000_40);
        list.add(EMOJI.EMOJI_FACE_1000_41);
        int count = list.size();
        // Pads to a multiple of EMOJI_PAGE_COUNT. With 44 faces, 44 % 20 = 4, so 16 EMOJI_EMPTY
        // entries follow, giving 60 items, or three full pages. A count already divisible by 20,
        // including 0, adds nothing.
        while (count % EMOJI_PAGE_COUNT != 0) {
            list.add(EMOJI.EMOJI_EMPTY);
            count++;
        }
        return list;
    }

}
