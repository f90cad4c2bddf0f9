/*
 * Shows one page of emoji as a grid and reports taps to a callback. The constructor inflates the
 * page layout, stretches the GridView to the device width and attaches an EmojiGridAdapter. bind
 * then stores the callback and loads the page's emoji list into that adapter. The adapter always
 * shows EMOJI_PAGE_COUNT + 1 cells, and its last cell carries a null item drawn as a delete icon.
 * Each cell's EmojiHolder is kept in the view's tag, so recycled views and the shared click
 * listener can both find the cell's item.
 */
package com.lanterix.club.utils.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lanterix.club.R;
import com.lanterix.club.utils.PxUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiGridHoder extends TabPagerView.TabPagerHolder {

    /**
     * Receives the emoji of a tapped cell, and receives null from the delete cell.
     */
    public interface EmojiCallback {

        void inputEmoji(EmojiMap.EMOJI em);

        /**
         * Forwards to the wrapped callback until release clears it; after that, inputs are dropped
         * silently.
         */
        public static class EmojiAgent implements EmojiCallback {
            EmojiCallback emojiCallback;

            public EmojiAgent(EmojiCallback emotionCallback) {
                this.emojiCallback = emotionCallback;
            }

            @Override
            public void inputEmoji(EmojiMap.EMOJI em) {
                if (emojiCallback != null) {
                    emojiCallback.inputEmoji(em);
                }
            }

            public void release() {
                emojiCallback = null;
            }
        }
    }

    /**
     * Binds one grid cell. The constructor stores the holder as the inflated view's tag, which
     * getView and the click listener read back.
     */
    public class EmojiHolder {
        private EmojiMap.EMOJI item;
        private ImageView imageView;
        private View itemView;

        public EmojiHolder(ViewGroup parent) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false);
            imageView = itemView.findViewById(R.id.ivIcon);
            itemView.setTag(this);
        }

        public static EmojiMap.EMOJI getItem(EmojiHolder holder) {
            return holder.item;
        }

        public static View getItemView(EmojiHolder holder) {
            return holder.itemView;
        }

        /**
         * A null item marks the delete cell. Only non-GIF items set an image here; a GIF item sets
         * none, so the view keeps whatever it showed before.
         */
        public void bind(EmojiMap.EMOJI item) {
            this.item = item;
            if (null != item) {
                if (!item.isGif) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(item.emojiResId);
                }
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.drawable.emot_delete);
            }
        }
    }

    public class EmojiGridAdapter extends BaseAdapter {

        private final List<EmojiMap.EMOJI> emojiModes = new ArrayList<EmojiMap.EMOJI>();

        @Override
        public int getCount() {
            // The grid has one cell more than a page: with EMOJI_PAGE_COUNT at 20 it has 21 cells,
            // at positions 0 to 20.
            return (int) (EmojiMap.EMOJI_PAGE_COUNT + 1);
        }

        @Override
        public EmojiMap.EMOJI getItem(int position) {
            // Cells come from the list first, so a list longer than 20 would fill position 20 too.
            // With 15 items, positions 0–14 are emoji, 15–19 get EMOJI_EMPTY, and 20 returns null
            // for the delete cell.
            int size = emojiModes.size();
            if (position < size) {
                return emojiModes.get(position);
            } else if (position == getCount() - 1) {
                return null;
            } else {
                return EmojiMap.EMOJI.EMOJI_EMPTY;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * One listener serves every cell. It reads the holder from the clicked view's tag and
         * passes that holder's item, null for the delete cell, to the holder's current callback.
         */
        private View.OnClickListener mClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getEmojiCallback(EmojiGridHoder.this) != null) {
                    getEmojiCallback(EmojiGridHoder.this).inputEmoji(EmojiHolder.getItem((EmojiHolder) view.getTag()));
                }
            }
        };

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EmojiHolder holder;
            // A new view gets a new holder, while a recycled view reuses the holder stored in its
            // tag.
            if (null == convertView) {
                holder = new EmojiHolder(parent);
                convertView = EmojiHolder.getItemView(holder);
            } else {
                holder = (EmojiHolder) convertView.getTag();
            }
            holder.bind(getItem(position));
            convertView.setOnClickListener(mClick);
            return convertView;
        }


        /**
         * Replaces the list. A null argument leaves it empty, so every cell except the last shows
         * EMOJI_EMPTY.
         */
        public void update(List<EmojiMap.EMOJI> facEmoji) {
            emojiModes.clear();
            if (facEmoji != null)
                emojiModes.addAll(facEmoji);
            int len = emojiModes.size();
        }
    }

    private GridView emojiGrid;

    private EmojiGridAdapter subAdapter;
    private EmojiCallback mEmojiCallback;

    public static EmojiCallback getEmojiCallback(EmojiGridHoder holder) {
        return holder.mEmojiCallback;
    }

    public EmojiGridHoder(int type, Context context, ViewGroup parent) {
        super(type, context, LayoutInflater.from(context).inflate(R.layout.layout_emot_grid, parent, false));
        emojiGrid = itemView.findViewById(R.id.emoji_grid);
        // The grid spans the full device width in pixels.
        emojiGrid.getLayoutParams().width = PxUtils.getDeviceWidthInPixel();
        subAdapter = new EmojiGridAdapter();
        emojiGrid.setAdapter(subAdapter);
    }

    public void bind(List<EmojiMap.EMOJI> emojis, EmojiCallback emojiCallback) {
        this.mEmojiCallback = emojiCallback;
        subAdapter.update(emojis);
        // Setting the adapter again makes the grid rebuild its cells from the new list.
        emojiGrid.setAdapter(subAdapter);
    }

}
