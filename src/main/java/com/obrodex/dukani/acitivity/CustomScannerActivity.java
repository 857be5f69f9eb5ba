/*
 * Runs a one-shot barcode scan and hands the result to the item details screen. onCreate asks for
 * the camera permission if needed and registers the callback for a single decode. onResume and
 * onPause start and stop the camera with the activity. When a code is read, the callback passes it
 * on as item_key with from_scanner set and closes the scanner; a refused permission only shows a
 * snack bar.
 */
package com.obrodex.dukani.acitivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.obrodex.dukani.R;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.MyActivity;

/**
 * Barcode scanner opened from the toolbar of the shop pages: the first code read opens that
 * item's details (looked up by barcode) and closes the scanner.
 */
public class CustomScannerActivity extends AppCompatActivity {

    /**
     * Request code that ties the permission answer back to this screen's camera request.
     */
    private static final int REQUEST_CAMERA = 102;

    TextView tlbarBack;
    DecoratedBarcodeView dbvScanner;

    /** Receives the scanned code from the barcode view. */
    public final BarcodeCallback callback = result -> {
        // The scanned text becomes the key the details screen looks up, and from_scanner marks the
        // bundle as coming from a scan.
        Bundle bundle = new Bundle();
        bundle.putString("item_key", result.getText());
        bundle.putBoolean("from_scanner", true);
        MyActivity.getInstance().ItemDetails(CustomScannerActivity.this, bundle);
        // Finishing here keeps the scanner off the back stack, so back from the details screen
        // returns past it.
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scanner);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        tlbarBack.setText(Constants.Cancel);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
        // The callback is registered even before the permission answer arrives; the camera itself
        // only runs between onResume and onPause.
        dbvScanner.decodeSingle(callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as a refusal; the screen stays open and only a snack bar is
        // shown.
        if (requestCode == REQUEST_CAMERA && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            CommonFunctions.getInstance().ShowSnackBar(this, Constants.PleaseGrantPermissions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the camera preview each time the screen comes back to the front, including
        // after the permission prompt closes.
        dbvScanner.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the front, so the next screen can use it.
        dbvScanner.pause();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tlbar_back) {
            finish();
        }
    }
}
