/*
 * Checks the about screen: its two web views load their pages from the app's assets, both files
 * exist there, and tapping the logo starts a view intent with an http address.
 */
package com.zallerex.ctw.zallerex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HakkindaTest {

    @Test
    public void sayfalarYuklenirVeLogoProfiliAcar() throws Exception {
        hakkinda ekran = Robolectric.buildActivity(hakkinda.class).setup().get();
        assertEquals("file:///android_asset/ArgoHakkinda.html",
                shadowOf((WebView) ekran.findViewById(R.id.hakkindaWeb)).getLastLoadedUrl());
        assertEquals("file:///android_asset/codeTeam.html",
                shadowOf((WebView) ekran.findViewById(R.id.codeTeamWork)).getLastLoadedUrl());
        // AssetManager.open throws IOException when a file is absent, and the throws clause lets
        // that fail the test.
        ekran.getAssets().open("ArgoHakkinda.html").close();
        ekran.getAssets().open("codeTeam.html").close();

        ekran.findViewById(R.id.twitterlogo).performClick();
        Intent acilan = shadowOf(ekran).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, acilan.getAction());
        // Only the action and the scheme are checked, not the full address.
        assertEquals("http", acilan.getData().getScheme());
    }
}
