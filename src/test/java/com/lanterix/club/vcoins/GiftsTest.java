/*
 * Tests the prize screens. In the first test, a user's single won prize is listed, and tapping its
 * putIn button opens AddressRedactActivity with type 6 and the prize id. The second test starts
 * that form directly with the same pair of extras, fills it in, picks a city and saves. It then
 * reads the user's prizes through Api to find prize "1" and check the address stored on it.
 */
package com.lanterix.club.vcoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.integral.activity.AddressRedactActivity;
import com.lanterix.club.mvvm.ui.integral.activity.MyGiftListActivity;
import java.util.Locale;
import locale.LocaleUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Won prizes and claiming a physical one with a delivery address. */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {
    @Test
    public void giftListLeadsAnUnclaimedPrizeToTheAddressForm() {
        Session.login("60123456789");
        MyGiftListActivity a = Robolectric.buildActivity(MyGiftListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The test relies on this user having exactly one prize in the backend data.
        Wait.until(() -> Views.rows(list) == 1);
        TextView name = Views.row(list, 0).findViewById(R.id.giftNameTv);
        assertEquals("Coffee beans 250 g", name.getText().toString());
        Views.row(list, 0).findViewById(R.id.putIn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddressRedactActivity.class.getName(), next.getComponent().getClassName());
        // The second test starts the form with this same type and id pair.
        assertEquals(6, next.getIntExtra("type", 0));
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void claimSavesTheDeliveryAddress() {
        // The locale is set before the activity is built, so that the screen is created under it.
        Session.login("447700900123");
        // the city picker is offered in Indonesian only
        LocaleUtils.setLocale(RuntimeEnvironment.getApplication(), new Locale("in", "ID"));
        Intent intent = new Intent().putExtra("type", 6).putExtra("id", "1");
        AddressRedactActivity a = Robolectric.buildActivity(AddressRedactActivity.class, intent).setup().get();
        ((TextView) a.findViewById(R.id.name)).setText("Clara Smith");
        ((TextView) a.findViewById(R.id.telephone)).setText("447700900123");
        // Tapping the city field opens the picker over the window.
        a.findViewById(R.id.city_et).performClick();
        // The picker's finish button is searched for under the decor view, not the content view.
        // Tapping it accepts the wheels' first choice, which the asserts below expect to be Bali /
        // Badung.
        a.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        ((TextView) a.findViewById(R.id.address)).setText("1 High Street");
        // Save is the top bar's right button. The activity finishes once the address has been
        // sent, and the Api check waits for that.
        a.findViewById(R.id.btn_topbar_right).performClick();
        Wait.until(a::isFinishing);
        // The loop keeps the last entry with id "1" among the first 50. If there is none, gift
        // stays null and the next line throws.
        JsonObject gift = null;
        for (com.google.gson.JsonElement e : Api.post("draw/getUserPrize", "page", "1", "limit", "50")
                .getAsJsonObject("data").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsString().equals("1")) gift = e.getAsJsonObject();
        }
        JsonObject address = gift.getAsJsonObject("address");
        assertEquals("Bali / Badung", address.get("city").getAsString());
        assertEquals("1 High Street", address.get("address").getAsString());
    }
}
