package com.galrifen.editor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.galrifen.adapters.EmojiAdapter;
import com.galrifen.bestquotesmaker.WriteQuoteActivity;

/**
 * One page of the emoji panel: a grid of one emoji set. A tap types that emoji into the write
 * screen's text.
 */
public class EmojiPageFactory extends Fragment implements AdapterView.OnItemClickListener {

    EmojiAdapter emojiAdapter;

    /** The set name is kept in the arguments, so that a page rebuilt from saved state has it. */
    public static EmojiPageFactory newInstance(String setName) {
        EmojiPageFactory page = new EmojiPageFactory();
        Bundle args = new Bundle();
        args.putString("setName", setName);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A page made without newInstance has no arguments and fails here.
        emojiAdapter = new EmojiAdapter(getActivity(), getArguments().getString("setName"), getActivity().getWindowManager());
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(8);
        grid.setAdapter(emojiAdapter);
        grid.setOnItemClickListener(this);
        return grid;
    }

    /**
     * Puts the emoji in place of the selection, or at the cursor, as its drawable over a single
     * character, so that it counts and deletes as one.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The write screen's static field must be set before any emoji is tapped.
        EditText quoteEditText = WriteQuoteActivity.quoteEditText;
        // U+FFFC, the object replacement character. The image span draws the emoji over it.
        SpannableString emoji = new SpannableString("\uFFFC");
        emoji.setSpan(new ImageSpan(getActivity(), emojiAdapter.getEmojiRes(position)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A backwards selection has its start after its end, so min and max put them in order for
        // replace. With no selection both are the cursor, and the emoji is inserted there.
        int start = Math.min(quoteEditText.getSelectionStart(), quoteEditText.getSelectionEnd());
        int end = Math.max(quoteEditText.getSelectionStart(), quoteEditText.getSelectionEnd());
        quoteEditText.getText().replace(start, end, emoji);
    }
}
