package com.galrifen.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrifen.bestquotesmaker.QuoteCreatorActivity;
import com.galrifen.bestquotesmaker.R;

/**
 * Custom Adapter for Quotes Screen
 *
 */
public class QuoteAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; one entry per row.
     */
    String quotes[];
    Context context;


    public QuoteAdapter(Context c, String display[]) {
        context = c;
        quotes = display;
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return quotes.length;
    }

    // Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
    // an item.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    // Called by RecyclerView to display the data at the specified position. This method updates the
    // contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
    // position.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindQuote((QuoteViewHolder) viewHolder, position);
    }


    public void bindQuote(QuoteViewHolder holder, int position) {
        holder.quoteText.setText(quotes[position]);
        // Each button carries its row position in its tag, and the click handlers read it back
        // from there.
        holder.copyButton.setTag(position);
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = Integer.parseInt(view.getTag().toString());
                ClipboardManager clipboard = (ClipboardManager)
                        context.getSystemService(Context.CLIPBOARD_SERVICE);
                // "Copied Quote" is only the clip label. The quote text itself is the clip
                // content.
                ClipData clip = ClipData.newPlainText("Copied Quote", quotes[pos]);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Quote copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        holder.shareButton.setTag(position);
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = Integer.parseInt(view.getTag().toString());
                String quote = quotes[pos];                 //Getting the quote string
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);    //Create share intent
                sharingIntent.setType("text/plain");        //Set its type to plain text
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Quote :");  //Set its subject
                sharingIntent.putExtra(Intent.EXTRA_TEXT, quote);         //Set the quote to share
                // The quote is also placed under EXTRA_PACKAGE_NAME, alongside EXTRA_TEXT.
                sharingIntent.putExtra(Intent.EXTRA_PACKAGE_NAME, quote);
                // The chooser lets the user pick the receiving app, with its title taken from
                // share_quote.
                context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_quote))); //start the activity
            }
        });
        holder.editButton.setTag(position);
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = Integer.parseInt(view.getTag().toString());
                Intent intent = new Intent(context, QuoteCreatorActivity.class);
                intent.putExtra("Pos", pos);
                // The static quoteText must be set before startActivity, because the editor reads
                // the quote from it rather than from the intent. "Pos" is passed only as an index.
                QuoteCreatorActivity.quoteText = new SpannableStringBuilder(quotes[pos]);
                context.startActivity(intent);
            }
        });
    }

    // Inflates the cell layout from xml when needed
    public QuoteViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_quote, parent, false);
        return new QuoteViewHolder(view);
    }


    //Quote card view layout container and cell views
    public class QuoteViewHolder extends RecyclerView.ViewHolder {
        public TextView quoteText;
        public ImageView copyButton, shareButton,
                editButton;

        public QuoteViewHolder(View view) {
            super(view);

            quoteText = view.findViewById(R.id.txt_quote);
            copyButton = view.findViewById(R.id.btn_copy_content);
            shareButton = view.findViewById(R.id.btn_share);
            editButton = view.findViewById(R.id.btn_edit_content);

        }
    }
}
