/*
 * Exercises QRCodeScannerCaptureActivity against Robolectric's camera shadow. One test brings up a
 * live preview, builds a camera frame that holds a QR code, and waits until the activity finishes
 * with the decoded text. The other test starts without camera permission, grants it through
 * onRequestPermissionsResult, and then closes the screen. Both reach into the journeyapps
 * BarcodeView by reflection, through getCameraManager and the callback field, so they depend on
 * those non-public names.
 */
package org.app.easyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.TextureView;

import com.evdanex.easyhomehd.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScannerCaptureActivityTest {

    /** The camera and decoder run on threads of their own: idles the main looper meanwhile. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Polls at most 500 times with a 10 ms sleep, about five seconds, running queued
        // main-thread work between checks. The final assert fails the test if the condition never
        // became true.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    @Test
    public void returnsTheTextOfTheQrCodeInAFrame() throws Exception {
        // The permission and a back-facing camera at index 0 are set up before the activity is
        // built, so its creation already sees a usable camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity activity = Robolectric.buildActivity(QRCodeScannerCaptureActivity.class).setup().get();

        DecoratedBarcodeView scanner = activity.findViewById(R.id.barcodeScanner);
        BarcodeView view = scanner.getBarcodeView();
        // The BarcodeView's first child is taken as its TextureView. No surface arrives on its own
        // here, so the test attaches one and calls the listener itself to start the preview.
        TextureView texture = (TextureView) view.getChildAt(0);
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        texture.getSurfaceTextureListener()
                .onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
        await(view::isPreviewActive);

        // getCameraManager is not public, so it is called by reflection to reach the android
        // Camera whose shadow will be fed frames.
        Method manager = CameraInstance.class.getDeclaredMethod("getCameraManager");
        manager.setAccessible(true);
        Camera camera = ((CameraManager) manager.invoke(view.getCameraInstance())).getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The buffer holds a luminance plane of width*height bytes plus half as much again for the
        // colour planes, as in a YUV 4:2:0 preview. For example, a 640x480 preview gives 307200 +
        // 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // The code is drawn as a square half the shorter side wide: 480 / 2 = 240 pixels for a
        // 640x480 preview.
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix code = new QRCodeWriter().encode("hall-light-7", BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // cx and cy give the pixel's place inside that square, centred in the frame. For
                // 640x480 and side 240, the square starts at x = 200, y = 120.
                int cx = x - (size.width - side) / 2, cy = y - (size.height - side) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < side && cy < side && code.get(cx, cy);
                // Only the luminance plane is written, 0 for dark modules and 255 elsewhere. The
                // colour bytes stay 0.
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // Frames keep coming, as from a camera, until the decoder has asked for one and read it.
        await(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            // Waiting ends once the activity is finishing, and the asserts below then read the
            // result it set.
            return activity.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("hall-light-7", shadowOf(activity).getResultIntent().getStringExtra("scannedResult"));
    }

    @Test
    public void withoutCameraItAsksForItDecodesOnceGrantedAndCloseReturnsNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(QRCodeScannerCaptureActivity.class).setup().get();
        // With no permission granted, setup already ends with a request for CAMERA.
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is handed straight to the activity, because no permission dialog runs here.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        DecoratedBarcodeView scanner = activity.findViewById(R.id.barcodeScanner);
        // The field is not public, so reflection reads it. A non-null value means decoding was
        // armed once the permission came in.
        assertNotNull(callback.get(scanner.getBarcodeView()));

        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
        // Closing without a scan yields RESULT_CANCELED, which MainActivity's onActivityResult
        // ignores.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
