/*
 * Shows a camera barcode view that decodes one code and returns its text to the calling activity
 * as the "scannedResult" extra with RESULT_OK. onCreate starts decoding at once if camera
 * permission is already held; otherwise it requests the permission, and onRequestPermissionsResult
 * starts decoding once it is granted. onResume and onPause resume and pause the camera with the
 * activity's lifecycle. The close button finishes without setting a result, so the caller gets the
 * default RESULT_CANCELED.
 */
package org.app.easyhome;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evdanex.easyhomehd.R;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class QRCodeScannerCaptureActivity extends CaptureActivity {
/**
 * This code tags the activity's own permission request, so onRequestPermissionsResult ignores
 * results that carry other codes.
 */
private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
private DecoratedBarcodeView barcodeScanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scan);

        barcodeScanner = findViewById(R.id.barcodeScanner);

        // Check camera permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Decoding starts here if camera permission was already granted, else once it is.
            startScanning();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        }

        // Setup close button functionality
        Button closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(v -> finish());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request (an empty grantResults) never starts the decoder, and the
        // user can only leave through the close button.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScanning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (barcodeScanner != null) {
            barcodeScanner.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (barcodeScanner != null) {
            barcodeScanner.pause();
        }
    }

    private void startScanning() {
        // decodeSingle reports only the first barcode it decodes, so the activity returns one
        // result and finishes.
        barcodeScanner.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                if (result != null) {
                    String scannedData = result.getText();
                    // Return the scanned data to the caller
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("scannedResult", scannedData);
                    setResult(RESULT_OK, resultIntent);
                    finish(); // Close the scanner activity
                }
            }
        });
    }
}
