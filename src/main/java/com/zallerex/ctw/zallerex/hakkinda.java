/*
 * Builds a full-screen about screen. Two HTML pages bundled in the app's assets load into WebViews
 * and a banner ad is requested. Tapping the logo image opens a profile page in whichever app
 * handles web links.
 */
package com.zallerex.ctw.zallerex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class hakkinda extends Activity {

    ImageView twitter;
    WebView hakkindaWeb,codeTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.hakkinda);


        hakkindaWeb=(WebView) findViewById(R.id.hakkindaWeb);
        hakkindaWeb.loadUrl("file:///android_asset/ArgoHakkinda.html");

        // The ad view comes from the layout; a default AdRequest asks for a banner with no
        // targeting options.
        AdView ad = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);

        codeTeam=(WebView) findViewById(R.id.codeTeamWork);
        codeTeam.loadUrl("file:///android_asset/codeTeam.html");


        twitter=(ImageView) findViewById(R.id.twitterlogo);
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri webim = Uri.parse("http://www.twitter.com/example_account");

                // ACTION_VIEW with an http Uri lets the system choose a browser or app. If nothing
                // can handle it, startActivity throws ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW,webim);
                startActivity(i);

            }
        });




    }
}
