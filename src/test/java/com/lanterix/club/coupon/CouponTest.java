package com.lanterix.club.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.server.StubServer.seedId;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.im.Api;
import com.lanterix.club.mvvm.entity.DataX;
import com.lanterix.club.mvvm.entity.DataXXXX;
import com.lanterix.club.mvvm.ui.coupon.activity.CouponActivity;
import com.lanterix.club.mvvm.ui.coupon.activity.CouponCenterActivity;
import com.lanterix.club.mvvm.ui.coupon.activity.MyCouponActivity;
import com.lanterix.club.mvvm.ui.coupon.activity.StoreInfoActivity;
import com.lanterix.club.mvvm.ui.coupon.fragment.CouponListFragment;
import com.lanterix.club.mvvm.ui.coupon.fragment.MyCouponFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** J46 coupon center, J47 a coupon's detail, claim and stores, J48 my coupons. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    @After
    public void close() {
        Api.closeAll();
    }

    static final String BUDI = "628122222222";

    static void grantLocation() {
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device moves to Jakarta (Menteng): each provider of the screen's location service reports it. */
    static void placeDeviceInJakarta(Context screen) {
        LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            Location here = new Location(provider);
            here.setLatitude(-6.1950);
            here.setLongitude(106.8350);
            here.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, here);
            shadowOf(manager).simulateLocation(provider, here);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> BaseQuickAdapter<T, ?> adapter(android.view.View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        return (BaseQuickAdapter<T, ?>) list.getAdapter();
    }

    static <T> void tap(Activity activity, BaseQuickAdapter<T, ?> adapter, int position) {
        adapter.getOnItemClickListener().onItemClick(adapter, activity.getWindow().getDecorView(), position);
    }

    static CouponActivity openCoupon(String couponId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CouponActivity.class)
                .putExtra("coupon_id", couponId);
        ActivityController<CouponActivity> screen = Robolectric.buildActivity(CouponActivity.class, intent);
        placeDeviceInJakarta(screen.get());
        return Api.start(screen);
    }

    @Test
    public void couponCenterListsClaimableCouponsAndOpensOne() {
        Session.login(BUDI);
        grantLocation();
        CouponCenterActivity center = Api.open(CouponCenterActivity.class, null);
        BaseQuickAdapter<DataX, ?> adapter = adapter(center.getWindow().getDecorView());
        Wait.until(() -> !adapter.getData().isEmpty());
        // the ended campaign (coupon 4) is not offered
        assertEquals(3, adapter.getData().size());
        assertEquals(seedId("coupon", 1), adapter.getData().get(0).getCoupon_id());
        tap(center, adapter, 1);
        Wait.settle(200);
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(seedId("coupon", 2), next.getStringExtra("coupon_id"));
    }

    @Test
    public void couponCenterWithoutFineLocationOpensNothing() {
        Session.login(BUDI);
        // only the coarse location is allowed
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        CouponCenterActivity center = Api.open(CouponCenterActivity.class, null);
        BaseQuickAdapter<DataX, ?> adapter = adapter(center.getWindow().getDecorView());
        Wait.until(() -> !adapter.getData().isEmpty());
        tap(center, adapter, 0);
        Wait.settle(200);
        // the user refuses the fine location
        ShadowActivity.PermissionsRequest asked = shadowOf(center).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = Manifest.permission.ACCESS_FINE_LOCATION.equals(asked.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        center.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        Wait.settle(200);
        assertEquals(center.getString(R.string.tips_coupon_unavailable), Api.toast());
        shadowOf(center).getNextStartedActivity(); // the system's permission screen
        assertEquals(null, shadowOf(center).getNextStartedActivity());
    }

    @Test
    public void claimsACouponAndShowsItsCode() {
        Session.login(BUDI);
        grantLocation();
        CouponActivity coupon = openCoupon(seedId("coupon", 1));
        TextView title = coupon.findViewById(R.id.statusText);
        Wait.until(() -> "Rp 20.000 off".contentEquals(title.getText()));
        TextView use = coupon.findViewById(R.id.get_tv);
        assertTrue(use.isEnabled());
        use.performClick();
        coupon.getWindow().getDecorView().findViewById(R.id.cancelButton_50e).performClick();
        TextView code = coupon.findViewById(R.id.amountText);
        Wait.until(() -> code.getText().toString().startsWith("ID:"));
        assertEquals("Not Used", use.getText().toString());
        assertFalse(use.isEnabled());
        // the List tab: the stores where it can be used, nearest first, for the device's position
        CouponListFragment stores = null;
        for (Fragment f : coupon.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponListFragment) {
                stores = (CouponListFragment) f;
            }
        }
        BaseQuickAdapter<com.lanterix.club.mvvm.entity.DataXX, ?> list = adapter(stores.requireView());
        Wait.until(() -> list.getData().size() == 3);
        assertEquals(seedId("store", 2), list.getData().get(0).getStore_id());
        tap(coupon, list, 0);
        Intent next = shadowOf(coupon).getNextStartedActivity();
        assertEquals(StoreInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(seedId("store", 2), next.getStringExtra("store_id"));
    }

    @Test
    public void anEndedCouponCantBeClaimed() {
        Session.login(BUDI);
        CouponActivity coupon = openCoupon(seedId("coupon", 4));
        TextView title = coupon.findViewById(R.id.statusText);
        Wait.until(() -> title.getText().length() > 0);
        TextView use = coupon.findViewById(R.id.get_tv);
        assertFalse(use.isEnabled());
        // pressed anyway: the server refuses and nothing is claimed
        use.performClick();
        coupon.getWindow().getDecorView().findViewById(R.id.cancelButton_50e).performClick();
        Wait.until(() -> Api.toast() != null);
        assertFalse(((TextView) coupon.findViewById(R.id.amountText)).getText().toString().startsWith("ID:"));
    }

    @Test
    public void myCouponsListsAClaimedCouponUnderUnused() {
        String token = Session.login(BUDI).get("token").getAsString();
        String userCouponId = Api.call(token, "coupon/receive", "coupon_id", seedId("coupon", 2))
                .getAsJsonObject("data").get("user_coupon_id").getAsString();
        grantLocation();
        MyCouponActivity mine = Api.open(MyCouponActivity.class, null);
        MyCouponFragment unused = (MyCouponFragment) mine.getSupportFragmentManager().getFragments().get(0);
        BaseQuickAdapter<DataXXXX, ?> adapter = adapter(unused.requireView());
        Wait.until(() -> adapter.getData().stream().anyMatch(c -> userCouponId.equals(c.getUser_coupon_id())));
        int position = 0;
        while (!userCouponId.equals(adapter.getData().get(position).getUser_coupon_id())) {
            position++;
        }
        tap(mine, adapter, position);
        Wait.settle(200);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals(userCouponId, next.getStringExtra("user_coupon_id"));
    }
}
