/*
 * Panel of shadow controls for the text item currently selected in QuoteCreatorActivity.quoteView.
 * When its view is created, it copies that item's shadow state into a switch, a color swatch and
 * three seek bars, and then attaches listeners. Each control writes straight back into the item's
 * fields, then asks QuoteCreatorActivity to re-render the item or re-apply the shadow, and
 * refreshes the view. Every handler looks up the current item again when it runs, so the panel
 * acts on whichever item is selected at that moment.
 */
package com.galrifen.editor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;

import com.galrifen.bestquotesmaker.QuoteCreatorActivity;
import com.galrifen.bestquotesmaker.R;
import yuku.ambilwarna.AmbilWarnaDialog;

public class ShadowFragment extends Fragment implements View.OnClickListener {

    View      rootView;

    SeekBar   shadowRadiusSeekBar;
    SeekBar   shadowXSeekBar;
    SeekBar   shadowYSeekBar;
    Switch    shadowSwitch;
    ImageView shadowColorImage;

    public String shadowColorHex    = "";
    /**
     * Fragment-side copies of the last seek-bar values. The radius and offset listeners update
     * them even when no text item is selected.
     */
    float         shadowRadius      = 10f;
    float         shadowDx          = 0f;
    float         shadowDy          = 0f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView          = inflater.inflate(R.layout.layout_shadow_text, container, false);
        shadowRadiusSeekBar = rootView.findViewById(R.id.seekbar_shadow_radius);
        shadowXSeekBar      = rootView.findViewById(R.id.seekbar_shadow_x);
        shadowYSeekBar      = rootView.findViewById(R.id.seekbar_shadow_y);
        shadowSwitch        = rootView.findViewById(R.id.switch_shadow);
        shadowColorImage    = rootView.findViewById(R.id.img_shadow_color);

        // setupShadowControls uses all five views found above, so it runs only after every
        // findViewById.
        setupShadowControls();
        return rootView;
    }

    public void setupShadowControls() {

        // Values are restored here before any listener is attached, so these setChecked and
        // setProgress calls neither write back to the item nor trigger a render. Without a current
        // item, the controls keep their layout defaults.
        if (QuoteCreatorActivity.quoteView.getCurrentTextItem() != null) {
            if (QuoteCreatorActivity.quoteView.getCurrentTextItem().shadowEnabled) {
                shadowSwitch.setChecked(true);
                shadowColorImage.setVisibility(View.VISIBLE);
            } else {
                shadowSwitch.setChecked(false);
                shadowColorImage.setVisibility(View.INVISIBLE);
            }

            shadowColorImage.setBackgroundColor(QuoteCreatorActivity.quoteView.getCurrentTextItem().pickedShadowColor);

            // The float radius is truncated to an int, so 7.9 shows as 7.
            shadowRadiusSeekBar.setProgress((int) QuoteCreatorActivity.quoteView.getCurrentTextItem().shadowRadius);

            // convert float to int
            int shadowX = ((int)(QuoteCreatorActivity.quoteView.getCurrentTextItem().shadowDx*10)) + 50;
            // Inverse of the listener mapping. A shadowDx of 2.3 gives 23 + 50 = 73, and the listener
            // maps that back to (73 - 50) / 10 = 2.3. The int cast truncates, so 2.35 also gives
            // 73.
            shadowXSeekBar.setProgress(shadowX);

            // Same mapping as the X offset: a shadowDy of -1.5 gives -15 + 50 = 35.
            int shadowY = ((int)(QuoteCreatorActivity.quoteView.getCurrentTextItem().shadowDy*10)) + 50;
            shadowYSeekBar.setProgress(shadowY);
        }

        // Radius runs from 0 to 10 in whole steps and is stored on the item as a float.
        shadowRadiusSeekBar.setMax(10);

        shadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fragment copy is stored before the null check, so it follows the bar even
                // with no item. The item is updated and re-rendered only when one exists.
                ShadowFragment.this.shadowRadius = progress;
                if (QuoteCreatorActivity.quoteView.getCurrentTextItem() != null) {
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().shadowRadius = ShadowFragment.this.shadowRadius;

                    QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());
                    QuoteCreatorActivity.quoteView.refresh();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A final refresh runs when the finger lifts, after the per-step refreshes in
                // onProgressChanged.
                QuoteCreatorActivity.quoteView.refresh();
            }
        });

        // Turning the shadow on reapplies the item's stored color, radius and offsets. Turning it
        // off calls removeShadow() and keeps those values on the item.
        shadowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (QuoteCreatorActivity.quoteView.getCurrentTextItem() == null) {
                    return;
                }
                QuoteCreatorActivity.quoteView.getCurrentTextItem().shadowEnabled = isChecked;

                if (isChecked) {
                    shadowColorImage.setVisibility(View.VISIBLE);

                    // The mask drops the alpha byte, and %06X prints the remaining RGB as six
                    // uppercase hex digits: 0xFF336699 becomes 0x336699 and then "#336699". The
                    // full color, alpha included, is still passed as the last argument.
                    int color = (0x00ffffff & QuoteCreatorActivity.quoteView.getCurrentTextItem().pickedShadowColor);
                    String hexString = String.format("#%06X", color);

                    QuoteCreatorActivity.applyShadow(hexString, QuoteCreatorActivity.quoteView.getCurrentTextItem().shadowRadius,
                                                QuoteCreatorActivity.quoteView.getCurrentTextItem().shadowDx,
                                                QuoteCreatorActivity.quoteView.getCurrentTextItem().shadowDy,
                                              QuoteCreatorActivity.quoteView.getCurrentTextItem().pickedShadowColor);
                } else {
                    shadowColorImage.setVisibility(View.INVISIBLE);
                    QuoteCreatorActivity.removeShadow();
                }
            }
        });

        shadowColorImage.setOnClickListener(this);

        // Offsets use a 0 to 100 bar centred on 50.
        shadowXSeekBar.setMax(100);
        shadowXSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float dx = 0f;

                if (progress == 50) {
                    dx = 0f;
                } else {
                    // Maps progress to an offset in tenths: 0 gives -5.0, 50 gives 0, 73 gives 2.3
                    // and 100 gives 5.0.
                    dx = ((float)progress - 50)/10;
                }

                if (QuoteCreatorActivity.quoteView.getCurrentTextItem() != null) {
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().shadowDx = dx;

                    QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());
                    QuoteCreatorActivity.quoteView.refresh();
                }

                // Updated after the null check, so the fragment copy changes even when no item is
                // selected.
                ShadowFragment.this.shadowDx = dx;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                QuoteCreatorActivity.quoteView.refresh();
            }
        });

        shadowYSeekBar.setMax(100);
        shadowYSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float dy = 0f;

                if (progress == 50) {
                    dy = 0f;
                } else {
                    // Same tenths mapping as the X offset: progress 20 gives (20 - 50) / 10 =
                    // -3.0.
                    dy = ((float)progress - 50)/10;
                }

                if (QuoteCreatorActivity.quoteView.getCurrentTextItem() != null) {
                    QuoteCreatorActivity.quoteView.getCurrentTextItem().shadowDy = dy;

                    QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());
                    QuoteCreatorActivity.quoteView.refresh();
                }

                ShadowFragment.this.shadowDy = dy;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                QuoteCreatorActivity.quoteView.refresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.img_shadow_color:
                // The dialog opens at the item's current shadow color; without a current text
                // item it does not open.
                if (QuoteCreatorActivity.quoteView.getCurrentTextItem() == null) {
                    break;
                }
                // currentEditor is passed as the dialog's context, and the picker starts at the
                // item's stored color, alpha included.
                AmbilWarnaDialog colorPickerDialog =
                        new AmbilWarnaDialog(QuoteCreatorActivity.currentEditor, QuoteCreatorActivity.quoteView.getCurrentTextItem().pickedShadowColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {

                            @Override
                            public void onOk(AmbilWarnaDialog dialog, int color) {
                                // onOk re-reads the current item at confirm time and reuses its
                                // radius and offsets, so only the color changes. The hex string
                                // drops alpha as in the switch handler, so 0x80FF0000 gives
                                // "#FF0000".
                                int rgbColor = (0x00ffffff & color);
                                String hexString = String.format("#%06X", rgbColor);

                                QuoteCreatorActivity.applyShadow(hexString, QuoteCreatorActivity.quoteView.getCurrentTextItem().shadowRadius, QuoteCreatorActivity.quoteView.getCurrentTextItem().shadowDx, QuoteCreatorActivity.quoteView.getCurrentTextItem().shadowDy, color);
                                // The swatch is updated with the full chosen color, alpha
                                // included.
                                shadowColorImage.setBackgroundColor(color);
                            }

                            @Override
                            public void onCancel(AmbilWarnaDialog dialog) {

                            }
                        });

                colorPickerDialog.show();
                break;
        }
    }

}
