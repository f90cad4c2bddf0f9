/*
 * Robolectric tests drive the address list and address form against the backend, reading and
 * seeding its state directly through Api.post. Before each test the user signs in and the locale
 * is set to Indonesian; one test switches back to the default locale to type the city by hand. A
 * street line serves as the key for finding an address among those listed, and seeding goes
 * through the API so a form can be opened on a known address id. The form is opened with type 2
 * and no id to add, or type 1 and an id to edit or delete.
 */
package com.lanterix.club.vcoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.databinding.QuitloginDialogBinding;
import com.lanterix.club.mvvm.dialog.ExtendPop;
import com.lanterix.club.mvvm.ui.integral.activity.AddressListActivity;
import com.lanterix.club.mvvm.ui.integral.activity.AddressRedactActivity;
import com.lanterix.club.utils.SpUtils;
import java.util.Locale;
import locale.LocaleUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The address book of Dimas: list, add, edit, delete, choose. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Before
    public void signIn() {
        Session.login("60123456789");
        // the city picker is offered in Indonesian only
        LocaleUtils.setLocale(RuntimeEnvironment.getApplication(), new Locale("in", "ID"));
    }

    private static JsonArray addresses() {
        // Only page 1 with a limit of 50 is read, so lookups see at most 50 entries.
        return Api.post("address/list", "page", "1", "limit", "50").getAsJsonObject("data").getAsJsonArray("data");
    }

    private static JsonObject address(String street) {
        // First entry whose street matches exactly; null when none, which the delete check relies
        // on.
        for (JsonElement e : addresses()) if (street.equals(e.getAsJsonObject().get("address").getAsString())) return e.getAsJsonObject();
        return null;
    }

    private static String added(String street) {
        // Seeds a non-default address, then finds it by street to get the id the server gave it; a
        // repeated street returns the first match.
        Api.post("address/add", "consignee", "Dimas", "tel", "60123456789", "country", "Bali", "province", "Badung",
                "post_code", "80361", "city", "Bali / Badung", "address", street, "is_default", "0");
        return address(street).get("address_id").getAsString();
    }

    private static AddressRedactActivity form(int type, String addressId) {
        // Type 2 with a null id opens an empty form; type 1 with an id loads that address.
        Intent intent = new Intent().putExtra("type", type).putExtra("address_id", addressId);
        return Robolectric.buildActivity(AddressRedactActivity.class, intent).setup().get();
    }

    @Test
    public void addFormSavesADefaultAddress() {
        AddressRedactActivity a = form(2, null);
        ((TextView) a.findViewById(R.id.name)).setText("Dimas P");
        ((TextView) a.findViewById(R.id.telephone)).setText("60123456789");
        a.findViewById(R.id.city_et).performClick();
        // The finish button of the city picker, looked up in the window, accepts its default
        // choice; the saved city is then expected to be "Bali / Badung".
        a.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        ((TextView) a.findViewById(R.id.address)).setText("3 Jalan Raya");
        ((CompoundButton) a.findViewById(R.id.switchButton)).setChecked(true);
        a.findViewById(R.id.save_but).performClick();
        Wait.until(a::isFinishing);
        JsonObject saved = address("3 Jalan Raya");
        assertEquals("Bali / Badung", saved.get("city").getAsString());
        assertEquals("1", saved.get("is_default").getAsString());
    }

    @Test
    public void addFormSavesAnAddressTypedInTheDefaultRegion() {
        // Default locale, so the city is typed instead of picked.
        LocaleUtils.setLocale(RuntimeEnvironment.getApplication(), Locale.getDefault());
        AddressRedactActivity a = form(2, null);
        type(a, R.id.name, "Dimas P");
        type(a, R.id.telephone, "60123456789");
        type(a, R.id.country, "50450");
        a.findViewById(R.id.city_et).performClick();
        type(a, R.id.city_et, "Kuala Lumpur");
        type(a, R.id.address, "7 Jalan Ampang");
        a.findViewById(R.id.save_but).performClick();
        Wait.until(a::isFinishing);
        assertEquals("Kuala Lumpur", address("7 Jalan Ampang").get("city").getAsString());
    }

    /** Types into a form field as a user does: it takes the focus first. */
    private static void type(AddressRedactActivity a, int id, String text) {
        TextView field = a.findViewById(id);
        // Fails at once when the field cannot take focus.
        assertTrue(field.isFocusableInTouchMode() && field.requestFocus());
        field.setText(text);
    }

    @Test
    public void addFormAsksForEachMissingField() throws InterruptedException {
        AddressRedactActivity a = form(2, null);
        a.findViewById(R.id.save_but).performClick();
        Wait.settle(600);
        // With nothing filled in, the first missing field reported is the name.
        assertEquals(a.getString(R.string.club_please_enter_your_name), Views.toast());
        ((TextView) a.findViewById(R.id.name)).setText("Dimas P");
        ((TextView) a.findViewById(R.id.telephone)).setText("60123456789");
        Thread.sleep(1100); // the save button takes one tap a second
        a.findViewById(R.id.save_but).performClick();
        Wait.settle(600);
        // With name and phone filled, the next missing field reported is the city.
        assertEquals(a.getString(R.string.club_please_choose_city), Views.toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void editFormChangesAndDeletesAnAddress() {
        String id = added("4 Old Street");
        AddressRedactActivity a = form(1, id);
        TextView street = a.findViewById(R.id.address);
        // Waits for the stored street to appear before changing it.
        Wait.until(() -> "4 Old Street".equals(street.getText().toString()));
        street.setText("4 New Street");
        a.findViewById(R.id.save_but).performClick();
        Wait.until(a::isFinishing);
        // The id is unchanged: saving edited the address instead of adding one.
        assertEquals(id, address("4 New Street").get("address_id").getAsString());

        AddressRedactActivity b = form(1, id);
        Wait.until(() -> "4 New Street".equals(((TextView) b.findViewById(R.id.address)).getText().toString()));
        // The top bar's right button asks for confirmation in an ExtendPop; there, the button
        // bound as cancelButton confirms the delete.
        b.findViewById(R.id.btn_topbar_right).performClick();
        Wait.until(() -> Views.find(b, ExtendPop.class) != null);
        QuitloginDialogBinding.bind(Views.find(b, ExtendPop.class).getPopupImplView()).cancelButton.performClick();
        Wait.until(b::isFinishing);
        // The street is gone from the list, so address() returns null.
        assertEquals(null, address("4 New Street"));
    }

    @Test
    public void listChoosesAnAddressOrOpensItForEditing() {
        String id = added("5 List Lane");
        AddressListActivity a = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waits until the row count equals the API's count, so the seeded address is listed.
        Wait.until(() -> Views.rows(list) == addresses().size());
        int row = 0;
        while (!((TextView) Views.row(list, row).findViewById(R.id.contentTv)).getText().toString().contains("5 List Lane")) row++;
        // deleteIv opens the form on that address rather than deleting it.
        Views.row(list, row).findViewById(R.id.deleteIv).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(AddressRedactActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("address_id"));
        // Tapping the row body chooses it: its id is saved under "addressId" and the list closes.
        Views.row(list, row).findViewById(R.id.addressLayout).performClick();
        assertEquals(id, SpUtils.decodeString("addressId"));
        assertTrue(a.isFinishing());
    }
}
