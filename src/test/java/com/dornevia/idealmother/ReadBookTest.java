/*
 * Checks the Read button of HomeActivity. A tap copies the PDF asset once into pdfName on external
 * storage and starts OpenFileActivity on the copy. Destroying the home screen removes the copy,
 * and removes the folder only if nothing else is in it. tapRead clicks, runs due tasks and returns
 * the next started intent; viewerText builds the viewer on an intent and reads the text it shows.
 */
package com.dornevia.idealmother;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.agvcorp.pdfview.OpenFileActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadBookTest {

    private final ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    private final HomeActivity home = controller.get();
    private final File folder = new File(Environment.getExternalStorageDirectory(), "pdfName");
    private final File copy = new File(folder, "IdealMother(AdorshoMa).pdf");

    private Intent tapRead() {
        home.findViewById(R.id.btnGotoPartOne).performClick();
        // Due tasks run first, so work the click posts has finished before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private static String viewerText(Intent intent) {
        OpenFileActivity viewer = Robolectric.buildActivity(OpenFileActivity.class, intent).setup().get();
        // The viewer's only content is a TextView, the first child of android.R.id.content.
        return ((TextView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void readButtonCopiesTheBookOnceAndOpensItInTheViewer() throws Exception {
        Intent intent = tapRead();
        assertEquals(home.getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());
        ByteArrayOutputStream asset = new ByteArrayOutputStream();
        try (InputStream in = home.getAssets().open("IdealMother(AdorshoMa).pdf")) {
            in.transferTo(asset);
        }
        // The copy must match the asset byte for byte.
        assertArrayEquals(asset.toByteArray(), Files.readAllBytes(copy.toPath()));
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(copy), intent.getData());
        assertEquals("application/pdf", intent.getType());
        assertEquals(OpenFileActivity.class.getName(), intent.getComponent().getClassName());

        // Overwriting the copy with "kept" shows that the second tap leaves an existing file as it
        // is.
        try (FileOutputStream out = new FileOutputStream(copy)) {
            out.write("kept".getBytes());
        }
        tapRead();
        assertEquals("kept", new String(Files.readAllBytes(copy.toPath())));
    }

    @Test
    public void viewerShowsTheBooksNameAndPagesOrThatTheFileIsMissing() {
        // Two pages is what the viewer counts in the bundled asset.
        assertEquals("IdealMother(AdorshoMa).pdf\n2 pages", viewerText(tapRead()));
        File missing = new File(folder, "missing.pdf");
        assertEquals("File not found: " + missing.getPath(),
                viewerText(new Intent(Intent.ACTION_VIEW, Uri.fromFile(missing), home, OpenFileActivity.class)));
    }

    @Test
    public void closingTheHomeScreenDeletesTheCopyAndTheFolderOnlyWhenEmpty() throws Exception {
        tapRead();
        controller.pause().stop().destroy();
        assertFalse(copy.exists());
        assertFalse(folder.exists());

        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class).setup();
        // There is no idle here: the next line needs the folder to exist, so the click itself
        // creates it.
        second.get().findViewById(R.id.btnGotoPartOne).performClick();
        File other = new File(folder, "other.txt");
        assertTrue(other.createNewFile());
        // other.txt keeps the folder from being empty, so only the copy is deleted.
        second.pause().stop().destroy();
        assertFalse(copy.exists());
        assertTrue(other.exists());
    }
}
