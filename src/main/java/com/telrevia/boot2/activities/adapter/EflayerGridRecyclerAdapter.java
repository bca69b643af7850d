/*
 * Fills a grid of e-flyer banners from an EflayerItemModel's banner list, showing each image
 * loaded by Glide with its title beneath it. Tapping an image builds an EFlayerDetailFragment for
 * that position and asks the hosting FragmentContainerActivity to show it, and the detail fragment
 * receives only the index, not the banner data.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.fragment.EFlayerDetailFragment;
import com.telrevia.boot2.activities.model.EflayerItemModel;

public class EflayerGridRecyclerAdapter extends RecyclerView.Adapter<EflayerGridRecyclerAdapter.ViewHolder>{
    private Context mContext;
    /**
     * The rows and the item count both come from getEbannerData(), indexed by adapter position.
     */
    private EflayerItemModel mEflayerItemModels;
    private Bitmap mBitmap;

    public EflayerGridRecyclerAdapter(EflayerItemModel eflayerItemModels, Context context) {
        this.mContext = context;
        this.mEflayerItemModels = eflayerItemModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.entity_eflayer_list,parent,false);
        ViewHolder myViewHolder = new ViewHolder(v);
        return myViewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The bundled icon is set first so a recycled view does not keep the previous banner while
        // Glide fetches the new one.
        holder.imageView.setImageResource(R.drawable.icon);
        String imagePath = mEflayerItemModels.getEbannerData().get(position).getImagePath();
        String imageTitle = mEflayerItemModels.getEbannerData().get(position).getImageTitle();
        Glide.with(mContext).load(imagePath).into(holder.imageView);
        holder.imageTitle.setTextColor(mContext.getResources().getColor(R.color.marron));
        holder.imageTitle.setText(imageTitle);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time and passed to the detail fragment as its
                // index.
                EFlayerDetailFragment fragment = EFlayerDetailFragment.newInstance(position);
                if (fragment != null) {
                    switchFragment(fragment);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The banner list must be non-null before the adapter is attached, since the count calls
        // size() on it.
        return mEflayerItemModels.getEbannerData().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView imageTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.eflayer_image);
            imageTitle = itemView.findViewById(R.id.eflayer_img_title);
        }
    }

    /**
     * Only a FragmentContainerActivity context can switch content; with a null context or any
     * other context, the tap does nothing.
     */
    private void switchFragment(Fragment fragment) {
        if (mContext == null)
            return;
        if (mContext instanceof FragmentContainerActivity) {
            FragmentContainerActivity fca = (FragmentContainerActivity) mContext;
            fca.switchContent(fragment);
        }
    }
}
