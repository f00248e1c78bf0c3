/*
 * Lets the user type a quote, with an emoji panel, a character counter, a clear button and a next
 * button. The next button hands the text to QuoteCreatorActivity through its static quoteText
 * before starting it, and the editor itself is kept in the static quoteEditText. The panel's
 * visibility right after the layout loads sets deviceType: visible means "tablet", and only on
 * "phone" does the back key close the panel. The emoji pager is built again each time the panel
 * opens.
 */
package com.galrifen.bestquotesmaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.galrifen.adapters.EmojiPagerAdapter;
import com.galrifen.quotes.QuoteAssets;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WriteQuoteActivity extends AppCompatActivity implements View.OnClickListener {

    public static EditText quoteEditText;
    TextView charsCount;
    LinearLayout smileysLayout;

    String deviceType;
    private AdView adView;

    /**
     * Showing the panel slides it up and also hides the soft keyboard from the editor's window;
     * hiding starts the slide-down animation and sets GONE right away.
     */
    protected void setSmileysVisible(boolean visible) {
        if (visible) {
            smileysLayout.setVisibility(View.VISIBLE);
            smileysLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
            final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(quoteEditText.getWindowToken(), 0);
        } else {
            smileysLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down));
            smileysLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on each opening of the panel, so a new adapter replaces the pager's previous one every
     * time.
     */
    public void setupEmojiPager() {
        QuoteAssets.currentCategory = "MainActivity";
        ViewPager pager = findViewById(R.id.main_emojis_pager);
        pager.setAdapter(new EmojiPagerAdapter(this.getSupportFragmentManager()));
        PagerSlidingTabStrip tabs = findViewById(R.id.main_emojis_titles);
        tabs.setViewPager(pager);
        View btnDel = findViewById(R.id.main_emojis_del);
        btnDel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_smileys_btn:
                // Toggles only between VISIBLE and GONE; a panel that is INVISIBLE is left as it
                // is.
                int vis = smileysLayout.getVisibility();
                if (vis == View.VISIBLE) {
                    setSmileysVisible(false);
                } else if (vis == View.GONE) {
                    setSmileysVisible(true);

                }
                // Checked after the toggle, so the pager is set up only when the panel has just
                // been opened.
                if (smileysLayout.getVisibility() == View.VISIBLE) {

                    setupEmojiPager();

                }
                break;
            case R.id.main_btn_next:
                // An empty editor shows a toast instead of moving on.
                if (quoteEditText.getText().length() > 0) {
                    Intent intent = new Intent(WriteQuoteActivity.this, QuoteCreatorActivity.class);
                    // quoteText refers to the same Editable the editor holds, and it is set before
                    // the next activity starts.
                    QuoteCreatorActivity.quoteText = quoteEditText.getText();
                    startActivity(intent);
                } else {
                    Toast.makeText(WriteQuoteActivity.this, "Add Quote first.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.main_emojis_del:
                // Deletes the selection, or else the character before the cursor, taking a
                // surrogate pair as one. With the cursor at 0 and no selection there is nothing to
                // delete, and the exception that offsetByCodePoints throws is swallowed.
                if (quoteEditText.length() > 0) {
                    try {
                        int start = quoteEditText.getSelectionStart();
                        int end = quoteEditText.getSelectionEnd();
                        if (start == end) {
                            // Steps back one code point from the cursor: in "abc" with the cursor
                            // at 3, start becomes 2 and "c" is deleted; after an emoji stored as a
                            // surrogate pair ending at 5, start becomes 3 and both chars go.
                            start = Character.offsetByCodePoints(quoteEditText.getText(), end, -1);
                        }
                        quoteEditText.setText(
                                WriteQuoteActivity.quoteEditText.getText().delete(start, end)
                        );
                        // After setText, the cursor is put back at start, where the deleted text
                        // began.
                        quoteEditText.setSelection(start);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.clear_btn:
                // Asks before clearing; only the positive button empties the editor, and the
                // negative one just closes the dialog.
                new AlertDialog.Builder(WriteQuoteActivity.this)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle(R.string.clear_text)
                        .setMessage(R.string.clear_confirmation_message)
                        .setIcon(R.drawable.clear)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WriteQuoteActivity.quoteEditText.setText("");
                            }
                        })
                        .setNegativeButton(R.string.no, null)
                        .show();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_quote);
        getSupportActionBar().setTitle("Write Quotes");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        quoteEditText = findViewById(R.id.home_edittext);
        findViewById(R.id.clear_btn).setOnClickListener(this);
        findViewById(R.id.main_smileys_btn).setOnClickListener(this);
        findViewById(R.id.main_btn_next).setOnClickListener(this);

        charsCount = findViewById(R.id.chars_count_tv);
        smileysLayout = findViewById(R.id.main_smileys_ll);

        // The layout decides the panel's initial visibility; a panel shown from the start marks a
        // tablet layout.
        deviceType = "phone";
        if (smileysLayout.getVisibility() == View.VISIBLE) {
            deviceType = "tablet";
        }
        quoteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts UTF-16 chars, so an emoji stored as a surrogate pair adds 2 to the count.
                charsCount.setText("" + quoteEditText.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a phone, back with the panel open only closes it; returning without calling super
        // keeps the key from the activity's default handling.
        if (deviceType == "phone") {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (smileysLayout.getVisibility() == View.VISIBLE) {
                    setSmileysVisible(false);
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
