package com.lanterix.club.vcoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.integral.activity.MyCoinsActivity;
import com.lanterix.club.mvvm.ui.integral.activity.ShopDetailsActivity;
import com.lanterix.club.mvvm.ui.integral.activity.VCoinActivity;
import com.lanterix.club.mvvm.ui.integral.lucky.ScrollingTextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VCoinsTest {
    @Before
    public void signIn() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Session.login("447700900123");
    }

    @Test
    public void homeShowsBalanceGoodsAndWinners() {
        VCoinActivity a = Robolectric.buildActivity(VCoinActivity.class).setup().get();
        RecyclerView goods = a.findViewById(R.id.recyclerView);
        TextView balance = a.findViewById(R.id.rollingText);
        ScrollingTextView winners = a.findViewById(R.id.scrollingText);
        String points = String.valueOf(Api.points());
        Wait.until(() -> goods.getAdapter().getItemCount() == 3 && points.equals(balance.getText().toString())
                && winners.texts != null && winners.texts.contains("Clara gets Tote bag"));
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 4000);
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("exchange_id"));
        a.findViewById(R.id.billTv).performClick();
        assertEquals(MyCoinsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
