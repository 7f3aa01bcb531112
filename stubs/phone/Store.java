/*
 * Answers the billing library's calls from a price map filled by list(), recording the last buy
 * request; bind() registers it for the library's bind intent.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain stand-in for the phone's store, the billing service that the billing library binds; the
 * store itself is not rebuilt. It answers unpaid: it lists only the prices that a caller puts in,
 * nothing is owned, and it sells nothing: every buy request ends as canceled by the user.
 */
public class Store extends IInAppBillingService.Stub {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int UNSUPPORTED = 3;

    private final Map<String, String> prices = new HashMap<>();
    /** The product id and the type ("inapp" or "subs") of the last buy request. */
    public String askedProduct;
    public String askedType;

    /**
     * Binds a new store for the billing library's intent in Robolectric's application, and runs the
     * library's start-up task in line, so that billing is ready once the main looper is idle.
     */
    public static Store bind() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Store store = new Store();
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.android.vending", "InAppBillingService"), store);
        return store;
    }

    /** Puts a product's listing in, with its price text. */
    public void list(String productId, String priceText) {
        prices.put(productId, priceText);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String productId : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (prices.containsKey(productId)) {
                try {
                    // Entries carry only productId, type and price, unlike the Play store service,
                    // whose entries also hold title, description and price amount fields.
                    details.add(new JSONObject().put("productId", productId).put("type", type)
                            .put("price", prices.get(productId)).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle answer = answer(OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        askedProduct = sku;
        askedType = type;
        // No BUY_INTENT comes back, unlike the Play store service, which answers a listed product
        // with code 0 and a PendingIntent to launch.
        return answer(USER_CANCELED);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle answer = answer(OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return UNSUPPORTED;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return UNSUPPORTED;
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus,
            String newSku, String type, String developerPayload) {
        return answer(UNSUPPORTED);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
            String developerPayload, Bundle extraParams) {
        return answer(UNSUPPORTED);
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type,
            String continuationToken, Bundle extraParams) {
        return answer(UNSUPPORTED);
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type,
            Bundle extraParams) {
        return UNSUPPORTED;
    }

    private static Bundle answer(int responseCode) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        return answer;
    }
}
