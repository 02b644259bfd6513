// Stand-in for the in-app billing helper and the store behind it: it answers unpaid, unless a test
// has called setPaid for the SKU. What is bought stays owned on the device.
package com.billingsupport.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class IabHelper {
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    private static final Set<String> paidSkus = new HashSet<String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SharedPreferences owned;
    private boolean debugLogging;
    private int purchaseRequestCode;
    private String purchaseSku;
    private String purchasePayload;
    private OnIabPurchaseFinishedListener purchaseListener;
    public boolean mAsyncInProgress = false;

    /**
     * The key is ignored in this stub, unlike the billing helper, which keeps it to verify
     * purchase signatures.
     */
    public IabHelper(Context context, String base64PublicKey) {
        owned = context.getSharedPreferences("IabHelper.owned", Context.MODE_PRIVATE);
    }

    /** Only a test's own call marks a SKU as paid for. */
    public static void setPaid(String sku) {
        paidSkus.add(sku);
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Answers success at once in this stub, unlike the billing helper, which first binds to
        // the billing service and reports once connected or failed.
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        if (debugLogging)
            Log.d("IabHelper", "Launching purchase flow for " + sku);
        mAsyncInProgress = true;
        purchaseRequestCode = requestCode;
        purchaseSku = sku;
        purchasePayload = extraData;
        purchaseListener = listener;
        handler.post(this::finishPurchase);
    }

    /**
     * The result code and data are ignored in this stub, unlike the billing helper, which reads
     * the response and purchase data from the intent.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != purchaseRequestCode)
            return false;
        finishPurchase();
        return true;
    }

    private void finishPurchase() {
        OnIabPurchaseFinishedListener listener = purchaseListener;
        if (listener == null)
            return;
        purchaseListener = null;
        mAsyncInProgress = false;
        if (!paidSkus.contains(purchaseSku)) {
            listener.onIabPurchaseFinished(new IabResult(1, "User canceled."), null);
            return;
        }
        owned.edit().putBoolean(purchaseSku, true).apply();
        listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(purchaseSku, purchasePayload));
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        mAsyncInProgress = true;
        handler.post(() -> {
            mAsyncInProgress = false;
            listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."),
                    new Inventory(new ArrayList<String>(owned.getAll().keySet())));
        });
    }

    public void dispose() {
        purchaseListener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
