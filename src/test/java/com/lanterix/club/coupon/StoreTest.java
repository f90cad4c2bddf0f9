package com.lanterix.club.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.server.StubServer.seedId;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanterix.club.R;
import com.lanterix.club.im.Api;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.entity.DataXXX;
import com.lanterix.club.mvvm.ui.coupon.activity.StoreInfoActivity;
import com.lanterix.club.mvvm.ui.coupon.activity.StoreListActivity;
import com.lanterix.club.mvvm.ui.coupon.activity.StoreTimeActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J49 a store's information, hours, call and navigation; J50 the nearby store list. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @After
    public void close() {
        Api.closeAll();
    }


    private static StoreInfoActivity openStore(String id) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StoreInfoActivity.class)
                .putExtra("store_id", id);
        StoreInfoActivity store = Api.open(StoreInfoActivity.class, intent);
        TextView name = store.findViewById(R.id.duration_text);
        Wait.until(() -> name.getText().length() > 0);
        return store;
    }

    @Test
    public void storeListIsNearestFirstAndSearchable() {
        Session.login(CouponTest.BUDI);
        StoreListActivity screen = Api.open(StoreListActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<DataXXX, ?> adapter = (BaseQuickAdapter<DataXXX, ?>) list.getAdapter();
        Wait.until(() -> adapter.getData().size() == 3);
        // pulled again once the device knows where it is
        CouponTest.placeDeviceInJakarta(screen);
        screen.onRefresh(screen.findViewById(R.id.refreshLayout));
        Wait.until(() -> "Club Cafe Menteng".equals(adapter.getData().get(0).getName()));
        assertEquals("Club Cafe Menteng", adapter.getData().get(0).getName());
        assertEquals("Club Cafe Soho", adapter.getData().get(2).getName());
        EditText search = screen.findViewById(R.id.search_input);
        search.setText("london");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> adapter.getData().size() == 1);
        CouponTest.tap(screen, adapter, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StoreInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(seedId("store", 3), next.getStringExtra("store_id"));
    }

    @Test
    public void storeInfoShowsTheStoreAndItsHours() {
        Session.login(CouponTest.BUDI);
        StoreInfoActivity store = openStore(seedId("store", 1));
        assertEquals("Club Cafe Kemang", ((TextView) store.findViewById(R.id.duration_text)).getText().toString());
        assertEquals("Jl. Kemang Raya 10Jakarta SelatanDKI JakartaIndonesia", ((TextView) store.findViewById(R.id.detailSiteTv)).getText().toString());
        store.findViewById(R.id.weekTimeListIv).performClick();
        Intent hours = shadowOf(store).getNextStartedActivity();
        assertEquals(StoreTimeActivity.class.getName(), hours.getComponent().getClassName());
        StoreTimeActivity time = Api.open(StoreTimeActivity.class, hours);
        RecyclerView days = time.findViewById(R.id.recyclerView);
        assertEquals(7, days.getAdapter().getItemCount());
    }

    @Test
    public void storeInfoCallsAndNavigates() {
        Session.login(CouponTest.BUDI);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CALL_PHONE);
        // the utility library calls from the application it was first given: this test's one
        com.blankj.utilcode.util.Utils.init(ApplicationProvider.getApplicationContext());
        StoreInfoActivity store = openStore(seedId("store", 2));
        store.findViewById(R.id.phoneIcon).performClick();
        Wait.settle(300);
        store.getWindow().getDecorView().findViewById(R.id.secondButton_3d3).performClick();
        Wait.settle(200);
        Intent call = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("+62215550202", call.getData().getSchemeSpecificPart());
        // without the maps app installed, navigation sends the user to its store listing
        store.findViewById(R.id.siteIcon).performClick();
        Intent nav = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals("market://details?id=com.google.android.apps.maps", nav.getDataString());
    }
}
