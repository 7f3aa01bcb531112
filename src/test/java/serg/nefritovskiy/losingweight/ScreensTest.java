/*
 * Robolectric navigation tests for the app's screens, built from a few helpers. open builds and
 * sets up an activity (NLevel1BillingTest reuses it). assertOpened reads the intent a screen
 * started and requires that screen to be finishing. assertPressOpens applies one press to a fresh
 * screen, and assertRecipes walks recipe buttons, mapping each position to a Level class. A Store
 * is bound before every test because the NLevel1 menu is among the screens opened.
 */
package serg.nefritovskiy.losingweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import phone.Store;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Index i is the i-th recipe button on both recipe menus; assertRecipes uses only the first
     * count of them, so NLevel1 uses the first seven ids.
     */
    private static final int[] RECIPE_BUTTONS = {R.id.button_Kefir, R.id.button_Sauerkraut, R.id.button_Oats,
            R.id.button_Almonds, R.id.button_Walnuts, R.id.button_Pistachios, R.id.button_Blueberries,
            R.id.button_Seeds, R.id.button_Yogurt};
    /**
     * Index is the level number minus one, so Level1 sits at 0 and Level16 at 15.
     */
    private static final List<Class<? extends Activity>> LEVELS = List.of(Level1.class, Level2.class,
            Level3.class, Level4.class, Level5.class, Level6.class, Level7.class, Level8.class, Level9.class,
            Level10.class, Level11.class, Level12.class, Level13.class, Level14.class, Level15.class,
            Level16.class);

    @Before
    public void bindStore() {
        // NLevel1 starts billing when it opens.
        Store.bind();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives create, start and resume so the views exist and accept clicks; a null
        // intent lets Robolectric build a default one for the class.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /** Checks that the activity closed and started the expected screen, and returns the start. */
    private static Intent assertOpened(Class<? extends Activity> expected, Activity from) {
        // This takes the intent off the started queue; if nothing was started it is null and the
        // next line fails with NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Every move in this app must both start the next screen and close the current one.
        assertTrue(from.isFinishing());
        return next;
    }

    /** Presses a button (0 is the back key) on a newly opened screen and checks what it opened. */
    private static void assertPressOpens(Class<? extends Activity> screen, int button,
            Class<? extends Activity> expected) {
        Activity activity = open(screen);
        // 0 is the back-key marker; no button here has id 0.
        if (button == 0) {
            activity.onBackPressed();
        } else {
            activity.findViewById(button).performClick();
        }
        assertOpened(expected, activity);
    }

    @Test
    public void startOpensTheRecipeListAndCloses() {
        assertPressOpens(MainActivity.class, R.id.buttonStart, Freerecipe.class);
    }

    @Test
    public void backOnTheStartScreenAsksAgainThenCloses() {
        MainActivity main = open(MainActivity.class);
        // The first press only toasts and keeps the screen open; the second, with no time advanced
        // in between, finishes it.
        main.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Each recipe button opens its screen, which shows the button's recipe and goes back to the menu. */
    private static void assertRecipes(Class<? extends Activity> menu, int recipes, int firstLevel) {
        for (int i = 0; i < recipes; i++) {
            // A fresh menu each round, because the click before closed the previous one.
            Activity list = open(menu);
            TextView button = list.findViewById(RECIPE_BUTTONS[i]);
            button.performClick();
            // For NLevel1 with firstLevel 10: i = 0 gives LEVELS.get(9), Level10, and i = 6 gives
            // Level16.
            Class<? extends Activity> level = LEVELS.get(firstLevel - 1 + i);
            // The recipe opens with the very intent the click started, so whatever the menu put in
            // it reaches the recipe screen.
            Activity recipe = open(level, assertOpened(level, list));
            ViewGroup content = recipe.findViewById(android.R.id.content);
            // The root of the recipe's layout must be a TextView whose text matches the button's
            // label; any other root type throws ClassCastException.
            assertEquals(button.getText(), ((TextView) content.getChildAt(0)).getText());
            recipe.onBackPressed();
            assertOpened(menu, recipe);
        }
    }

    @Test
    public void recipeListOpensLevel1To9InOrder() {
        assertRecipes(Freerecipe.class, 9, 1);
    }

    @Test
    public void recipeListNextOpensTheMenuAndBackTheStartScreen() {
        assertPressOpens(Freerecipe.class, R.id.button_next, NLevel1.class);
        assertPressOpens(Freerecipe.class, R.id.button_back, MainActivity.class);
        // 0 stands for the back key, which must lead to the same place as the back button.
        assertPressOpens(Freerecipe.class, 0, MainActivity.class);
    }

    @Test
    public void menuOpensLevel10To16InOrder() {
        assertRecipes(NLevel1.class, 7, 10);
    }

    @Test
    public void menuBackOpensTheRecipeList() {
        assertPressOpens(NLevel1.class, R.id.button_back, Freerecipe.class);
        assertPressOpens(NLevel1.class, 0, Freerecipe.class);
    }
}
