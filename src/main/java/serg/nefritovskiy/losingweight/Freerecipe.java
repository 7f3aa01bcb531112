/*
 * Shows the recipe list screen in full screen and connects each button to an explicit screen
 * change. Nine recipe buttons open Level1 through Level9, button_next opens NLevel1, and both
 * button_back and the system back key open MainActivity. Each handler starts its target and then
 * finishes this activity, so this screen is not kept beneath the next one. Level1 to Level9 start
 * Freerecipe again from their own back handlers, so this list is rebuilt from scratch in onCreate
 * every time the user returns.
 */
package serg.nefritovskiy.losingweight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Freerecipe extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipelist);
        // The full-screen flag is applied after the layout is inflated. setFlags changes only the
        // bits in its mask, here FLAG_FULLSCREEN, and leaves every other window flag as it was.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // findViewById returns null when recipelist has no view with this id. Every id looked up
        // below must therefore exist in that layout, or setOnClickListener throws and onCreate
        // stops there.
        Button button_back = findViewById(R.id.button_back);
        button_back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The explicit Intent names its target class directly. The target must be
                    // declared as an activity in the app manifest for startActivity to succeed;
                    // this holds for every handler below.
                    Intent intent = new Intent(Freerecipe.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing right after startActivity removes this screen, so the back key on
                    // MainActivity does not land here again. MainActivity's own back handler
                    // decides what happens instead.
                    finish();
                } catch (Exception e) {

                }
            }
        }
        );

        // The recipe buttons map one to one onto Level1 to Level9, from Kefir to Level1 through
        // Yogurt to Level9. Each of those nine screens sends its back key to Freerecipe, whichever
        // button opened it.
        Button button_Kefir = findViewById(R.id.button_Kefir);
        button_Kefir.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Freerecipe.this, Level1.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }
        }
        );

        Button button_Sauerkraut = findViewById(R.id.button_Sauerkraut);
        button_Sauerkraut.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Freerecipe.this, Level2.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }
        }
        );

        Button button_Oats = findViewById(R.id.button_Oats);
        button_Oats.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Freerecipe.this, Level3.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }
        }
        );

        Button button_Almonds = findViewById(R.id.button_Almonds);
        button_Almonds.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Freerecipe.this, Level4.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }
        }
        );

        Button button_Walnuts = findViewById(R.id.button_Walnuts);
        button_Walnuts.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Freerecipe.this, Level5.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }
        }
        );

        Button button_Pistachios = findViewById(R.id.button_Pistachios);
        button_Pistachios.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Freerecipe.this, Level6.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }
        }
        );

        Button button_Blueberries = findViewById(R.id.button_Blueberries);
        button_Blueberries.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Freerecipe.this, Level7.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }
        }
        );

        Button button_Seeds = findViewById(R.id.button_Seeds);
        button_Seeds.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Freerecipe.this, Level8.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }
        }
        );

        Button button_Yogurt = findViewById(R.id.button_Yogurt);
        button_Yogurt.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Freerecipe.this, Level9.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }
        }
        );

        // button_next opens NLevel1, not a Level screen. NLevel1 is also where Level10 to Level16
        // send their back key, so it is the parent of that second group.
        Button button_next = findViewById(R.id.button_next);
        button_next.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Freerecipe.this, NLevel1.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }
        }
        );


    }
    /**
     * Replaces the default back behaviour, which would only finish this activity. Here
     * MainActivity is started first and then this screen is finished, so back always leads to the
     * start screen.
     */
    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } catch (Exception e) {

        }
    }
}
