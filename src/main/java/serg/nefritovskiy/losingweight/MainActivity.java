/*
 * Start screen: its button opens Freerecipe and finishes this activity. The back key needs two
 * presses within two seconds to exit; the first press only shows a hint toast and records the
 * time.
 */
package serg.nefritovskiy.losingweight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Button buttonStart = findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(MainActivity.this, Freerecipe.class);
                    startActivity(intent);
                    finish();
                    } catch (Exception e) {

                }
            }
        }
        );
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    /**
     * Starts at zero, so the first press never passes the check. Example: a press at 10000 ms
     * stores 10000; a press at 11500 exits because 12000 > 11500, while a press at 12500 shows the
     * toast again.
     */
    private long backPressedTime;
    private Toast backToast;
    @Override
    public void onBackPressed() {

        // A second back press within two seconds exits.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            // backToast is non-null here, because backPressedTime becomes nonzero only after a
            // toast has been created.
            backToast.cancel();
            super.onBackPressed();
            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }
        // Each non-exiting press restarts the two-second window.
        backPressedTime = System.currentTimeMillis();
    }
}
