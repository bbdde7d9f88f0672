/*
 * Shows downloaded video files as cards with a thumbnail and a title, taken from two parallel
 * arrays: file items and bitmaps. getItemViewType sends an item whose file is null to a progress
 * row and every other item to a video card. The click listener on each card reports the holder's
 * current position to the listener given at construction. The title is the file name cut at its
 * first dot.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.MyDownloaded_FileExplorer;
import com.brarario.launcher.ui.CustomizedTextView;
import com.brarario.launcher.utils.RecyclerViewItemClickListener;

public class GalleryContentAdapter_Related_Offline_Videos extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final static int LOAD_MORE_VIEW = 4;
    private final static int VIEW_TYPE2 = 0;
    /**
     * Copy of the caller's item array, made in the constructor. Index i here matches thumbnail[i].
     */
    public MyDownloaded_FileExplorer.Item[] vector ;
    /**
     * Bitmap for each item, looked up at the same index as vector, so it needs an entry for every
     * index that vector has.
     */
    private Bitmap[] thumbnail;
    /**
     * Overwritten on every bind, so it only ever holds the name bound most recently.
     */
    String videoName = "";

    private static final int TYPE_PROG_VIEW = 1;
    private static final int FACEBOOK_AD_VIEW = 2;
    private static final int TABOOLA_AD_VIEW = 3;
    RecyclerViewItemClickListener listener;


    public GalleryContentAdapter_Related_Offline_Videos(Activity context,
                                                        MyDownloaded_FileExplorer.Item[] vector, Bitmap[] thumbnail, RecyclerViewItemClickListener listener)
    {
        this.listener = listener;
        // clone copies only the arrays: replacing slots in the caller's arrays later does not
        // reach the adapter, but the Item and Bitmap objects are shared.
        this.vector = vector.clone();
        this.thumbnail = thumbnail.clone();
    }

    private static void setPaddingAndMargin(CardView view) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        int pixel = (int) (3 * scale + 0.5f);
        int marginBottom = (int) (2 * scale + 0.5f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (view != null) {
                params.setMargins(pixel, pixel, pixel, marginBottom);
                view.setLayoutParams(params);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only two layouts exist here; any type other than TYPE_PROG_VIEW gets the video card.
        if (viewType == TYPE_PROG_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            return new ProgressViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customgrid_generic_videos_offline,
                    parent, false);

            final ItemViewHolder mViewHolder = new ItemViewHolder(view);
            // Set once per holder when it is created; the position is read when the card is
            // tapped, not when it was bound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v,mViewHolder.getPosition());
                }
            });

            return mViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {

            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Rows past the end of vector are skipped and keep whatever the holder last showed.
            if ((position < vector.length) && vector != null) {
                videoName = getVideoName(vector[position].file);
                itemHolder.coverImage.setImageBitmap(thumbnail[position]);
                itemHolder.mTextView.setText(videoName);
            }
        }
        else{
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows vector alone; thumbnail's length is not checked.
        return vector.length;
    }

    @Override
    public int getItemViewType(int position) {

        // vector[position] is dereferenced here, so a null slot in the array cannot be used as a
        // progress row; only a null file is.
        return (vector[position].file== null) ? TYPE_PROG_VIEW : VIEW_TYPE2; // Item will represent a View
    }


    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }



    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView coverImage;
        public final CustomizedTextView mTextView;
        public final CardView gallery_list_carousel_item;

        public ItemViewHolder(View itemView) {

            super(itemView);
            this.itemView = itemView;

            coverImage = (ImageView) this.itemView.findViewById(R.id.coverImage);

            mTextView = (CustomizedTextView) this.itemView.findViewById(R.id.text_description);
            // The card is found by gallery_card_item in this layout, not by the carousel id the
            // other adapters use.
            gallery_list_carousel_item = (CardView) this.itemView.findViewById(R.id.gallery_card_item);
            setPaddingAndMargin(gallery_list_carousel_item);

        }
    }

    // File name up to the first dot, used as the displayed title.
    private String getVideoName(String videoFileName) {
        // split takes a regex, so the dot is escaped. "clip.final.mp4" gives "clip", a name with
        // no dot is returned whole, and ".mp4" gives an empty title.
        String[] splits = videoFileName.split("\\.");
        return splits[0];
    }
}
