/*
 * Splits the face emoji list into pages of twenty and serves each page to the pager as an emoji
 * grid holder, handing every page the same click callback. updateDatas builds the page list, and
 * getCount and onHolderBind read from it.
 */
package com.lanterix.club.utils.emoji;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TabPMEmojiPagerAdapter extends TabPagerView.BaseTabsAdapter {

    private final List<List<EmojiMap.EMOJI>> mEmojiGroups = new ArrayList<>();

    private static final int ViewTypeEmojiPage = 1;

    private EmojiGridHoder.EmojiCallback mEmojiCallback;

    public TabPMEmojiPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public TabPagerView.TabPagerHolder createItemHolder(ViewGroup container, int position) {
        return new EmojiGridHoder(ViewTypeEmojiPage,mContext,container);
    }

    @Override
    public int getCount() {
        return mEmojiGroups.size();
    }

    @Override
    public void onHolderBind(ViewGroup container, int position, TabPagerView.TabPagerHolder holder) {
        ((EmojiGridHoder) holder).bind(mEmojiGroups.get(position), mEmojiCallback);
    }

    /**
     * Returns this so the callback can be chained onto construction. The callback reaches a page
     * only when that page is bound in onHolderBind.
     */
    public TabPMEmojiPagerAdapter setEmojiCallback(EmojiGridHoder.EmojiCallback callback) {
        mEmojiCallback = callback;notifyDataSetChanged();return this;
    }

    @Override
    public void updateDatas() {
        ArrayList<EmojiMap.EMOJI> faceEmoji = EmojiMap.getFaceEmoji();
        List<List<EmojiMap.EMOJI>> emojiGroups = new ArrayList<>();
        // emojis per page
        int count = 20;
        int start = 0;
        // For example, 45 emojis give the pages [0,20), [20,40) and [40,45). An empty list gives
        // no pages, so getCount is 0.
        while (start < faceEmoji.size()){
            int end = Math.min(start + count, faceEmoji.size());
            emojiGroups.add(faceEmoji.subList(start,end));
            start = end;
        }
        // The new page list is built fully before mEmojiGroups is cleared and refilled.
        mEmojiGroups.clear();
        mEmojiGroups.addAll(emojiGroups);
        notifyDataSetChanged();
    }

    /**
     * Every page reports the same type, so any pooled holder the base adapter hands back is an
     * EmojiGridHoder.
     */
    @Override
    public int getItemViewType(int position) {
        return ViewTypeEmojiPage;
    }

}
