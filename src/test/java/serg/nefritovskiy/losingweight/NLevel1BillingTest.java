/*
 * Robolectric tests of the NLevel1 menu's billing, run against the Store service that the billing
 * library binds. Each test binds a fresh Store before it opens a screen through ScreensTest.open,
 * so the listings and recorded buy requests belong to that test alone. The tests check four
 * things: prices are added to the layout texts once listings exist, the subscribe and donate
 * buttons reach the store with their product id and type, results the app cannot verify end in a
 * "Something Wrong" toast, and destroying the screen releases the service binding.
 */
package serg.nefritovskiy.losingweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import phone.Store;

@RunWith(RobolectricTestRunner.class)
public class NLevel1BillingTest {
    /** The billing library's request code for a purchase result. */
    private static final int PURCHASE_REQUEST = 32459;

    /**
     * Filled by list() before a screen opens, which decides what prices that screen shows; read
     * afterwards for the last buy request.
     */
    private Store store;

    @Before
    public void bindStore() {
        // Runs before every test so the service exists before any NLevel1 starts billing; a new
        // Store has no listings and no recorded request.
        store = Store.bind();
    }

    private static String text(Activity activity, int id) {
        // Buttons pass this cast too, since Button extends TextView; an id whose view is not a
        // TextView throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pricesShowOnceBillingIsReadyAndNoListingKeepsTheLayoutTexts() {
        // With no listing, getSkuDetails answers an empty DETAILS_LIST, so both labels keep their
        // layout text.
        NLevel1 unlisted = ScreensTest.open(NLevel1.class);
        assertEquals("Weekly Subscription", text(unlisted, R.id.textView12));
        assertEquals("Donate", text(unlisted, R.id.button_purchase));

        // Listings go in before the second screen opens, so its price query gets them: "Weekly
        // Subscription" plus " $1.99" gives the expected label.
        store.list("weekly_subscription", "$1.99");
        store.list("donate", "$3.00");
        NLevel1 listed = ScreensTest.open(NLevel1.class);
        assertEquals("Weekly Subscription $1.99", text(listed, R.id.textView12));
        assertEquals("Donate $3.00", text(listed, R.id.button_purchase));
    }

    @Test
    public void subscribeAndDonateAskTheStoreWhichSellsNothing() {
        NLevel1 menu = ScreensTest.open(NLevel1.class);
        // The click reaches Store.getBuyIntent, which records the sku and type and answers
        // USER_CANCELED; the toast count of exactly 1 shows one toast per press.
        menu.findViewById(R.id.button_subs).performClick();
        assertEquals("weekly_subscription", store.askedProduct);
        assertEquals("subs", store.askedType);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());

        // Donating is asked as type "inapp", against "subs" for the subscription, and adds a
        // second toast.
        menu.findViewById(R.id.button_purchase).performClick();
        assertEquals("donate", store.askedProduct);
        assertEquals("inapp", store.askedType);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseResultsThatTheKeyCannotVerifyEndInSomethingWrong() {
        NLevel1 menu = ScreensTest.open(NLevel1.class);
        // A canceled result with response code 1 is reported with the same toast as a failed
        // request.
        menu.onActivityResult(PURCHASE_REQUEST, Activity.RESULT_CANCELED,
                new Intent().putExtra("RESPONSE_CODE", 1));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());

        // Even a result claiming success (code 0), with purchase data and a signature the app's
        // key does not accept, ends in the toast and leaves "donate" unowned in bp.
        menu.onActivityResult(PURCHASE_REQUEST, Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"donate\",\"purchaseToken\":\"token\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl"));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.bp.isPurchased("donate"));
    }

    @Test
    public void leavingTheMenuReleasesTheBillingConnection() {
        // setup() runs create, start and resume, so billing has bound by now; the first bound
        // connection is taken to be the billing one.
        ActivityController<NLevel1> menu = Robolectric.buildActivity(NLevel1.class).setup();
        ServiceConnection billing =
                shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0);
        // The full teardown reaches onDestroy, and the check below looks for that same connection
        // object among the unbound ones.
        menu.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(billing));
    }
}
