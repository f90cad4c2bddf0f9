/*
 * Tests the store screens against the stub server. openStore starts a store page and waits for its
 * name, and storeId looks a store up by name. The tests cover the list's search and distances,
 * copying the link, the hours screen, claiming a coupon on the page, calling and navigating.
 * Location comes from CouponTest's helper, and close calls Api.closeAll after each test.
 */
package com.lanterix.club.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.lanterix.club.R;
import com.lanterix.club.im.Api;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.entity.CouponList;
import com.lanterix.club.mvvm.entity.DataXXX;
import com.lanterix.club.mvvm.ui.coupon.activity.StoreInfoActivity;
import com.lanterix.club.mvvm.ui.coupon.activity.StoreListActivity;
import com.lanterix.club.mvvm.ui.coupon.activity.StoreTimeActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A store's information, hours, call and navigation; the nearby store list. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @After
    public void close() {
        Api.closeAll();
    }

    /**
     * Waits until duration_text, which holds the store name, has text, so callers can read the
     * page straight away.
     */
    private static StoreInfoActivity openStore(String id) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StoreInfoActivity.class)
                .putExtra("store_id", id);
        StoreInfoActivity store = Api.open(StoreInfoActivity.class, intent);
        TextView name = store.findViewById(R.id.duration_text);
        Wait.until(() -> name.getText().length() > 0);
        return store;
    }

    /** The id of the store of that name, from the server. */
    static String storeId(String name) {
        // Searches by keyword without a token and needs an exact name match among the results; if
        // none matches, the test fails.
        for (JsonElement e : Api.call(null, "store/list", "keyword", name).getAsJsonObject("data").getAsJsonArray("data")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject().get("store_id").getAsString();
            }
        }
        throw new AssertionError("no store " + name);
    }

    @Test
    public void storeListIsSearchableAndOpensAStore() {
        Session.login(CouponTest.BUDI);
        StoreListActivity screen = Api.open(StoreListActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<DataXXX, ?> adapter = (BaseQuickAdapter<DataXXX, ?>) list.getAdapter();
        // Three stores come back before any position is known.
        Wait.until(() -> adapter.getData().size() == 3);
        // pulled again once the device knows where it is: each row tells its distance from there
        CouponTest.placeDeviceInJakarta(screen);
        // Calls onRefresh directly, as a pull would, after the location has been placed.
        screen.onRefresh(screen.findViewById(R.id.refreshLayout));
        // A distance other than "0" on the first row shows that the new position was used.
        Wait.until(() -> !"0".equals(adapter.getData().get(0).getDistance()));
        EditText search = screen.findViewById(R.id.search_input);
        // Searching "london" from the keyboard action leaves one store, whose row must open Club
        // Cafe Soho's page.
        search.setText("london");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> adapter.getData().size() == 1);
        Wait.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StoreInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(storeId("Club Cafe Soho"), next.getStringExtra("store_id"));
    }

    @Test
    public void aLongPressOnTheStoreLinkCopiesIt() {
        Session.login(CouponTest.BUDI);
        Application app = ApplicationProvider.getApplicationContext();
        // As in storeInfoCallsAndNavigates, the utility library is given this test's application
        // before the page opens.
        com.blankj.utilcode.util.Utils.init(app);
        StoreInfoActivity store = openStore(storeId("Club Cafe Kemang"));
        TextView link = store.findViewById(R.id.websiteText);
        assertTrue(link.getText().length() > 0);
        // The long press adds a popup as the decor view's last child, and the first row of its
        // list copies the link.
        link.performLongClick();
        Wait.settle(200);
        ViewGroup decor = (ViewGroup) store.getWindow().getDecorView();
        RecyclerView menu = decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.recyclerView);
        Wait.until(() -> menu.findViewHolderForAdapterPosition(0) != null);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must equal the link text.
        assertEquals(link.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void storeInfoShowsTheStoreAndItsHours() {
        Session.login(CouponTest.BUDI);
        StoreInfoActivity store = openStore(storeId("Club Cafe Kemang"));
        assertEquals("Club Cafe Kemang", ((TextView) store.findViewById(R.id.duration_text)).getText().toString());
        // The address parts are joined with no separator between them.
        assertEquals("Jl. Kemang Raya 10Jakarta SelatanDKI JakartaIndonesia", ((TextView) store.findViewById(R.id.detailSiteTv)).getText().toString());
        // The week-hours icon starts StoreTimeActivity, which must list seven days.
        store.findViewById(R.id.weekTimeListIv).performClick();
        Intent hours = shadowOf(store).getNextStartedActivity();
        assertEquals(StoreTimeActivity.class.getName(), hours.getComponent().getClassName());
        StoreTimeActivity time = Api.open(StoreTimeActivity.class, hours);
        RecyclerView days = time.findViewById(R.id.recyclerView);
        assertEquals(7, days.getAdapter().getItemCount());
    }

    @Test
    public void claimingOnTheStorePageRaisesThatRowOnly() {
        // Signs in as a user other than BUDI; both coupons must still be claimable for this user.
        Session.login("447700900123");
        StoreInfoActivity store = openStore(storeId("Club Cafe Kemang"));
        RecyclerView list = store.findViewById(R.id.recycler_view);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<CouponList, ?> coupons = (BaseQuickAdapter<CouponList, ?>) list.getAdapter();
        // Tapping toggleSaveLayout shows the store's coupons, and the wait needs a second row to
        // be bound.
        store.findViewById(R.id.toggleSaveLayout).performClick();
        Wait.until(() -> coupons.getData().size() > 1 && list.findViewHolderForAdapterPosition(1) != null);
        CouponList first = coupons.getData().get(0);
        CouponList second = coupons.getData().get(1);
        String firstCount = first.getSend_num();
        // send_num is a count held as a string; only the tapped second row may change, rising for
        // example from "5" to "6" and losing its claimability, while the first keeps its count and
        // stays claimable.
        int claimed = Integer.parseInt(second.getSend_num());
        assertTrue(first.getUser_can_receive() && second.getUser_can_receive());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.state).performClick();
        Wait.until(() -> !second.getUser_can_receive());
        assertEquals(String.valueOf(claimed + 1), second.getSend_num());
        assertEquals(firstCount, first.getSend_num());
        assertTrue(first.getUser_can_receive());
        // After the claim, the second row's state button is disabled.
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.state).isEnabled());
    }

    @Test
    public void storeInfoCallsAndNavigates() {
        Session.login(CouponTest.BUDI);
        // CALL_PHONE is granted so that the call can be placed without a permission prompt.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CALL_PHONE);
        // the utility library calls from the application it was first given: this test's one
        com.blankj.utilcode.util.Utils.init(ApplicationProvider.getApplicationContext());
        StoreInfoActivity store = openStore(storeId("Club Cafe Menteng"));
        store.findViewById(R.id.phoneIcon).performClick();
        Wait.settle(300);
        // The phone tap opens a dialog in the decor, where secondButton_3d3 is tapped; the call
        // intent is then read from the application rather than from the activity.
        store.getWindow().getDecorView().findViewById(R.id.secondButton_3d3).performClick();
        Wait.settle(200);
        Intent call = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number called must be Club Cafe Menteng's.
        assertEquals("+62215550202", call.getData().getSchemeSpecificPart());
        // without the maps app installed, navigation sends the user to its store listing
        store.findViewById(R.id.siteIcon).performClick();
        Intent nav = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals("market://details?id=com.google.android.apps.maps", nav.getDataString());
    }
}
