package com.dornevia.idealmother;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import biz.agvcorp.pdfview.OpenFileActivity;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HomeActivity extends CustomWindow {
    private static final long HOME_PAGE_WAITING_TIME_INTERSTITIAL =8000; // It is the time to Wait (8 seconds) before opening Interstetial advertising.
    private static final long READING_MODE_WAITING_TIME_INTERSTITIAL =12000; // It is the time to Wait (12 seconds) before opening Interstetial advertising.
    private CountDownTimer timer;  // We will use it for the timing to open ad.
    private int clickCounter;   //We did it to know about time to view ad

    TextView liftlate_header;
    TextView textView_book_header, textview_book_details;
    Button btnGotoPartOne, btnGotoPartTwo;

    RelativeLayout reletiveLayoutLiftlate;
    Typeface nFont;

    private final String pdfNamePartOne= "IdealMother(AdorshoMa)";
    public String pdfName= "IdealMother(AdorshoMa)"; //Which part will be open, we have changed it there.
    String root = Environment.getExternalStorageDirectory().toString();
    /**
     * The folder is literally named "pdfName"; it does not follow the pdfName field.
     */
    File myDir = new File(root + "/pdfName");
    ReadWriteManagerInPrefference mReadWritePreffManager;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new_design);
        nFont = Typeface.createFromAsset(getAssets(), "solaimanlipi.ttf");     //Importing bangla font solaimanlipi
        textview_book_details = findViewById(R.id.textview_book_details);
        textView_book_header = findViewById(R.id.textView_book_header);
        btnGotoPartOne = findViewById(R.id.btnGotoPartOne);
        textView_book_header.setTypeface(nFont);
        textview_book_details.setTypeface(nFont);
        btnGotoPartOne.setTypeface(nFont);
        initTitleBar();
        mReadWritePreffManager=new ReadWriteManagerInPrefference(HomeActivity.this);
        clickCounter = mReadWritePreffManager.readIntegerFromPrefference(Constants.CLICK_COUNTER);
        // The open itself counts once, before the timer adds its own increment.
        mReadWritePreffManager.writeIntergerIntoPrefference(++clickCounter, Constants.CLICK_COUNTER);   // writting how many times we open application click
        showInterstitialAd(HOME_PAGE_WAITING_TIME_INTERSTITIAL);

        // This is the Banner Advertising
        LinearLayout layoutadOne = findViewById(R.id.LayoutAdView);   // Showing the Ad in bottom of the Screen
        adView = AdmobAd.showBannerAd(HomeActivity.this, layoutadOne, null, Constants.ADD_UNIT_ID);

        btnGotoPartOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showInterstitialAd(READING_MODE_WAITING_TIME_INTERSTITIAL);
                pdfName=pdfNamePartOne;
                Toast.makeText(getApplicationContext(), getString(R.string.please_wait), Toast.LENGTH_LONG).show();
                    // mkdir creates only this last folder, so the external storage root must
                    // already exist.
                    if (!myDir.exists())   // Checks if the folder exists
                        myDir.mkdir();    // Create the folder if it doesn't exist
                    File fileBrochure = new File(myDir + "/" + pdfName + ".pdf");
                    // Copy only when missing; an existing file from an earlier run is reused as
                    // is.
                    if (!fileBrochure.exists()) {
                        CopyAssetsbrochure();
                    }
                    pdfView(fileBrochure);
            }
        });
    }

    /**
     * Each call creates a new timer and overwrites the field. Earlier timers are not cancelled, so
     * each one still runs its own onFinish, unless the home screen is finishing by then.
     */
    private void showInterstitialAd(long miliSeconds) {
        timer = new CountDownTimer(miliSeconds, 1000) {   //ticks every second until miliSeconds have passed

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (isFinishing()) return;
                // Reread from preferences rather than the field, since other timers may have
                // changed the stored value.
                clickCounter=mReadWritePreffManager.readIntegerFromPrefference(Constants.CLICK_COUNTER);     // reading how many times we click
                mReadWritePreffManager.writeIntergerIntoPrefference(++clickCounter, Constants.CLICK_COUNTER);

                // Example: stored 0 becomes 1, which reaches 1, so the ad is requested and the
                // count resets to 0.
                if (clickCounter >= Constants.MAX_CLICK_COUNTER) {   // Once the counter reaches the limit, show our Interstitial Advertising.
                    mReadWritePreffManager.writeIntergerIntoPrefference(0, Constants.CLICK_COUNTER);  //When ad open then, back to zero.
                    AdmobAd.showInterstitialApp(getApplicationContext(), Constants.ADD_UNIT_ID_Interstitial);  // open Interstitial Advertising.
                }
            }
        };
        timer.start();
    }

    // check internet in the device
    public boolean hasInternetConnection() {
        // Returns true unless there is no connection, and shows a toast in that case.
        boolean flag = true;
        if (CheckInternet.checkConn(this) == false) {
            showToast("Internet not available. Please enable internet");
            flag = false;
        }
        return flag;
    }

    public void showToast(String message){
        Toast.makeText(getApplicationContext(), message,
                Toast.LENGTH_LONG).show();
    }

    public void pdfView(File f) {
        Log.i("PDF","post intent to open file "+ f);

        Intent intent = new Intent();
        intent.setDataAndType(Uri.fromFile(f), "application/pdf");

        intent.setClass(this, OpenFileActivity.class);

        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }

    // coping the pdf from the assets into myDir
    private void CopyAssetsbrochure() {                   //Copy file from assets
        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            files = assetManager.list("");     // Save the asset extraction
        } catch (IOException e) {
            Log.e("tag", e.getMessage());
        }
        // The name match ignores case; the first matching asset is copied and the loop stops.
        for (int i = 0; i < files.length; i++) {
            if (files[i].equalsIgnoreCase(pdfName+".pdf")) {     //Extract the asset whose name match here
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(files[i]);     //It will open the asset that we wanted to open
                    out = new FileOutputStream(myDir + "/"
                            + files[i]);     // putting in the path
                    copyFile(in, out);
                    in.close();
                    out.flush();
                    out.close();
                    return;
                } catch (Exception e) {
                    Log.e("tag", "Could not copy " + files[i], e);
                    try {
                        if (in != null) in.close();
                        if (out != null) out.close();
                    } catch (IOException ignored) {
                    }
                    new File(myDir + "/" + files[i]).delete();   // no partial copy is left to be opened or reused
                }
            }
        }
    }
    private void copyFile(InputStream in, OutputStream out) throws IOException {   // Here is the copying area
        byte[] buffer = new byte[1024];
        int read;
        // read returns -1 at end of stream. Writing only read bytes keeps leftovers from the
        // previous chunk out of the last write.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Removing the copy means the next open extracts it from assets again.
     */
    @Override
    protected void onDestroy() {
        // in onDistroy we stop the ad timer, release the banner and delete the file.
        timer.cancel();
        new AdmobAd().onDestroyAd(adView);
        recursiveDelete(new File(myDir + "/" + pdfName + ".pdf"));
        super.onDestroy();
    }
    private void recursiveDelete(File fileOrDirectory) {    //Here is delete the file

        try {
            fileOrDirectory.delete();
            // Deleting the folder succeeds only when it is empty, so any other files keep it in
            // place.
            myDir.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
