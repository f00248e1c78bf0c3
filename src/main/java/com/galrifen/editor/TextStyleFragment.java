/*
 * Panel of text styling controls for the text item selected in QuoteCreatorActivity.quoteView.
 * Four seek bars write line spacing, opacity, reflection and rotation straight into the item's
 * fields. Image buttons set alignment; toggle bold, underline, strikethrough and all caps; or open
 * CreateTextboxActivity to add text. When there is a current item, the seek bars and alignment
 * icons are restored from it on view creation, but the toggles keep their on/off state in this
 * fragment's own booleans. Most changes end with QuoteCreatorActivity.renderTextItem,
 * quoteView.refresh, or both.
 */
package com.galrifen.editor;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.galrifen.bestquotesmaker.CreateTextboxActivity;
import com.galrifen.bestquotesmaker.QuoteCreatorActivity;
import com.galrifen.bestquotesmaker.R;

public class TextStyleFragment extends Fragment implements View.OnClickListener {

    View           rootView;

    SeekBar        rotationSeekBar;
    SeekBar        lineSpacingSeekBar;
    SeekBar        reflectionSeekBar;
    SeekBar        opacitySeekBar;

    ImageView      addTextImage;
    ImageView      alignLeftImage;
    ImageView      alignCenterImage;
    ImageView      alignRightImage;
    ImageView      boldImage;
    ImageView      underlineImage;
    ImageView      strikethroughImage;
    ImageView      allCapImage;

    /**
     * These toggle flags start false and are never read from the item, so in a new fragment the
     * first tap on bold, underline or strikethrough always takes the turn-on branch.
     */
    boolean        boldEnabled;
    boolean        underlineEnabled;
    boolean        strikethroughEnabled;


    boolean        allCapsEnabled          = false;
    /**
     * Holds the spannable that last received an underline or strikethrough span in a turn-on
     * branch.
     */
    SpannableString styledText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_feature_text, container, false);
        rotationSeekBar        = rootView.findViewById(R.id.seekbar_text_rotation);
        lineSpacingSeekBar     = rootView.findViewById(R.id.seekbar_text_line_spacing);
        reflectionSeekBar      = rootView.findViewById(R.id.seekbar_text_reflection);
        opacitySeekBar         = rootView.findViewById(R.id.seekbar_text_opacity);

        addTextImage           = rootView.findViewById(R.id.img_add_text);
        alignLeftImage         = rootView.findViewById(R.id.img_align_left);
        alignCenterImage       = rootView.findViewById(R.id.img_align_center);
        alignRightImage        = rootView.findViewById(R.id.img_align_right);
        boldImage              = rootView.findViewById(R.id.img_bold);
        underlineImage         = rootView.findViewById(R.id.img_underline);
        strikethroughImage     = rootView.findViewById(R.id.img_strikethough);
        allCapImage            = rootView.findViewById(R.id.img_all_cap);

        setupTextControls();
        return rootView;
    }

    public void    setupTextControls() {
        // The eight image buttons all route to onClick below, which tells them apart by view id.
        addTextImage.setOnClickListener(this);
        alignLeftImage.setOnClickListener(this);
        alignCenterImage.setOnClickListener(this);
        alignRightImage.setOnClickListener(this);
        boldImage.setOnClickListener(this);
        underlineImage.setOnClickListener(this);
        strikethroughImage.setOnClickListener(this);
        allCapImage.setOnClickListener(this);

        // Maxima are set before the restore below because setProgress clamps to the current max,
        // which defaults to 100; a stored rotation of 270 would otherwise show as 100. The ranges
        // are line spacing 0 to 200, opacity and reflection 0 to 100, and rotation 0 to 360.
        lineSpacingSeekBar.setMax(200);

        opacitySeekBar.setMax(100);

        reflectionSeekBar.setMax(100);

        rotationSeekBar.setMax(360);

        // Restoring happens before the listeners are attached, so these setProgress calls neither
        // write back to the item nor re-render it.
        if (QuoteCreatorActivity.quoteView.getCurrentTextItem() != null) {
            lineSpacingSeekBar.setProgress(QuoteCreatorActivity.quoteView.getCurrentTextItem().lineSpacing);
            opacitySeekBar.setProgress(QuoteCreatorActivity.quoteView.getCurrentTextItem().alpha);
            reflectionSeekBar.setProgress(QuoteCreatorActivity.quoteView.getCurrentTextItem().reflection);
            rotationSeekBar.setProgress(QuoteCreatorActivity.quoteView.getCurrentTextItem().rotation);

            // alignment
            alignCenterImage.setImageResource(R.drawable.icon_align_center_deselected);
            alignRightImage.setImageResource(R.drawable.icon_align_right_deselected);
            alignLeftImage.setImageResource(R.drawable.icon_align_left_deselected);

            // All three icons were just reset to deselected, so afterwards exactly one is selected
            // for left, centre or right gravity. Any other gravity leaves all three deselected.
            switch (QuoteCreatorActivity.quoteView.getCurrentTextItem().getHorizontalGravity()) {
                case Gravity.CENTER_HORIZONTAL:
                    alignCenterImage.setImageResource(R.drawable.icon_align_center_selected);
                    break;

                case Gravity.LEFT:
                    alignLeftImage.setImageResource(R.drawable.icon_align_left_selected);
                    break;

                case Gravity.RIGHT:
                    alignRightImage.setImageResource(R.drawable.icon_align_right_selected);
                    break;
            }
        }

        // Line spacing is the only seek bar here that re-renders the item; the others just change
        // a field and refresh.
        lineSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (QuoteCreatorActivity.quoteView.getCurrentTextItem() != null) {
                    // lineSpacing takes the raw progress, so a thumb at 150 stores 150.
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().lineSpacing = progress;
                        QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());


                }

                // refresh runs on every step, even with no current item.
                QuoteCreatorActivity.quoteView.refresh();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // dragging is true only while a drag on line spacing or rotation is in progress, and the
                // stop handler sets it false again. Without a current text item neither sets it.
                if (QuoteCreatorActivity.quoteView.getCurrentTextItem() != null) {
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().dragging = true;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // dragging is cleared before refresh() runs, so that call sees the drag as finished.
                if (QuoteCreatorActivity.quoteView.getCurrentTextItem() != null) {
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().dragging = false;
                }
                QuoteCreatorActivity.quoteView.refresh();
            }
        });

        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (QuoteCreatorActivity.quoteView.getCurrentTextItem() != null) {
                    // Opacity goes into alpha as the raw 0 to 100 progress, without re-rendering
                    // the item.
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().alpha = progress;
                }

                QuoteCreatorActivity.quoteView.refresh();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Opacity and reflection need nothing when a drag starts or ends; the refresh in
            // onProgressChanged covers each step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        reflectionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (QuoteCreatorActivity.quoteView.getCurrentTextItem() != null) {
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().reflection = progress;
                }

                QuoteCreatorActivity.quoteView.refresh();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        rotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (QuoteCreatorActivity.quoteView.getCurrentTextItem() != null) {
                    // Rotation stores the raw 0 to 360 progress. Like line spacing, it marks the
                    // item as dragging while the bar is held.
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().rotation = progress;
                }

                QuoteCreatorActivity.quoteView.refresh();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (QuoteCreatorActivity.quoteView.getCurrentTextItem() != null) {
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().dragging = true;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (QuoteCreatorActivity.quoteView.getCurrentTextItem() != null) {
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().dragging = false;
                }

                QuoteCreatorActivity.quoteView.refresh();
            }
        });
    }

    /**
     * Without a current text item only img_add_text does anything.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (QuoteCreatorActivity.quoteView.getCurrentTextItem() == null && viewId != R.id.img_add_text) {
            return;
        }
        switch (viewId) {
            case R.id.img_align_left:
                // Each alignment case sets the gravity on the item, shows its own icon as selected
                // and the other two as deselected, then re-renders.
                QuoteCreatorActivity.quoteView.getCurrentTextItem().setGravity(Gravity.LEFT);
                alignLeftImage.setImageResource(R.drawable.icon_align_left_selected);
                alignRightImage.setImageResource(R.drawable.icon_align_right_deselected);
                alignCenterImage.setImageResource(R.drawable.icon_align_center_deselected);

                QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());
                break;

            case R.id.img_align_center:
                QuoteCreatorActivity.quoteView.getCurrentTextItem().setGravity(Gravity.CENTER_HORIZONTAL);
                alignLeftImage.setImageResource(R.drawable.icon_align_left_deselected);
                alignRightImage.setImageResource(R.drawable.icon_align_right_deselected);
                alignCenterImage.setImageResource(R.drawable.icon_align_center_selected);

                QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());
                break;

            case R.id.img_align_right:
                QuoteCreatorActivity.quoteView.getCurrentTextItem().setGravity(Gravity.RIGHT);
                alignLeftImage.setImageResource(R.drawable.icon_align_left_deselected);
                alignRightImage.setImageResource(R.drawable.icon_align_right_selected);
                alignCenterImage.setImageResource(R.drawable.icon_align_center_deselected);

                QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());
                break;

            case R.id.img_bold:
                // The flag, not the item, decides which way this toggles. The style is applied to
                // the typeface already held by textView.
                if (boldEnabled) {
                    // Typeface.create with NORMAL derives a non-bold variant of the textView's
                    // current typeface.
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().textView.setTypeface(Typeface.create(QuoteCreatorActivity.quoteView.getCurrentTextItem().textView.getTypeface(), Typeface.NORMAL));
                    boldImage.setImageResource(R.drawable.icon_bold_deselected);
                    boldEnabled = false;
                } else {
                    // The two-argument setTypeface applies the BOLD style on top of the current
                    // typeface.
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().textView.setTypeface(QuoteCreatorActivity.quoteView.getCurrentTextItem().textView.getTypeface(), Typeface.BOLD);
                    boldImage.setImageResource(R.drawable.icon_bold_selected);
                    boldEnabled = true;
                }

                // renderTextItem runs after either branch so the item picks up the changed
                // typeface.
                QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());
                break;

            // The underline state comes from underlineEnabled, not from the spans already on the
            // text, so text underlined earlier starts here with the flag off.
            case R.id.img_underline:
                if (underlineEnabled) {
                    // a span that turns the underline off again
                    SpannableString currentText = QuoteCreatorActivity.quoteView.getCurrentTextItem().getSpannableText();
                    // Spans cover the whole text, 0 to length, with flags 0. The UnderlineSpan
                    // added earlier stays in place; this span sits alongside it, and its
                    // updateDrawState clears the underline flag.
                    currentText.setSpan(new NoUnderlineSpan(), 0, currentText.length(), 0);
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().setSpannableText(currentText);

                    QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());

                    underlineEnabled = false;
                    underlineImage.setImageResource(R.drawable.icon_underlined_deselected);
                } else {
                    // setSpan changes the SpannableString returned by getSpannableText, which is
                    // then passed back through setSpannableText and re-rendered.
                    styledText = QuoteCreatorActivity.quoteView.getCurrentTextItem().getSpannableText();
                    styledText.setSpan(new UnderlineSpan(), 0, styledText.length(), 0);
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().setSpannableText(styledText);

                    QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());

                    underlineEnabled = true;
                    underlineImage.setImageResource(R.drawable.icon_underlined_selected);
                }
                break;

            // Strikethrough mirrors the underline case with its own flag and icons.
            case R.id.img_strikethough:

                if (strikethroughEnabled) {
                    // a span that turns the strikethrough off again
                    SpannableString currentText = QuoteCreatorActivity.quoteView.getCurrentTextItem().getSpannableText();
                    // As with underline, the earlier StrikethroughSpan remains, and this one
                    // clears the strikethrough flag when drawn.
                    currentText.setSpan(new NoStrikethroughSpan(), 0, currentText.length(), 0);
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().setSpannableText(currentText);

                    QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());

                    strikethroughEnabled = false;
                    strikethroughImage.setImageResource(R.drawable.icon_strikethrough_deselected);
                } else {
                    // Turning strikethrough on reuses styledText, so afterwards it refers to this
                    // text rather than the last underlined one.
                    styledText = QuoteCreatorActivity.quoteView.getCurrentTextItem().getSpannableText();
                    styledText.setSpan(new StrikethroughSpan(), 0, styledText.length(), 0);
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().setSpannableText(styledText);

                    QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());

                    strikethroughEnabled = true;
                    strikethroughImage.setImageResource(R.drawable.icon_strikethrough_selected);
                }
                break;

            // All caps replaces the text itself instead of adding a span.
            case R.id.img_all_cap:

                if (allCapsEnabled) {
                    SpannableString currentText = QuoteCreatorActivity.quoteView.getCurrentTextItem().getSpannableText();
                    // The new SpannableString is built from plain toString, so every span on the
                    // text, underline and strikethrough included, is dropped. Turning caps off
                    // lowercases the whole text rather than restoring its old casing: "Hello
                    // World" becomes "HELLO WORLD" and then "hello world".
                    SpannableString ss = new SpannableString(currentText.toString().toLowerCase());
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().setSpannableText(ss);

                    QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());

                    allCapsEnabled = false;
                    allCapImage.setImageResource(R.drawable.icon_all_caps_deselected);
                } else {
                    SpannableString currentText = QuoteCreatorActivity.quoteView.getCurrentTextItem().getSpannableText();
                    // toUpperCase and toLowerCase here use the default locale.
                    SpannableString ss2 = new SpannableString(currentText.toString().toUpperCase());
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().setSpannableText(ss2);

                    QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());

                    allCapsEnabled = true;
                    allCapImage.setImageResource(R.drawable.icon_all_caps_selected);
                }

                break;


            case R.id.img_add_text:
                // The only case that runs without a current text item; it opens
                // CreateTextboxActivity with no extras.
                Intent intent = new Intent(getActivity(), CreateTextboxActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Inner span whose updateDrawState first lets UnderlineSpan turn underlining on and then
     * switches it off, so the paint it touches ends with no underline.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same pattern for strikethrough: the superclass sets the flag and the override clears it.
     */
    public class NoStrikethroughSpan extends StrikethroughSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setStrikeThruText(false);
        }
    }
}
