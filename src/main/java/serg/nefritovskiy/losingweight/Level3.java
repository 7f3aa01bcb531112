/*
 * Shows universal3 in full screen as the page opened by the Oats button, with no listeners of its
 * own.
 */
package serg.nefritovskiy.losingweight;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class Level3 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universal3);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    /**
     * Back starts Freerecipe, then finishes this page, so the list is created afresh on return.
     */
    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(this, Freerecipe.class));
            finish();
        } catch (Exception e) {

        }
    }
}
