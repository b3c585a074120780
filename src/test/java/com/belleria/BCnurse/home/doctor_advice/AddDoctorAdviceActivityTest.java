/*
 * Adds a doctor's advice with two gallery pictures through the add screen, which is opened from a
 * customer's advice detail. After a resume, the test checks that the detail list shows the advice
 * with both pictures and that the stored picture is a JPEG. The pick helper, which the editor test
 * also uses, replays the album flow: it taps the add tile, chooses the dialog's second item and
 * returns a PNG file as the activity result.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.bean.Advice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static com.belleria.BCnurse.home.doctor_advice.DoctorAdviceDetailActivityTest.customer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AddDoctorAdviceActivityTest extends ServerTest {

    /** Picks a picture as a nurse does: the add tile, "从相册中选择", and the gallery's answer (a PNG file). */
    static void pick(Activity activity, View addTile, int color) throws Exception {
        // The tile opens a list dialog; index 1 of that dialog is the album entry.
        click(addTile);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // A 40×30 bitmap filled with a single colour, so pictures from separate calls differ in
        // content.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Runs pending main-looper work so the picture is decoded and its thumbnail added before
        // the caller counts children.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Under native graphics, as the README's start runs: decoding a picture reads FileDescriptor.fd. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void addsAnAdviceWithPicturesThatTheListShows() throws Exception {
        signIn();
        ActivityController<DoctorAdviceDetailActivity> controller =
                Robolectric.buildActivity(DoctorAdviceDetailActivity.class, customer("2", "赵丽")).setup();
        final DoctorAdviceDetailActivity detail = controller.get();
        click(detail.ivAddAdvice);
        // The intent the detail screen started is used as is to build the add screen, so its
        // extras reach the add screen unchanged.
        final AddDoctorAdviceActivity add = Robolectric.buildActivity(AddDoctorAdviceActivity.class, waitForStart(detail)).setup().get();
        pick(add, add.rlAddPic, Color.RED);
        pick(add, add.rlAddPic, Color.BLUE);
        // Each pick adds one child to the container, so two picks give 2.
        assertEquals(2, add.picContainer.getChildCount());
        add.etAdavice.setText("术后静养");
        click(add.llAddSave);
        // A successful save finishes the add screen; the success toast is checked only after that.
        waitFor(add::isFinishing);
        waitForToast("添加成功");

        // Resuming the detail screen makes it reload the advice list from the server.
        controller.pause().resume();
        final ListView list = detail.lvDoctorAdvice;
        waitFor(() -> list.getAdapter().getCount() == 1);
        Advice advice = (Advice) list.getAdapter().getItem(0);
        assertEquals("术后静养", advice.getAdvice());
        assertEquals(2, advice.getImg().size());
        // The upload carried the scaled picture: the server hands back a JPEG.
        try (InputStream in = new URL(advice.getImg().get(0).getAdvice_img()).openStream()) {
            // JPEG data begins with 0xFF 0xD8. The picked file was a PNG, so these two bytes show
            // that the image was re-encoded before upload.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }
}
