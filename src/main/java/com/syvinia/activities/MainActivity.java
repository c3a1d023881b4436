/*
 * Main screen: a banner ad above a container that shows one fragment at a time, chosen from a
 * bottom tab row. onCreate binds views, starts AdMob, loads the banner and selects the translator
 * tab. A tab click either marks one tab selected and swaps its tagged fragment into the container,
 * or, for the third tab, opens a web address in an external viewer.
 */
package com.syvinia.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.syvinia.R;
import com.syvinia.fragments.InfoFragment;
import com.syvinia.fragments.MorseFragment;
import com.syvinia.fragments.TranslatorFragment;

public class MainActivity extends BaseActivity {

    /**
     * Tags let each fragment be found again in the support fragment manager instead of being
     * recreated.
     */
    private static final String INFO_FRAGMENT_TAG = "InfoFragment";
    private static final String MORSE_FRAGMENT_TAG = "MorseFragment";
    private static final String TRANSLATOR_FRAGMENT_TAG = "TranslatorFragment";

    @BindView(R.id.main_adView)
    AdView adView;

    @BindView(R.id.main_layoutContainer)
    FrameLayout layoutContainer;

    @BindView(R.id.navigation_tab_btnTranslator)
    LinearLayout btnTranslator;

    @BindView(R.id.navigation_tab_btnFavorites)
    LinearLayout btnInfo;

    @BindView(R.id.navigation_tab_btnWallet)
    LinearLayout btnMorse;

    private TranslatorFragment translatorFragment;

    private InfoFragment infoFragment;

    private MorseFragment morseFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // AdMob is initialized before the banner requests its first ad.
        initializeAdmob();
        initializeBanner();
        // Runs on every creation, so a recreated activity returns to the translator tab.
        showTranslator();
    }

    private void initializeAdmob() {
        MobileAds.initialize(this, getString(R.string.admob_app_id));
    }

    private void initializeBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // When loading fails, the banner is set to GONE so it takes no layout space.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * R.id.navigation_tab_btnFavorites leads to the info fragment, and
     * R.id.navigation_tab_btnWallet leads to the external browser rather than to MorseFragment.
     */
    @OnClick({R.id.navigation_tab_btnTranslator, R.id.navigation_tab_btnFavorites, R.id.navigation_tab_btnWallet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_tab_btnTranslator:
                showTranslator();
                break;
            case R.id.navigation_tab_btnFavorites:
                showInfo();
                break;
            case R.id.navigation_tab_btnWallet:
                openMorseTranslatorInBrowser();
                break;
        }
    }

    private void showTranslator() {
        // Clearing all three tabs first leaves exactly one selected.
        unselectAll();
        btnTranslator.setSelected(true);
        showTranslatorFragment();
    }

    private void showInfo() {
        unselectAll();
        btnInfo.setSelected(true);
        showInfoFragment();
    }

    private void openMorseTranslatorInBrowser() {
        String url = "https://www.web-tool.example/";
        // ACTION_VIEW with an https Uri lets the system choose a browser, and the current fragment
        // and tab selection stay unchanged.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    private void showMorse() {
        unselectAll();
        btnMorse.setSelected(true);
        showMorseFragment();
    }

    private void unselectAll() {
        btnTranslator.setSelected(false);
        btnInfo.setSelected(false);
        btnMorse.setSelected(false);
    }

    private void showTranslatorFragment() {
        // Reuses the fragment already registered under this tag, if there is one, so its state
        // carries over; otherwise a new one is created.
        translatorFragment = (TranslatorFragment) getSupportFragmentManager().findFragmentByTag(TRANSLATOR_FRAGMENT_TAG);
        if (translatorFragment == null) {
            translatorFragment = new TranslatorFragment();
        }
        showFragment(translatorFragment, TRANSLATOR_FRAGMENT_TAG);
    }

    private void showInfoFragment() {
        infoFragment = (InfoFragment) getSupportFragmentManager().findFragmentByTag(INFO_FRAGMENT_TAG);
        if (infoFragment == null) {
            infoFragment = new InfoFragment();
        }
        showFragment(infoFragment, INFO_FRAGMENT_TAG);
    }

    private void showMorseFragment() {
        morseFragment = (MorseFragment) getSupportFragmentManager().findFragmentByTag(MORSE_FRAGMENT_TAG);
        if (morseFragment == null) {
            morseFragment = new MorseFragment();
        }
        showFragment(morseFragment, MORSE_FRAGMENT_TAG);
    }

    /**
     * replace removes whatever fragment is in the container and adds this one under the tag, so a
     * later findFragmentByTag finds it. Any exception from the transaction is printed and
     * swallowed, and the previous fragment stays in place.
     */
    private void showFragment(Fragment fragment, String tag) {
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_layoutContainer, fragment, tag).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
