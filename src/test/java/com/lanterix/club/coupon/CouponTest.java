/*
 * Exercises the coupon screens against the stub server. Helpers grant location, fix the device's
 * position, read list adapters, tap rows and look up ids through Api.call. Each test opens a
 * screen, waits for its data and checks the intent or state that follows a tap. Location matters
 * in two places: the coupon center asks for fine location before it opens a coupon, and a coupon
 * screen is given a position before it starts. Tests sign in as BUDI, and close calls Api.closeAll
 * after each one.
 */
package com.lanterix.club.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.server.StubServer.seedId;

import android.Manifest;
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
import com.google.gson.JsonElement;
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

/** Coupon center, a coupon's detail, claim and stores, my coupons. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    @After
    public void close() {
        Api.closeAll();
    }

    /**
     * The phone number that the tests here and in StoreTest sign in with.
     */
    static final String BUDI = "628122222222";

    /**
     * Grants both fine and coarse location to the application, so screens that check for either
     * find it already allowed.
     */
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
            // For each of the three providers, the shadow is enabled, given a last known fix and
            // then pushed that fix, so code that reads the last location and code that listens for
            // updates both see it.
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, here);
            shadowOf(manager).simulateLocation(provider, here);
        }
    }

    /**
     * Finds the list with id recyclerView under root and returns its adapter typed as the caller
     * wants; the cast is unchecked, so a wrong T only fails when an item is read.
     */
    @SuppressWarnings("unchecked")
    static <T> BaseQuickAdapter<T, ?> adapter(android.view.View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        return (BaseQuickAdapter<T, ?>) list.getAdapter();
    }

    /** Taps the drawn row of the list. */
    static void tap(RecyclerView list, int position) {
        // Adapter positions count header views first, so data row 1 under one header is adapter
        // position 2.
        int at = position + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(at);
        // The row's holder exists only once the scroll has been laid out, hence the wait before
        // the click.
        Wait.until(() -> list.findViewHolderForAdapterPosition(at) != null);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
    }

    /** The id of the claimable coupon of that title, from the server. */
    static String couponId(String title) {
        // Reads only page 1, with a limit of 20, of the claimable coupons and sends no token, so a
        // title beyond the first 20 is not found; the first match wins, and a missing title fails
        // the test.
        for (JsonElement e : Api.call(null, "coupon/list", "page", "1", "limit", "20").getAsJsonObject("data").getAsJsonArray("data")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                return e.getAsJsonObject().get("coupon_id").getAsString();
            }
        }
        throw new AssertionError("no coupon " + title);
    }

    static CouponActivity openCoupon(String couponId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CouponActivity.class)
                .putExtra("coupon_id", couponId);
        // The location is set on the built but not yet started activity, so it is already in place
        // when Api.start brings the screen up.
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
        // The list fills asynchronously, so the test waits for data before counting the rows.
        Wait.until(() -> !adapter.getData().isEmpty());
        // the ended campaign is not offered
        assertEquals(3, adapter.getData().size());
        // Taps the second coupon; the intent it starts must open CouponActivity with that row's
        // coupon_id.
        tap(center.findViewById(R.id.recyclerView), 1);
        Wait.settle(200);
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(adapter.getData().get(1).getCoupon_id(), next.getStringExtra("coupon_id"));
    }

    @Test
    public void couponCenterWithoutFineLocationOpensNothing() {
        Session.login(BUDI);
        // only the coarse location is allowed
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        CouponCenterActivity center = Api.open(CouponCenterActivity.class, null);
        BaseQuickAdapter<DataX, ?> adapter = adapter(center.getWindow().getDecorView());
        Wait.until(() -> !adapter.getData().isEmpty());
        // With only coarse location granted, tapping a coupon makes the screen request
        // permissions.
        tap(center.findViewById(R.id.recyclerView), 0);
        Wait.settle(200);
        // the user refuses the fine location
        ShadowActivity.PermissionsRequest asked = shadowOf(center).getLastRequestedPermission();
        // Answers the request as the system would, denying fine location and granting every other
        // permission in it, by calling onRequestPermissionsResult directly.
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = Manifest.permission.ACCESS_FINE_LOCATION.equals(asked.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        center.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        Wait.settle(200);
        // The refusal shows the tips_coupon_unavailable toast.
        assertEquals(center.getString(R.string.tips_coupon_unavailable), Api.toast());
        shadowOf(center).getNextStartedActivity(); // the system's permission screen
        // Once the permission screen's intent has been taken, no coupon screen may have been
        // started.
        assertEquals(null, shadowOf(center).getNextStartedActivity());
    }

    @Test
    public void claimsACouponAndShowsItsCode() {
        Session.login(BUDI);
        grantLocation();
        CouponActivity coupon = openCoupon(couponId("Rp 20.000 off"));
        TextView title = coupon.findViewById(R.id.statusText);
        // The title text is filled in once the coupon loads, so it signals that the screen is
        // ready.
        Wait.until(() -> "Rp 20.000 off".contentEquals(title.getText()));
        TextView use = coupon.findViewById(R.id.get_tv);
        assertTrue(use.isEnabled());
        use.performClick();
        // The claim goes through a dialog in the window's decor, where the test taps
        // cancelButton_50e.
        coupon.getWindow().getDecorView().findViewById(R.id.cancelButton_50e).performClick();
        TextView code = coupon.findViewById(R.id.amountText);
        // A claimed coupon shows a code starting with "ID:", and its button then reads "Not Used"
        // and is disabled.
        Wait.until(() -> code.getText().toString().startsWith("ID:"));
        assertEquals("Not Used", use.getText().toString());
        assertFalse(use.isEnabled());
        // the List tab: the stores where it can be used
        CouponListFragment stores = null;
        for (Fragment f : coupon.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponListFragment) {
                stores = (CouponListFragment) f;
            }
        }
        BaseQuickAdapter<com.lanterix.club.mvvm.entity.DataXX, ?> list = adapter(stores.requireView());
        // The claimed coupon lists three stores, and tapping the first must open StoreInfoActivity
        // with that store's store_id.
        Wait.until(() -> list.getData().size() == 3);
        tap(stores.requireView().findViewById(R.id.recyclerView), 0);
        Intent next = shadowOf(coupon).getNextStartedActivity();
        assertEquals(StoreInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(list.getData().get(0).getStore_id(), next.getStringExtra("store_id"));
    }

    @Test
    public void anEndedCouponCantBeClaimed() {
        Session.login(BUDI);
        // seedId gives the id the stub server seeded as coupon 4; once its title loads, the claim
        // button stays disabled.
        CouponActivity coupon = openCoupon(seedId("coupon", 4));
        TextView title = coupon.findViewById(R.id.statusText);
        Wait.until(() -> title.getText().length() > 0);
        assertFalse(coupon.findViewById(R.id.get_tv).isEnabled());
    }

    @Test
    public void myCouponsListsAClaimedCouponUnderUnused() {
        // Claims the coupon through the API first with the user's token, and keeps its
        // user_coupon_id so the row can be found in the list.
        String token = Session.login(BUDI).get("token").getAsString();
        String userCouponId = Api.call(token, "coupon/receive", "coupon_id", couponId("10% off coffee"))
                .getAsJsonObject("data").get("user_coupon_id").getAsString();
        grantLocation();
        MyCouponActivity mine = Api.open(MyCouponActivity.class, null);
        // The screen's first fragment is taken as the list of unused coupons.
        MyCouponFragment unused = (MyCouponFragment) mine.getSupportFragmentManager().getFragments().get(0);
        BaseQuickAdapter<DataXXXX, ?> adapter = adapter(unused.requireView());
        // Other claims may share the list, so the test waits for this coupon to appear and then
        // scans for its position.
        Wait.until(() -> adapter.getData().stream().anyMatch(c -> userCouponId.equals(c.getUser_coupon_id())));
        int position = 0;
        while (!userCouponId.equals(adapter.getData().get(position).getUser_coupon_id())) {
            position++;
        }
        tap(unused.requireView().findViewById(R.id.recyclerView), position);
        Wait.settle(200);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
        // A claimed coupon opens CouponActivity with type 1 and its user_coupon_id.
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals(userCouponId, next.getStringExtra("user_coupon_id"));
    }
}
