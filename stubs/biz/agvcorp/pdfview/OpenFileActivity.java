/*
 * Stand-in for the outside PDF viewer library (no renderer is rebuilt here): it opens the file
 * that the intent's data names and shows its name and how many pages it has, counted from the
 * file's page objects; a missing file, or one that is not a PDF, is shown as such.
 */
package biz.agvcorp.pdfview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OpenFileActivity extends Activity {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(describe(new File(getIntent().getData().getPath())));
        setContentView(text);
    }

    private static String describe(File file) {
        if (!file.isFile()) {
            return "File not found: " + file.getPath();
        }
        String content;
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            content = new String(bytes, "ISO-8859-1");
        } catch (IOException e) {
            return "Cannot read " + file.getName() + ": " + e.getMessage();
        }
        if (!content.startsWith("%PDF-")) {
            return "Not a PDF: " + file.getName();
        }
        int pages = 0;
        for (Matcher m = PAGE.matcher(content); m.find(); ) {
            pages++;
        }
        return file.getName() + "\n" + pages + (pages == 1 ? " page" : " pages");
    }
}
