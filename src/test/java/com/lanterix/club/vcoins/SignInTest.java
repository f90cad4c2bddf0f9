/*
 * Tests the daily sign-in screen. On a user's first visit of the day, SignInActivity signs in and
 * shows an IncomeDialog, whose amount must equal the rise in the balance that Api reports. The
 * streak text must read 1, and the screen's private schemeMap, read by reflection, must gain a
 * mark for today. A second activity opened the same day must show the same streak, with no dialog
 * and an unchanged balance. The test therefore needs this user not to have signed in yet today.
 */
package com.lanterix.club.vcoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.haibin.calendarview.Calendar;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.dialog.IncomeDialog;
import com.lanterix.club.mvvm.ui.sign.SignInActivity;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The daily sign-in of Dimas: the first visit of a day signs in and pays, a second only shows the streak. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /** The days the screen marks on its calendar. */
    @SuppressWarnings("unchecked")
    private static java.util.Map<String, Calendar> marks(SignInActivity a) {
        // Reflection is needed because schemeMap is a private field of the activity. The cast is
        // unchecked, and a missing field ends up as an IllegalStateException.
        try {
            java.lang.reflect.Field f = SignInActivity.class.getDeclaredField("schemeMap");
            f.setAccessible(true);
            return (java.util.Map<String, Calendar>) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void firstVisitSignsInAndMarksTheDayAndASecondOnlyShowsTheStreak() {
        Session.login("60123456789");
        int before = Api.points();
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        Wait.until(() -> Views.find(a, IncomeDialog.class) != null);
        TextView income = Views.find(a, IncomeDialog.class).findViewById(R.id.incomeText);
        // The prefix is stripped from the dialog text, so "V-Coins +5" gives 5.
        int got = Integer.parseInt(income.getText().toString().replace("V-Coins +", ""));
        assertEquals(before + got, Api.points());
        assertEquals("1 days in a row", ((TextView) a.findViewById(R.id.pointsText)).getText().toString());
        LocalDate today = LocalDate.now();
        Calendar day = new Calendar();
        day.setYear(today.getYear());
        // getMonthValue runs from 1 to 12, so the key is built from the calendar month as counted
        // for people, not from a 0-based month.
        day.setMonth(today.getMonthValue());
        day.setDay(today.getDayOfMonth());
        // The mark is checked through Calendar.toString, so the key built here must match the way
        // the screen keys its marks.
        Wait.until(() -> marks(a).containsKey(day.toString()));

        // The second activity opens for the same user on the same day, which is what makes it a
        // repeat visit.
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TextView streak = again.findViewById(R.id.pointsText);
        Wait.until(() -> "1 days in a row".equals(streak.getText().toString()));
        // A null result means no IncomeDialog is anywhere under the window.
        assertNull(Views.find(again, IncomeDialog.class));
        assertEquals(before + got, Api.points());
    }
}
