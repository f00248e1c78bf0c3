/*
 * Takes a line of text and passes it to the running quote editor through
 * QuoteCreatorActivity.addTextItem, which relies on the editor's static view and context that its
 * onCreate sets.
 */
package com.galrifen.bestquotesmaker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Takes a new text for the quote editor; OK adds it there as the current text item.
 */
public class CreateTextboxActivity extends AppCompatActivity implements View.OnClickListener {

    EditText textboxEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_textbox);
        textboxEditText = findViewById(R.id.textbox_edittext);
        findViewById(R.id.btn_textbox_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An empty field adds nothing and keeps this screen open with a toast, so the editor's
        // current item stays as it was.
        if (textboxEditText.getText().length() > 0) {
            QuoteCreatorActivity.addTextItem(textboxEditText.getText());
            finish();
        } else {
            Toast.makeText(this, "Add Text first.", Toast.LENGTH_SHORT).show();
        }
    }
}
