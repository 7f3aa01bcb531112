/*
 * Shows a recipe menu whose buttons each open a separate recipe screen, plus a weekly subscription
 * and a one-off donation sold through in-app billing. onCreate creates the billing processor and
 * wires every button. When the processor is ready it calls onBillingInitialized, which fills in
 * store prices. Purchase results come back through onActivityResult and go to the processor first.
 * The processor is released in onDestroy.
 */
package serg.nefritovskiy.losingweight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

public class NLevel1 extends AppCompatActivity implements BillingProcessor.IBillingHandler {
/**
 * Created in onCreate and then shared by the button handlers, the billing callbacks,
 * onActivityResult and onDestroy.
 */
BillingProcessor bp;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.recipelist2);

// The activity is passed both as context and as the billing handler, so the callbacks below are
// delivered to this class.
bp = BillingProcessor.newBillingProcessor(this, "YOUR_LICENSE_KEY", this);
// Prices are not available yet; they are set in onBillingInitialized once the connection is ready.
bp.initialize();

    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
//==================back==================================================
Button button_back = findViewById(R.id.button_back);
button_back.setOnClickListener(new View.OnClickListener() {
public void onClick(View view) {

try {
// Finishing after the start keeps this screen off the back stack, so back from Freerecipe does not
// return here.
Intent intent = new Intent(NLevel1.this, Freerecipe.class);
startActivity(intent);
finish();
  } catch (Exception e) {
}

	 }
	});
    Button buttonSubs = findViewById(R.id.button_subs);
//==================subscribe==================================================
    buttonSubs.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The product id must match the one looked up in onBillingInitialized for the shown
            // price to belong to this item.
            bp.subscribe(NLevel1.this, "weekly_subscription");
                 }
    });
    //===========================Donate======================
    Button buttonDonate = findViewById(R.id.button_purchase);
    buttonDonate.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A one-time purchase, unlike the subscription above; its result also arrives through
            // onActivityResult.
            bp.purchase(NLevel1.this, "donate");
        }
    });
// ==================recipes================================================
Button buttonKefir = findViewById(R.id.button_Kefir);
buttonKefir.setOnClickListener(new View.OnClickListener() {
public void onClick(View view) {

	try {
	// Each recipe button maps to a fixed screen in order: Kefir to Level10 through Blueberries to
	// Level16.
	Intent intent = new Intent(NLevel1.this,Level10.class);
	startActivity(intent);
	finish();
    
	} catch (Exception e) {
	}
	
	}
	});
	
Button buttonSauerkraut = findViewById(R.id.button_Sauerkraut);
buttonSauerkraut.setOnClickListener(new View.OnClickListener() {
public void onClick(View view) {
    
	try {
	Intent intent = new Intent(NLevel1.this,Level11.class);
	startActivity(intent);
	finish();
	} catch (Exception e) {
	}
	}
	});
	
Button buttonOats = findViewById(R.id.button_Oats);
buttonOats.setOnClickListener(new View.OnClickListener() {
public void onClick(View view) {
    
	try {
	Intent intent = new Intent(NLevel1.this,Level12.class);
	startActivity(intent);
	finish();
	} catch (Exception e) {
	}
	}
	});
	
Button buttonAlmonds = findViewById(R.id.button_Almonds);
buttonAlmonds.setOnClickListener(new View.OnClickListener() {
public void onClick(View view) {
    
	try {
	Intent intent = new Intent(NLevel1.this,Level13.class);
	startActivity(intent);
	finish();
	} catch (Exception e) {
	}
	}
	});
	
Button buttonWalnuts = findViewById(R.id.button_Walnuts);
buttonWalnuts.setOnClickListener(new View.OnClickListener() {
public void onClick(View view) {
    
	try {
	Intent intent = new Intent(NLevel1.this,Level14.class);
	startActivity(intent);
	finish();
	} catch (Exception e) {
	}
	}
	});
	
Button buttonPistachios = findViewById(R.id.button_Pistachios);
buttonPistachios.setOnClickListener(new View.OnClickListener() {
public void onClick(View view) {
    
	try {
	Intent intent = new Intent(NLevel1.this,Level15.class);
	startActivity(intent);
	finish();
	} catch (Exception e) {
	}
	}
	});
	
Button buttonBlueberries = findViewById(R.id.button_Blueberries);
buttonBlueberries.setOnClickListener(new View.OnClickListener() {
public void onClick(View view) {
    
	try {
	Intent intent = new Intent(NLevel1.this,Level16.class);
	startActivity(intent);
	finish();
	} catch (Exception e) {
	}
	}
	});
	
}
/**
 * Back always goes to Freerecipe explicitly, because finish() calls have already removed earlier
 * screens from the stack.
 */
public void onBackPressed() {
try {
 Intent intent = new Intent(this, Freerecipe.class);
 startActivity(intent);
 finish();
   } catch (Exception e) 
	{ }
}
@Override
public void onBillingError(int errorCode, Throwable error) {
    // The error code and throwable are not shown; the user only gets a short generic toast.
    Toast.makeText(this, "Something Wrong", Toast.LENGTH_SHORT).show();
}

@Override
public void onBillingInitialized() {
    // The views are looked up again because the locals from onCreate are out of scope here.
    Button buttonDonate = findViewById(R.id.button_purchase);
    TextView textSubscription = findViewById(R.id.textView12);

//show the subscription price
    SkuDetails subdetails = bp.getSubscriptionListingDetails("weekly_subscription");
    // Listing details can be null, for example when the product is not found; the view then keeps
    // its layout text.
    if (subdetails != null) {
        textSubscription.setText("Weekly Subscription " + subdetails.priceText);
    }
//show the donate price on the button
    SkuDetails details = bp.getPurchaseListingDetails("donate");
   if (details != null) {
        buttonDonate.setText("Donate " + details.priceText);
    }
}

@Override
public void onProductPurchased(String productId, TransactionDetails details) {
}

@Override
public void onPurchaseHistoryRestored() {
}


@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // handleActivityResult returns true for results from its own billing flows, so only other
    // results reach super.
    if (!bp.handleActivityResult(requestCode, resultCode, data)) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}


@Override
public void onDestroy() {

    if (bp != null) {
        // Releasing the processor ends its billing connection when the activity is destroyed.
        bp.release();
    }
    super.onDestroy();
}


}
