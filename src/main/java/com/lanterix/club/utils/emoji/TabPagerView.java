/*
 * Lays out a ViewPager above a row of tab views, with both driven by a BaseTabsAdapter. The
 * constructor inflates the centre layout and registers a page listener that marks the tab matching
 * the selected page. setAdapter attaches the adapter to the pager, has it reload its data, then
 * rebuilds the tab row from the adapter's tab list. Tab clicks report their index to
 * TabsActionCallback but do not move the pager themselves. The adapter keeps removed page holders
 * in per-type pools and reuses them when pages are created again.
 */
package com.lanterix.club.utils.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanterix.club.R;

import java.util.ArrayList;
import java.util.List;

public class TabPagerView extends RelativeLayout implements View.OnClickListener {

    private ViewPager mPager;
    private ViewGroup mTabsContainer;
    private ViewGroup mTabsInnerContainer;

    private BaseTabsAdapter mAdapter;
    private TabsActionCallback mActionCallback;

    public TabPagerView(Context context) {
        this(context, null);
    }

    public TabPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCenter();
    }

    /**
     * Returns the list built by the last updateTabsView call. It is null until an adapter has been
     * set.
     */
    public static List<View> getTabViews(TabPagerView view) {
        return view.tabViews;
    }

    public ViewGroup getPager() {
        return mPager;
    }

    /**
     * Pages are TabPagerHolder objects rather than views. instantiateItem returns the holder, and
     * isViewFromObject matches a view against the holder's itemView.
     */
    public static abstract class BaseTabsAdapter extends PagerAdapter {

        protected final Context mContext;

        public BaseTabsAdapter(Context context) {
            mContext = context;
        }

        /**
         * Inflated tab views are kept here and reused. The list only grows, and getTabs exposes
         * just the first getCount entries.
         */
        protected final List<View> tabs = new ArrayList<>();

        public abstract void updateDatas();

        public abstract TabPagerHolder createItemHolder(ViewGroup container, int position);

        public abstract void onHolderBind(ViewGroup container, int position, TabPagerHolder holder);

        public final void onDatasUpdate() {
            updateDatas();
        }

        /**
         * Pools of detached holders, keyed by view type.
         */
        private final SparseArray<List<TabPagerHolder>> mRecycerPagerHolders = new SparseArray<>();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Takes the first pooled holder of this position's view type, or creates a new one if that
         * pool is empty. Either way the caller still binds it.
         */
        private final TabPagerHolder getItemHolder(ViewGroup container, int position) {
            int viewType = getItemViewType(position);
            List<TabPagerHolder> pagerHolders = mRecycerPagerHolders.get(viewType);
            if (pagerHolders == null) {
                pagerHolders = new ArrayList<>();
                mRecycerPagerHolders.put(viewType, pagerHolders);
            }
            TabPagerHolder pager = pagerHolders.size() > 0 ? pagerHolders.remove(0) : null;
            return pager == null ? createItemHolder(container, position) : pager;
        }

        private final TabPagerHolder recycleItemHolder(TabPagerHolder holder) {
            int viewType = holder.viewType;
            List<TabPagerHolder> pagerHolders = mRecycerPagerHolders.get(viewType);
            // An empty pool list is swapped for a new one, so the holder is always added to the
            // list stored in the map.
            if (pagerHolders == null || pagerHolders.isEmpty()) {
                pagerHolders = new ArrayList<>();
                mRecycerPagerHolders.put(viewType, pagerHolders);
            }
            pagerHolders.add(holder);
            return holder;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            TabPagerHolder holder = (TabPagerHolder) object;
            // The view is detached before pooling, so a later instantiateItem sees no parent and
            // adds it back.
            container.removeView(holder.getItemView());
            recycleItemHolder(holder);
        }

        public List<View> getTabs() {
            updateTabs();
            // Returns a view over the first getCount tabs. For example, with 5 inflated tabs and a
            // count of 3, the first three are returned.
            return tabs.subList(0, getCount());
        }

        public void updateTabs() {
            while (tabs.size() < getCount()) {
                // Inflating with a null root applies no layout params from the XML root.
                // updateTabsView supplies LinearLayout params when it adds the tab.
                View tab = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_badge_layout, null);
                tabs.add(tab);
            }
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TabPagerHolder holder = getItemHolder(container, position);
            onHolderBind(container, position, holder);
            // The view is added only when it has no parent, because Android throws if a view that
            // already has a parent is added again.
            if (null != holder && null != holder.itemView && holder.itemView.getParent() == null) {
                container.addView(holder.itemView);
            }
            return holder;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == ((TabPagerHolder) object).getItemView();
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position,@NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }

        protected TabsActionCallback mActionCallback;

        public void setActionCallback(TabsActionCallback actionCallback) {
            mActionCallback = actionCallback;
        }

    }

    /**
     * Holds one page view together with the view type used to pool it, plus an optional bound
     * item.
     */
    public static abstract class TabPagerHolder<T> {

        public final int viewType;
        public T item;
        public void setItem(T item) { this.item = item;}
        public T getItem() { return item;}

        protected final Context context;
        protected final View itemView;

        public TabPagerHolder(int viewType, Context context, View itemView) {
            this.context = context;
            this.viewType = viewType;
            this.itemView = itemView;
        }

        public View getItemView() {
            return itemView;
        }
    }

    public interface TabsActionCallback {
        void onTabChanged(int position);
    }

    public void addOnPageChangeListener() {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selects only the tab whose index equals the new page and clears all the others.
                if (getTabViews(TabPagerView.this) != null) {
                    int tabCount = getTabViews(TabPagerView.this).size();
                    for (int i = 0; i < tabCount; i++) {
                        View childTab = getTabViews(TabPagerView.this).get(i);
                        childTab.setSelected(i == position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Inflates the layout into this view and looks up the pager and tab containers by id. Every
     * later method relies on these fields, so the layout must contain all three ids.
     */
    public TabPagerView init(int layoutID){
        LayoutInflater.from(getContext()).inflate(layoutID, this, true);
        mPager = findViewById(R.id.layout_viewpager);
        mTabsContainer = findViewById(R.id.layout_bottom_tab);
        mTabsInnerContainer = findViewById(R.id.layout_bottom_tab_inner);
        return this;
    }

    public TabPagerView initCenter(){
        init(R.layout.layout_tabbar_center);
        // The listener is registered only after init, because addOnPageChangeListener uses mPager.
        addOnPageChangeListener();
        return this;
    }

    private void updateTabsView() {
        if (mAdapter == null) {
            return;
        }
        // The inner row is emptied first. Tab views are reused between calls, and a view that
        // still has a parent cannot be added again.
        mTabsInnerContainer.removeAllViews();
        tabViews = mAdapter.getTabs();
        int curTab = mPager.getCurrentItem();
        boolean visible = false;
        int tabsCount = tabViews != null ? tabViews.size() : 0;
        for (int i = 0; i < tabsCount; i++) {
            View tabView = tabViews.get(i);
            if (tabView != null) {
                // A zero width with weight 1 gives every slot an equal share of the row.
                LinearLayout.LayoutParams layoutParams = new
                        LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                mTabsInnerContainer.addView(tabView, layoutParams);
                tabView.setOnClickListener(this);
                tabView.setSelected(curTab == i);
                visible = true;
            } else {
                // A null tab gets a blank one-pixel-high spacer, so the tabs after it keep their
                // positions.
                LinearLayout.LayoutParams layoutParams = new
                        LinearLayout.LayoutParams(0,
                        1, 1);
                mTabsInnerContainer.addView(new View(getContext()), layoutParams);
            }
        }
        // The row is hidden when no real tab was added, for example when the adapter count is 0.
        setTabsVisibility(visible);
    }

    private List<View> tabViews;

    @Override
    public void onClick(View view) {
        // Tabs are matched by identity, and the callback receives the clicked tab's index.
        if (mActionCallback != null && tabViews != null) {
            for (int i = 0; i < tabViews.size(); i++) {
                View tabView = tabViews.get(i);
                if (tabView == view) {
                    mActionCallback.onTabChanged(i);
                }
            }
        }
    }

    public void setActionCallback(TabsActionCallback actionCallback) {
        mActionCallback = actionCallback;
        // The callback is forwarded to the adapter as well, so it reaches the adapter whether it
        // is set before or after setAdapter.
        if (mAdapter != null) {
            mAdapter.setActionCallback(actionCallback);
        }
    }

    public void setAdapter(BaseTabsAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // The order matters here: the callback goes to the adapter, the pager gets the adapter,
        // the data reloads, and only then are tabs built from the updated getCount.
        mAdapter = adapter;
        mAdapter.setActionCallback(mActionCallback);
        mPager.setAdapter(adapter);
        mAdapter.onDatasUpdate();
        updateTabsView();
    }

    public void setCurrentItem(int item) {
        // A change of page fires onPageSelected, which updates which tab is selected.
        mPager.setCurrentItem(item);
    }

    public void setTabsVisibility(boolean visibility) {
        // Only the inner container's visibility changes; mTabsContainer is left as it is.
        mTabsInnerContainer.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPager.addOnPageChangeListener(listener);
    }

}
