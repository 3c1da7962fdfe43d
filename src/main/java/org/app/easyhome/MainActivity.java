/*
 * Fills one text view with the String extras of the intent that started the activity, one "key:
 * value" line each. After a scan started from the button comes back with RESULT_OK, it replaces
 * that text with the scanned string. The request code ties the scanner's result back to this
 * screen.
 */
package org.app.easyhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.evdanex.easyhomehd.R;

/**
 * The launcher: shows the data pairs of the message that opened it and starts the QR code scanner.
 */
public class MainActivity extends Activity {
    /**
     * Passed when the scanner is launched and checked again on return, so results of any other
     * request are ignored.
     */
    private static final int SCAN_REQUEST_CODE = 1;
    private TextView payloadText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        payloadText = findViewById(R.id.payloadText);

        // MyFirebaseMessagingService puts each data pair as a String extra.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            StringBuilder lines = new StringBuilder();
            for (String key : extras.keySet()) {
                // Bundle.getString returns null for an extra of another type, so such keys add no
                // line.
                String value = extras.getString(key);
                if (value != null) {
                    lines.append(key).append(": ").append(value).append('\n');
                }
            }
            // For door=open and room=hall the text is two lines, each ending in a newline. With no
            // extras at all, the layout's own text stays.
            payloadText.setText(lines);
        }

        Button scanQRButton = findViewById(R.id.scanQRButton);
        scanQRButton.setOnClickListener(v -> startActivityForResult(
                new Intent(this, QRCodeScannerCaptureActivity.class), SCAN_REQUEST_CODE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the text as it was.
        if (requestCode == SCAN_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // A missing scannedResult extra gives null, which empties the view.
            payloadText.setText(data.getStringExtra("scannedResult"));
        }
    }
}
