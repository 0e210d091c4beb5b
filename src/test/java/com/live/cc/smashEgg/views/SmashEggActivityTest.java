/*
 * Exercises the smash-egg screen for a signed-in user. The open helper sets coins so that 100
 * remain after any hammers it buys, then opens the screen. One test starts with no hammers and
 * goes through the buy dialog. The other smashes once and matches the won prize in the record
 * dialog against the server's gift bag. Dialogs are looked up by their fragment tag.
 */
package com.live.cc.smashEgg.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.live.cc.R;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

/**
 * The smash-egg screen of a signed-in user: a smash with no hammers offers to buy them (with
 * coins); a smash takes one hammer, and the records list what it won.
 */
@RunWith(RobolectricTestRunner.class)
public class SmashEggActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeAll() {
        driver.closeAll();
    }

    @Test
    public void aSmashWithNoHammersOffersToBuyThem() {
        // No hammers are bought, so the user has exactly 100 coins.
        Store.User me = open("13517080001", "Egg Eve", 0);
        assertEquals("0", text(R.id.egg_count));

        driver.tap(R.id.smash_one);
        // Confirming the first prompt opens the purchase dialog tagged "11".
        driver.tapInDialog("确定");
        DialogFragment purchase = shown("11");
        assertTrue(AppDriver.visibleTexts(purchase.getView()).contains("共需 20 金币"));

        driver.tapInDialog("购买");
        driver.settle(1000);
        assertEquals("1", text(R.id.egg_count));
        // Buying one hammer at 20 coins leaves 100 − 20 = 80.
        assertEquals("80", me.info.get("coin"));
    }

    @Test
    public void aSmashTakesAHammerAndTheRecordsListWhatItWon() {
        // Coins are set to 100 + 20 × 2 = 140, and buying two hammers takes 40, leaving 100.
        Store.User me = open("13517090001", "Egg Finn", 2);
        assertEquals("2", text(R.id.egg_count));

        driver.tap(R.id.smash_one);
        driver.settle(1000);
        assertEquals("1", text(R.id.egg_count));

        driver.tap(R.id.egg_record);
        driver.settle(1000);
        // Reads only the records dialog's list, so texts elsewhere on screen cannot match.
        List<String> records = AppDriver.visibleTexts(shown("33").getView().findViewById(R.id.recycler));
        assertTrue(records.toString(), records.contains("连砸1次抽中"));
        // The prize, as "<name>x1", is the one the smash put into the bag.
        String prize = records.get(records.indexOf("连砸1次抽中") + 2);
        assertTrue(prize, prize.endsWith("x1"));
        String bag = TestServer.call(me, "live_room/gift_bag_list");
        // Drops the two-character "x1" suffix and looks for that exact name field in the bag's
        // JSON.
        assertTrue(bag, bag.contains("\"name\":\"" + prize.substring(0, prize.length() - 2) + "\""));
    }

    /** Signed in with 100 coins and the hammers bought, on the smash-egg screen. */
    private Store.User open(String phone, String nickname, int hammers) {
        Store.User me = TestServer.signIn(phone, nickname);
        // Adding 20 coins per hammer makes up for the purchase below, so every test starts the
        // screen with 100 coins.
        me.info.put("coin", String.valueOf(100 + 20 * hammers));
        if (hammers > 0) {
            TestServer.call(me, "live_room/buy_egg_num", "num", String.valueOf(hammers), "mode", "0");
        }
        driver.open(new Intent(driver.app, SmashEggActivity.class));
        driver.settle(1000);
        return me;
    }

    private String text(int id) {
        // Reads the text as currently shown on the current activity's TextView with that id.
        return ((TextView) driver.current().findViewById(id)).getText().toString();
    }

    /** The screen's dialog with this tag, shown. */
    private DialogFragment shown(String tag) {
        // Returns null when no fragment has the tag, and the assertion below treats that as not
        // shown.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) driver.current()).getSupportFragmentManager().findFragmentByTag(tag);
        // Requires the fragment, its dialog and the dialog's showing state all at once, so a
        // dismissed dialog fails too.
        assertTrue(tag + " shown", dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }
}
