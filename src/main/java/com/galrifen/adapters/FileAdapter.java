package com.galrifen.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.galrifen.bestquotesmaker.R;
import com.galrifen.quotes.ImageSaver;

import java.io.File;
import java.util.ArrayList;

/**
 * Custom Adapter for Files Screen
 *
 */
public class FileAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the constructor's list, which is shared with the caller. Removals here change
     * the caller's list too.
     */
    private ArrayList<String> filePaths = new ArrayList<>();
    Context context;

    //Provide file paths to adapter
    public FileAdapter(ArrayList<String> paths, FragmentActivity c) {
        filePaths = paths;
        context = c;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return filePaths.size();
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
        bindFile((FileViewHolder) viewHolder, position);
    }


    public void bindFile(FileViewHolder holder, final int position) {

        final String path = filePaths.get(position);
        // Decoded on every bind. The bitmap is null if the file is missing or unreadable, and the
        // share listener uses this same bitmap.
        final Bitmap bitmap = BitmapFactory.decodeFile(path);

        //Scale the image to the device screen size
        holder.thumbnail.setImageBitmap(ImageSaver.scaleToScreenWidth(bitmap,context));

        //Set event listener to share image
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageSaver.shareImage(context, bitmap);
            }
        });

        //Set event listener to delete the image and show deleteDialog
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

                alertDialog.setTitle("Delete ??");
                alertDialog.setMessage("Are you sure you want to delete?");

                alertDialog.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,int which) {

                                File fdelete = new File(path);
                                // The row is removed once the file is deleted or already gone.
                                if (!fdelete.exists() || fdelete.delete()) {
                                    Toast.makeText(context, "File deleted successfully",
                                            Toast.LENGTH_LONG).show();
                                    // Removes by the position captured at bind time. After earlier
                                    // removals without rebinding, this index may point to a
                                    // different row.
                                    filePaths.remove(position);
                                    // Full refresh, so every visible row is rebound with current
                                    // positions.
                                    notifyDataSetChanged();
                                }
                            }
                        });
                alertDialog.setNegativeButton(android.R.string.no,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Dismisses the dialog without touching the file or the list.
                                dialog.cancel();
                            }
                        });

                alertDialog.show();
            }
        });

    }

    // Inflates the cell layout from xml when needed
    public FileViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_files, parent, false);
        return new FileViewHolder(view);
    }

    // Files card view layout container and cell views
    public class FileViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail, shareButton, deleteButton;

        public FileViewHolder(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.img_creation);
            deleteButton = view.findViewById(R.id.img_delete);
            shareButton = view.findViewById(R.id.img_share);
        }
    }
}
