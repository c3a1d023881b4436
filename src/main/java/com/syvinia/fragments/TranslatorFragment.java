/*
 * Converts text to space-separated 8-bit binary, and binary back to text, in one of two modes
 * switched by a button. The mode field drives the labels, the input hint and which conversion
 * translate runs, and each mode change clears the input and the result through manageUI. Two other
 * buttons share a fixed link through the Facebook share dialog or a tweet intent.
 */
package com.syvinia.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.syvinia.R;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;

public class TranslatorFragment extends BaseFragment {

    private enum Mode {
        BINARY,
        ASCII
    }

    @BindView(R.id.translator_editFrom)
    EditText editFrom;

    @BindView(R.id.translator_txtFrom)
    TextView txtFrom;

    @BindView(R.id.translator_txtTo)
    TextView txtTo;

    @BindView(R.id.translator_txtResult)
    TextView txtResult;

    /**
     * Starts in ASCII mode, so the first screen converts text to binary.
     */
    private Mode mode = Mode.ASCII;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_translator, container, false);
        ButterKnife.bind(this, view);
        manageUI();
        return view;
    }

    private void manageUI() {
        // In BINARY mode the source label reads binary and the target reads ascii; ASCII mode
        // swaps them.
        txtFrom.setText(mode == Mode.BINARY ? R.string.binary : R.string.ascii);
        txtTo.setText(mode == Mode.BINARY ? R.string.ascii : R.string.binary);
        editFrom.setHint(mode == Mode.BINARY ? R.string.binary_to_ascii_hint : R.string.ascii_to_binary_hint);
        // Clearing both fields means input typed for one direction is not left in place for the
        // other.
        editFrom.setText("");
        txtResult.setText("");
    }

    @OnClick({R.id.translator_btnTranslate, R.id.translator_btnChange, R.id.translator_btnFb, R.id.translator_btnTw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.translator_btnChange:
                changeMode();
                break;
            case R.id.translator_btnTranslate:
                translate();
                break;
            case R.id.translator_btnFb:
                openFacebook();
                break;
            case R.id.translator_btnTw:
                openTwitter();
                break;
        }
    }

    private void openFacebook() {
        ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse("https://www.app-site.example/#ascii")).build();
        ShareDialog.show(getActivity(), content);
    }

    private void openTwitter() {
        try {
            String text = "Traductor Binario | Traduce de binario a texto o de texto a binario fácilmente https://www.app-site.example/#ascii ";
            // The whole message, link included, is percent-encoded as UTF-8 so spaces, the bar and
            // accented letters travel as one query parameter.
            text = URLEncoder.encode(text, "UTF-8");
            String url = String.format("https://twitter.com/intent/tweet?text=%s", text);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeMode() {
        if (mode == Mode.BINARY) {
            mode = Mode.ASCII;
        } else {
            mode = Mode.BINARY;
        }
        manageUI();
    }

    private void translate() {
        // Surrounding whitespace is trimmed, and empty input shows a mode-specific prompt instead
        // of a result.
        String from = editFrom.getText().toString().trim();
        if (from.isEmpty()) {
            if (mode == Mode.BINARY) {
                txtResult.setText(R.string.no_text_binary);
            } else {
                txtResult.setText(R.string.no_text_ascii);
            }
        } else {
            if (mode == Mode.BINARY) {
                translateFromBinaryToAscii(from);
            } else {
                translateFromAsciiToBinary(from);
            }
        }
        // The keyboard is hidden in every case, including empty input.
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editFrom.getWindowToken(), 0);
    }

    private void translateFromBinaryToAscii(String from) {
        try {
            // All spaces are removed first, so grouping depends on digit count alone: "01000001
            // 01000010" becomes 16 digits and two bytes, 65 and 66, which give "AB".
            from = from.replace(" ", "");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            char[] arr = from.toCharArray();
            // Every group of 8 characters is one byte, most significant bit first
            for (int i = 0; i < arr.length; i += 8) {
                int counter = 0;
                int sum = 0;
                // Walks each group from its last digit back to its first, so the bit weight rises
                // from 1 to 128; any character other than '1' counts as 0.
                for (int j = i + 7; j >= i; j--) {
                    if (arr[j] == '1') {
                        sum += 1 << counter;
                    }
                    counter++;
                }
                // sum is always between 0 and 255, so exactly one byte is written.
                bytes.write(sum);
            }
            // Read as UTF-8, the charset text mode writes, so "11000011 10100001" gives 'á'.
            txtResult.setText(bytes.toString("UTF-8"));
        } catch (Exception e) {
            Crashlytics.logException(e);
            txtResult.setText("");
        }
    }

    private void translateFromAsciiToBinary(String from) {
        // Bytes come from the platform default charset, so a non-ASCII letter can yield more than
        // one byte.
        byte[] bArray = from.getBytes();
        StringBuilder sb = new StringBuilder();
        for (byte b : bArray) {
            // A byte above 127 widens to a negative int, but only bit 7 is tested after each left
            // shift, so the sign bits never appear: 'A' (65) prints 01000001.
            int val = b;
            for (int i = 0; i < 8; i++) {
                sb.append((val & 128) == 0 ? 0 : 1);
                val <<= 1;
            }
            // Every byte, including the last, is followed by two spaces.
            sb.append("  ");
        }
        txtResult.setText(sb);
    }
}
