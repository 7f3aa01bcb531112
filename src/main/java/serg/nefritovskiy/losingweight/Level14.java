/*
 * Shows universal14 in full screen as a page in the NLevel1 group, with no listeners of its own.
 */
package serg.nefritovskiy.losingweight;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class Level14 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universal14);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    /**
     * Back starts NLevel1, then finishes this page, keeping only one screen alive at a time.
     */
    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(this, NLevel1.class));
            finish();
        } catch (Exception e) {

        }
    }
}
