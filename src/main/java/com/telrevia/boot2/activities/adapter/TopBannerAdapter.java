/*
 * Pages through the header's placeholder images, inflating one image view per entry. With type 0,
 * each page loads its entry's string form through Glide; any other type adds the same layout with
 * no picture in it. Pages are added to and removed from the pager container directly, each view
 * serves as its own key, and no pager state is saved.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.model.HeaderBean;

public class TopBannerAdapter extends PagerAdapter {

    private HeaderBean.ApplicationparametersData imageModelArrayList;
    private Integer type;
    private LayoutInflater inflater;
    private Context context;


    public TopBannerAdapter(Context context, HeaderBean.ApplicationparametersData imageModelArrayList, Integer type) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public int getCount() {
        // The page count follows the placeholder list even when type is not 0, so there is still
        // one page per entry, each left empty.
        return imageModelArrayList.getImagePlaceholder().size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.entity_add_bar, view, false);

        final ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.image);
        // type is unboxed for this comparison, so a null type throws NullPointerException here.
        if (type == 0) {
            String url = imageModelArrayList.getImagePlaceholder().get(position).toString();

            Glide.with(context)
                    .load(url)
                    .into(imageView);
            view.addView(imageLayout, 0);
        } else {
            view.addView(imageLayout, 0);
        }


        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }


    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }


}
