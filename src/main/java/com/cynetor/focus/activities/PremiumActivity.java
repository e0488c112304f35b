package com.cynetor.focus.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.BillingStarted;
import com.cynetor.focus.utils.AndroidUtils;
import com.cynetor.focus.utils.ThemeUtils;
import com.mikepenz.materialize.MaterializeBuilder;

/**
 * Shows the purchase options and reacts to billing callbacks. billingProcessor is created in
 * onCreate and released in onDestroy.
 */
public class PremiumActivity extends BaseActivity implements BillingProcessor.IBillingHandler {
    BillingProcessor billingProcessor;

    @BindView(R.id.supporter_layout)
    protected LinearLayout supporterLayout;
    @BindView(R.id.premium_layout)
    protected LinearLayout premiumLayout;
    @BindView(R.id.premium_donation_layout)
    protected LinearLayout premiumDonationLayout;
    @BindView(R.id.donation_layout)
    protected LinearLayout donationLayout;

    @BindView(R.id.supporter_price)
    protected TextView supporterPrice;
    @BindView(R.id.premium_price)
    protected TextView premiumPrice;
    @BindView(R.id.premium_donation_price)
    protected TextView premiumDonationPrice;
    @BindView(R.id.donation_price)
    protected TextView donationPrice;

    @BindView(R.id.supporter_desription)
    protected TextView supporterDesription;

    /**
     * True only when an active network is connected or connecting. A missing ConnectivityManager
     * counts as offline.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager =
                (ConnectivityManager) App.context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isAvailable = false;

        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                isAvailable = true;
            }
        }

        return isAvailable;
    }

    @Override
    public void onBillingError(int errorCode, Throwable throwable) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails transactionDetails) {
        // A purchase that fails validation is consumed. A valid "premium_donation" chains straight
        // into a "donation" purchase. Any other valid purchase closes the screen and posts
        // BillingStarted.
        if (billingProcessor != null && !billingProcessor.isValidTransactionDetails(transactionDetails)) {
            billingProcessor.consumePurchase(transactionDetails.productId);
        } else {
            if (transactionDetails.productId.equals("premium_donation")) {
                billingProcessor.purchase(this, "donation");
            } else {
                finish();
                App.eventBus.post(new BillingStarted());
            }
        }
    }

    @Override
    public void onBillingInitialized() {
        // product prices are loaded off the main thread
        if (billingProcessor != null && billingProcessor.isInitialized() && isNetworkAvailable()) {
            new Thread(new PremiumActivity$1(this)).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing library gets first claim on the result. Only results it does not handle
        // reach the superclass.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_premium);
        // The views are bound before billing starts, because the price loader later writes to
        // these fields.
        ButterKnife.bind(this);

        new MaterializeBuilder().withActivity(this).withStatusBarPadding(true).build();
        ThemeUtils.setSystemBarColor(this, android.R.color.transparent);

        if (AndroidUtils.supportsLightStatusBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Created after the views are bound, so onBillingInitialized can start the price loader.
        billingProcessor = new BillingProcessor(App.context,
                App.context.getString(R.string.license_key), this);
    }

    @Override
    protected void onDestroy() {
        // Releases the billing connection opened in onCreate.
        if (billingProcessor != null) {
            billingProcessor.release();
        }

        super.onDestroy();
    }
}
