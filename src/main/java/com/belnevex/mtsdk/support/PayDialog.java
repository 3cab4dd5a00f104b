/*
 * Dialog built in code without a layout resource. Callers set products, the data and the listener
 * before showing it, because onCreate reads them when the view is first built. Tapping a product
 * dismisses the dialog and reports that product's text; a cancel reports onCancel.
 */
package com.belnevex.mtsdk.support;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevex.mtsdk.activity.ResourceUtil;

import org.json.JSONArray;

/**
 * The SDK's own pay choice: the amount, the discount and one button for each entry of products.
 * Closing it without a choice cancels the pay.
 */
public class PayDialog extends Dialog {
    /**
     * Public, and read only in onCreate, so entries added after the dialog is first shown do not
     * appear.
     */
    public JSONArray products = new JSONArray();
    private final Activity activity;
    private double amount;
    private double discount;
    private PayUiListener listener;

    public PayDialog(Activity activity) {
        super(activity, ResourceUtil.getStyleId(activity, "eyu_base_Dialog"));
        this.activity = activity;
    }

    /**
     * amount is unboxed on assignment, so a null Double throws NullPointerException.
     */
    public PayDialog setData(Double amount, double discount) {
        this.amount = amount;
        this.discount = discount;
        return this;
    }

    public PayDialog setListener(PayUiListener listener) {
        this.listener = listener;
        setOnCancelListener(dialog -> listener.onCancel());
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView amountView = new TextView(activity);
        amountView.setText("Amount " + amount + "\nDiscount " + discount);
        layout.addView(amountView);
        for (int i = 0; i < products.length(); i++) {
            final String product = products.optString(i);
            Button choice = new Button(activity);
            choice.setText(product);
            choice.setOnClickListener(v -> {
                // dismiss runs before onPay and does not fire the cancel listener, so choosing a
                // product never also reports onCancel.
                dismiss();
                listener.onPay(product);
            });
            layout.addView(choice);
        }
        setContentView(layout);
    }
}
