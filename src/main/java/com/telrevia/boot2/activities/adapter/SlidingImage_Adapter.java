/*
 * Pages through a list of advert banners, inflating one image view per page, loading its picture
 * with Glide and opening its link in a viewing app when tapped. Both the image URL and the link
 * URL are stored with one extra character at each end, and instantiateItem strips these before
 * use. Page views are added to and removed from the pager container directly, and each view serves
 * as its own page key.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.model.AddBarModel;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {


    private ArrayList<AddBarModel.AddBar> imageModelArrayList;
    private LayoutInflater inflater;
    private Context context;


    public SlidingImage_Adapter(Context context, ArrayList<AddBarModel.AddBar> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.entity_add_bar, view, false);

        final ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the stored URL is wrapped in one extra character on each side
                String wrappedUrl = imageModelArrayList.get(position).getReferUrl();
                // The stored value needs at least two characters; e.g. a 12-character value
                // becomes the 10 characters from index 1 up to index 11.
                String url = wrappedUrl.substring(1, wrappedUrl.length() - 1);

                    // ACTION_VIEW lets the system choose an app for the URL's scheme;
                    // startActivity throws ActivityNotFoundException if no app can handle it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
            }
        });

        String wrappedUrl = imageModelArrayList.get(position).getImageUrl();
        String url = wrappedUrl.substring(1, wrappedUrl.length() - 1);
        Glide.with(context)
                .load(url)
                .into(imageView);

        view.addView(imageLayout, 0);

        // Returning the view makes it the key object that isViewFromObject and destroyItem later
        // get back.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no saved state for this adapter, and restoreState
        // ignores whatever it is given.
        return null;
    }


}
