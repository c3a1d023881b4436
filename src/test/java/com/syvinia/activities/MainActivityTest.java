package com.syvinia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.syvinia.MyApp;
import com.syvinia.R;
import com.syvinia.fragments.InfoFragment;
import com.syvinia.fragments.MorseFragment;
import com.syvinia.fragments.TranslatorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launchFromManifest() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest names MainActivity as the launcher, so the tests use the same
        // entry a device does.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so the first fragment is
        // already in place when each test begins.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
    }

    @Test
    public void startSetsContextHidesFailedBannerAndShowsTranslator() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertSame(RuntimeEnvironment.getApplication(), MyApp.getContext());
        assertEquals(View.GONE, view(R.id.main_adView).getVisibility());
        assertTabSelected(R.id.navigation_tab_btnTranslator);
        assertTrue(shownFragment() instanceof TranslatorFragment);
    }

    @Test
    public void translatesTextToUtf8Bits() {
        // Each UTF-8 byte becomes eight bits plus two spaces, even after the last: 'A' is 65 =
        // 01000001, and 'á' takes two bytes, 0xC3 and 0xA1.
        assertEquals("01000001  01000010  ", translate("AB"));
        assertEquals("11000011  10100001  ", translate("á"));
    }

    @Test
    public void translatesBitsWithAndWithoutSpacesAndRejectsPartialByte() {
        // Switches to bits-to-text mode, where groups of eight bits are read whether or not spaces
        // separate them.
        click(R.id.translator_btnChange);
        assertEquals("AB", translate("01000001 01000010"));
        assertEquals("AB", translate("0100000101000010"));
        assertEquals("á", translate("11000011  10100001  "));
        // Clears earlier entries so that get(0) below reads the report from this translation.
        ShadowLog.clear();
        assertEquals("", translate("010000010"));
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("Crashlytics").get(0);
        assertTrue(logged.throwable instanceof ArrayIndexOutOfBoundsException);
    }

    @Test
    public void emptyInputPromptsForCurrentModeAndHidesKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard first, so the check below proves that the empty-input path hides it.
        imm.showSoftInput(view(R.id.translator_editFrom), 0);
        // Whitespace-only input counts as empty, and the prompt follows the mode: the text message
        // here, the binary one after switching.
        assertEquals(activity.getString(R.string.no_text_ascii), translate("   "));
        assertFalse(shadowOf(imm).isSoftInputVisible());
        click(R.id.translator_btnChange);
        assertEquals(activity.getString(R.string.no_text_binary), translate(""));
    }

    @Test
    public void changeModeSwapsLabelsAndHintAndClears() {
        // Fills the result first, so the empty result after switching proves that the switch
        // clears it.
        translate("AB");
        click(R.id.translator_btnChange);
        assertEquals(activity.getString(R.string.binary), text(R.id.translator_txtFrom));
        assertEquals(activity.getString(R.string.ascii), text(R.id.translator_txtTo));
        EditText editFrom = (EditText) view(R.id.translator_editFrom);
        assertEquals(activity.getString(R.string.binary_to_ascii_hint), editFrom.getHint().toString());
        assertEquals("", editFrom.getText().toString());
        assertEquals("", text(R.id.translator_txtResult));
        click(R.id.translator_btnChange);
        assertEquals(activity.getString(R.string.ascii), text(R.id.translator_txtFrom));
        assertEquals(activity.getString(R.string.ascii_to_binary_hint), editFrom.getHint().toString());
    }

    @Test
    public void sharesAppLinkOnFacebook() {
        ShadowLog.clear();
        click(R.id.translator_btnFb);
        assertEquals("share https://www.app-site.example/#ascii", ShadowLog.getLogsForTag("ShareDialog").get(0).msg);
    }

    @Test
    public void sharesEncodedTextOnTwitter() {
        click(R.id.translator_btnTw);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The tweet text is form-encoded: spaces as '+', '|' as %7C and 'á' as its UTF-8 bytes
        // %C3%A1. Only the start is checked.
        assertTrue(intent.getDataString().startsWith(
                "https://twitter.com/intent/tweet?text=Traductor+Binario+%7C+Traduce+de+binario+a+texto+o+de+texto+a+binario+f%C3%A1cilmente"));
    }

    @Test
    public void infoTabShowsInfoFragment() {
        click(R.id.navigation_tab_btnFavorites);
        assertTabSelected(R.id.navigation_tab_btnFavorites);
        assertTrue(shownFragment() instanceof InfoFragment);
        // Casts the fragment's root view to TextView, so the layout must keep the text as its
        // root.
        assertEquals(activity.getString(R.string.info_text), ((TextView) shownFragment().getView()).getText().toString());
    }

    @Test
    public void morseTabOpensWebToolOutside() {
        // This tab shows no fragment: it starts an outside view of the web tool, and the
        // translator tab stays selected.
        click(R.id.navigation_tab_btnWallet);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.web-tool.example/", intent.getDataString());
        assertTabSelected(R.id.navigation_tab_btnTranslator);
    }

    @Test
    public void morseFragmentLoadsWebToolWithJavaScript() {
        // Commits MorseFragment by hand because its tab opens the browser instead; commitNow makes
        // its view findable at once.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_layoutContainer, new MorseFragment()).commitNow();
        WebView webView = (WebView) view(R.id.morse_webview);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("https://www.web-tool.example/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void translatorTabReusesShownFragmentOrMakesNewOne() {
        Fragment first = shownFragment();
        click(R.id.navigation_tab_btnTranslator);
        // Pressing the tab that is already shown keeps the same instance.
        assertSame(first, shownFragment());
        click(R.id.navigation_tab_btnFavorites);
        click(R.id.navigation_tab_btnTranslator);
        assertTabSelected(R.id.navigation_tab_btnTranslator);
        assertTrue(shownFragment() instanceof TranslatorFragment);
        // Coming back from another tab builds a new instance, so translator state is not kept
        // across tabs.
        assertNotSame(first, shownFragment());
    }

    @Test
    public void tabSwitchAfterStateIsSavedIsDropped() {
        // After the state is saved, a plain commit would throw IllegalStateException, so the
        // activity is expected to drop the switch.
        controller.pause().stop().saveInstanceState(new Bundle());
        click(R.id.navigation_tab_btnFavorites);
        assertTrue(shownFragment() instanceof TranslatorFragment);
    }

    private String translate(String input) {
        ((EditText) view(R.id.translator_editFrom)).setText(input);
        click(R.id.translator_btnTranslate);
        return text(R.id.translator_txtResult);
    }

    /** ButterKnife ignores a click until a runnable posted by the one before has run. */
    private void click(int id) {
        view(id).performClick();
        // Running the queued tasks lets the posted runnable re-enable clicks and delivers anything
        // the click posted, such as a fragment commit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private Fragment shownFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_layoutContainer);
    }

    private void assertTabSelected(int id) {
        // Checks all three tabs, so that only the given one is selected.
        for (int tab : new int[] {R.id.navigation_tab_btnTranslator, R.id.navigation_tab_btnFavorites, R.id.navigation_tab_btnWallet}) {
            assertEquals(tab == id, view(tab).isSelected());
        }
    }
}
