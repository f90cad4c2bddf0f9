/*
 * Tests the V-Coins home and coin history for one user, who is signed in before each test. The
 * home test waits until three goods, the balance that Api reports and a winner line have all
 * loaded, then checks where a goods row and the bill button lead. The draw test taps a cell of the
 * lucky grid and checks the cost of 20 points against the prize shown. The history test compares
 * the "all" list with the record total, then checks that every expense row shows a negative
 * change.
 */
package com.lanterix.club.vcoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.integral.activity.MyCoinsActivity;
import com.lanterix.club.mvvm.ui.integral.activity.ShopDetailsActivity;
import com.lanterix.club.mvvm.ui.integral.activity.VCoinActivity;
import com.lanterix.club.mvvm.ui.integral.lucky.LuckyDrawView;
import com.lanterix.club.mvvm.ui.integral.lucky.ScrollingTextView;
import com.lanterix.club.mvvm.dialog.WinningDialog;
import com.google.gson.JsonObject;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VCoinsTest {
    @Before
    public void signIn() {
        Session.login("447700900123");
    }

    @Test
    public void homeShowsBalanceGoodsAndWinners() {
        VCoinActivity a = Robolectric.buildActivity(VCoinActivity.class).setup().get();
        RecyclerView goods = a.findViewById(R.id.recyclerView);
        TextView balance = a.findViewById(R.id.rollingText);
        ScrollingTextView winners = a.findViewById(R.id.scrollingText);
        // The balance is read once. The screen must then show exactly that number, with no
        // formatting.
        String points = String.valueOf(Api.points());
        // Goods, balance and winners load separately, so one wait covers all three.
        Wait.until(() -> Views.rows(goods) == 3 && points.equals(balance.getText().toString())
                && winners.texts != null && winners.texts.contains("Clara gets Tote bag"));
        // The second goods row must be the one with exchange id "2".
        Views.row(goods, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("exchange_id"));
        a.findViewById(R.id.billTv).performClick();
        assertEquals(MyCoinsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawTakesPointsAndShowsThePrize() {
        VCoinActivity a = Robolectric.buildActivity(VCoinActivity.class).setup().get();
        LuckyDrawView grid = a.findViewById(R.id.luckyDrawView);
        // The test treats the footer becoming visible, together with a set adapter, as the sign
        // that the grid is ready to tap.
        Wait.until(() -> grid.getAdapter() != null && a.findViewById(R.id.footerLayout).getVisibility() == View.VISIBLE);
        int before = Api.points();
        // Grid position 4 holds the cell whose container starts a draw.
        Views.row(grid, 4).findViewById(R.id.container).performClick();
        Wait.until(() -> Views.find(a, WinningDialog.class) != null);
        // With a limit of 1, the first prize returned is taken as the one just won, which needs
        // the list newest first.
        JsonObject won = Api.post("draw/getUserPrize", "page", "1", "limit", "1").getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        TextView message = Views.find(a, WinningDialog.class).findViewById(R.id.messageText);
        // For prize_type 1, the number after the last "+" in the message is credited back. For
        // example, "V-Coins +30" gives 30, so a balance of 500 before must become 500 - 20 + 30 =
        // 510. Any other prize type adds nothing, and the message must equal the prize name.
        int prize = won.get("prize_type").getAsInt() == 1 ? Integer.parseInt(message.getText().toString().replaceAll(".*\\+", "")) : 0;
        if (prize == 0) assertEquals(won.get("prize_name").getAsString(), message.getText().toString());
        assertEquals(before - 20 + prize, Api.points());
    }

    @Test
    public void coinHistoryShowsAllAndSplitsExpense() {
        // A draw made through Api first leaves a spending record, so the expense tab has rows to
        // check.
        Api.post("draw/index", "draw_id", "");
        MyCoinsActivity a = Robolectric.buildActivity(MyCoinsActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The "all" list must come to show exactly the total that the first-page request reports.
        int all = Api.post("point/record", "page", "1", "limit", "20", "gradation", "0").getAsJsonObject("data").get("total").getAsInt();
        RecyclerView allList = list(a, 0);
        Wait.until(() -> Views.rows(allList) == all);
        // Page 2 is shown before its list is fetched, so that its fragment has a view.
        pager.setCurrentItem(2);
        RecyclerView expense = list(a, 2);
        Wait.until(() -> Views.rows(expense) > 0);
        for (int i = 0; i < Views.rows(expense); i++) {
            TextView change = Views.row(expense, i).findViewById(R.id.congeTv);
            assertTrue(change.getText().toString().startsWith("-"));
        }
    }

    /**
     * The pager adapter's getItem gives the page's fragment. requireView throws if that fragment
     * has no view yet.
     */
    private static RecyclerView list(MyCoinsActivity a, int page) {
        return ((androidx.fragment.app.Fragment) ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.viewPager))
                .getAdapter()).getItem(page)).requireView().findViewById(R.id.recyclerView);
    }
}
