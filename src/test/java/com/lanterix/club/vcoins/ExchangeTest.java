/*
 * Tests the V-Coins shop end to end, driving its activities under Robolectric while reading the
 * signed-in user's state through Api. redeem() opens the detail of goods "2", waits until its
 * title is bound, taps redeem and returns the intent that screen started, so later tests can start
 * the order form with it. addressId() gives the user a default address that the order form and the
 * submit call can use. Every test calls Session.login first, because the Api calls and the screens
 * act as whichever user was signed in last.
 */
package com.lanterix.club.vcoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.databinding.QuitloginDialogBinding;
import com.lanterix.club.mvvm.dialog.ExtendPop;
import com.lanterix.club.mvvm.ui.integral.activity.ExchangeListActivity;
import com.lanterix.club.mvvm.ui.integral.activity.OrderRetailActivity;
import com.lanterix.club.mvvm.ui.integral.activity.ShopDetailsActivity;
import com.lanterix.club.mvvm.ui.integral.activity.SiteListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The V-Coins shop: goods detail, redeem, confirm with an address, orders. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    /** Opens the coffee beans' detail and taps redeem: the order form's intent. */
    private static Intent redeem() {
        // setup() takes the activity through create, start and resume, so the detail request is
        // already under way when this returns.
        ShopDetailsActivity a = Robolectric.buildActivity(ShopDetailsActivity.class,
                new Intent().putExtra("exchange_id", "2")).setup().get();
        TextView title = a.findViewById(R.id.titleText_4b6);
        // The bound title shows that the detail reply has arrived, and redeem is tapped only after
        // that.
        Wait.until(() -> "Coffee beans 250 g".equals(title.getText().toString()));
        a.findViewById(R.id.redeem_but).performClick();
        // A one-element array lets the lambda store a value, since it can capture only effectively
        // final locals.
        Intent[] next = new Intent[1];
        // The intent is kept at the moment it appears because getNextStartedActivity removes it
        // from the shadow's queue, so a second call would not return it again.
        Wait.until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Adds a default address for the signed-in user; its id. */
    private static String addressId() {
        // With is_default set to "1", the new address becomes the user's default.
        Api.post("address/add", "consignee", "Clara", "tel", "447700900123", "country", "Bali", "province", "Badung",
                "post_code", "80361", "city", "Bali / Badung", "address", "2 Beach Road", "is_default", "1");
        // The id is read back through getDefault instead of from the add reply.
        return Api.post("address/getDefault", "address_id", "").getAsJsonObject("data").get("address_id").getAsString();
    }

    @Test
    public void detailRedeemsIntoTheOrderForm() {
        // The test relies on this user having enough points for goods "2". The next test uses a
        // user who does not.
        Session.login("447700900123");
        Intent next = redeem();
        assertEquals(SiteListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("exchange_id"));
        // convertEntity carries the detail's goods into the order form, and confirmSubmits later
        // starts the form with this same intent.
        assertNotNull(next.getSerializableExtra("convertEntity"));
    }

    @Test
    public void detailWithoutEnoughPointsCannotRedeem() {
        // The test relies on the backend giving this user fewer points than the goods cost, so the
        // screen disables redeem.
        Session.login("60123456789");
        ShopDetailsActivity a = Robolectric.buildActivity(ShopDetailsActivity.class,
                new Intent().putExtra("exchange_id", "2")).setup().get();
        TextView title = a.findViewById(R.id.titleText_4b6);
        Wait.until(() -> "Coffee beans 250 g".equals(title.getText().toString()));
        assertFalse(a.findViewById(R.id.redeem_but).isEnabled());
    }

    @Test
    public void confirmSubmitsTheExchangeToTheDefaultAddress() {
        Session.login("447700900123");
        // The returned id is not needed here, because the order form is expected to pick up the
        // default address by itself.
        addressId();
        int before = Api.points();
        // The order total is taken before submitting, so the test can later check that exactly one
        // order was added.
        int orders = Api.post("exchange/orderList", "page", "1", "limit", "50", "delivery_status", "-1")
                .getAsJsonObject("data").get("total").getAsInt();
        SiteListActivity a = Robolectric.buildActivity(SiteListActivity.class, redeem()).setup().get();
        // No single view shows that the form has finished loading, so pending work is given a
        // fixed while to run before submit is tapped.
        Wait.settle(500);
        a.findViewById(R.id.text_button).performClick();
        Wait.until(() -> Views.find(a, ExtendPop.class) != null);
        // The confirm popup lays its view over the window, so it is found with Views.find and
        // bound here. Its cancelButton is the tap that goes on to submit the exchange, as the
        // asserts below show.
        QuitloginDialogBinding.bind(Views.find(a, ExtendPop.class).getPopupImplView()).cancelButton.performClick();
        Wait.until(a::isFinishing);
        assertEquals(ExchangeListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Goods "2" costs 150 points, so a balance of 400 before must read 250 after.
        assertEquals(before - 150, Api.points());
        assertEquals(orders + 1, Api.post("exchange/orderList", "page", "1", "limit", "50", "delivery_status", "-1")
                .getAsJsonObject("data").get("total").getAsInt());
    }

    @Test
    public void ordersListOpensAnOrdersDetail() {
        Session.login("447700900123");
        // The order is placed straight through Api, without the UI. The first entry of the list is
        // then taken as that order, which holds only if the list comes newest first.
        Api.post("exchange/submit", "exchange_id", "2", "address_id", addressId(), "num", "1");
        String sn = Api.post("exchange/orderList", "page", "1", "limit", "50", "delivery_status", "-1")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("order_sn").getAsString();
        ExchangeListActivity a = Robolectric.buildActivity(ExchangeListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        Wait.until(() -> Views.rows(list) > 0);
        // Views.row lays the list out first, so that row 0 has a view holder to click.
        Views.row(list, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(sn, next.getStringExtra("order_sn"));
        OrderRetailActivity detail = Robolectric.buildActivity(OrderRetailActivity.class, next).setup().get();
        TextView number = detail.findViewById(R.id.quantityText);
        // quantityText is the view in which the detail shows the order number.
        Wait.until(() -> sn.equals(number.getText().toString()));
    }
}
