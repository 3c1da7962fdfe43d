/*
 * Drives MainActivity through one Robolectric lifecycle. It starts the activity with two String
 * extras and checks that both lines appear. It then clicks the scan button and reads the recorded
 * launch, and feeds back first an OK result and then a cancelled one. Results are injected with
 * receiveResult, so no scanner actually runs.
 */
package org.app.easyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evdanex.easyhomehd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsPayloadThenScannedTextAndKeepsItOnCancel() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("door", "open").putExtra("room", "hall");
        // setup() runs create, start and resume, so onCreate has filled the text before it is
        // read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        TextView text = activity.findViewById(R.id.payloadText);
        String shown = text.getText().toString();
        // Only contains is checked, because the code does not fix the order of the lines, which
        // follows the Bundle's key set.
        assertTrue(shown.contains("door: open") && shown.contains("room: hall"));

        activity.findViewById(R.id.scanQRButton).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QRCodeScannerCaptureActivity.class.getName(),
                scan.intent.getComponent().getClassName());

        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("scannedResult", "device-42"));
        assertEquals("device-42", text.getText().toString());
        // A cancelled result with null data fails the RESULT_OK check, so the earlier text must
        // stay.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals("device-42", text.getText().toString());
    }
}
