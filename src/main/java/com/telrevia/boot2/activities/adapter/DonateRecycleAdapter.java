/*
 * Shows donation or payment accounts as an accordion in which only one row is open at a time. Each
 * row shows the account name as a tap target and keeps the account number and instruction text
 * inside an ExpandableLayout. mDonate picks the donation instructions when it is 1 and the payment
 * instructions otherwise. selectedItem is shared by all holders and records the adapter position
 * of the open row, and a tap collapses that row's holder through the RecyclerView before another
 * row opens.
 */
package com.telrevia.boot2.activities.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.model.DonateModel;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

public class DonateRecycleAdapter extends RecyclerView.Adapter <DonateRecycleAdapter.ViewHolder>{
    /**
     * Marks that no row is expanded; it is never a valid adapter position.
     */
    private static final int UNSELECTED = -1;
    /**
     * Kept so the holder of the expanded row can be looked up by position.
     */
    private RecyclerView recyclerView;
    private int selectedItem = UNSELECTED;
    private ArrayList<DonateModel> donateModels = new ArrayList<>();
    private Integer mDonate;

    /**
     * pDonate must be non-null, because bind compares it to 1 by unboxing.
     */
    public DonateRecycleAdapter(RecyclerView recyclerView, ArrayList<DonateModel> donateModels,Integer pDonate) {
        this.recyclerView = recyclerView;
        this.donateModels = donateModels;
        this.mDonate = pDonate;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return donateModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener {
        private TextView mAccountNumber,mDetail;
        private TextView expandButton;
        private ExpandableLayout expandableLayout;
        /**
         * The adapter position is set in bind and read by onClick to compare with selectedItem.
         */
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);

            expandableLayout =  itemView.findViewById(R.id.expandable_layout);
            expandableLayout.setInterpolator(new OvershootInterpolator());
            expandableLayout.setOnExpansionUpdateListener(this);

            expandButton = itemView.findViewById(R.id.expand_button);
            mAccountNumber = expandableLayout.findViewById(R.id.account_number_txt);
            mDetail = expandableLayout.findViewById(R.id.discription_txt);
            expandButton.setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            expandButton.setText(Html.fromHtml(donateModels.get(position).getBankAccountName()));
            expandButton.setMovementMethod(LinkMovementMethod.getInstance());
            expandButton.setTextColor(Color.parseColor("#800000"));

            mAccountNumber.setText(Html.fromHtml(donateModels.get(position).getBankAccountNumber()));
            mAccountNumber.setMovementMethod(LinkMovementMethod.getInstance());

            // Both branches render HTML with clickable links; only the source field differs.
            if(mDonate == 1){
                mDetail.setText(Html.fromHtml(donateModels.get(position).getDonateInstruction()));
                mDetail.setMovementMethod(LinkMovementMethod.getInstance());

            }else{
                mDetail.setText(Html.fromHtml(donateModels.get(position).getPaymentInstruction()));
                mDetail.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // Every bound item starts out collapsed
            expandButton.setSelected(false);
            // collapse(false) skips the animation so a recycled view does not show a stale
            // expansion while scrolling. A rebound row that was selected is no longer selected, so
            // one tap opens it again.
            expandableLayout.collapse(false);
            if (position == selectedItem) {
                selectedItem = UNSELECTED;
            }
        }

        @Override
        public void onClick(View view) {
            // Example: row 2 is open and row 5 is tapped. The holder at 2, if still attached, is
            // collapsed with animation, then row 5 expands and selectedItem becomes 5. Tapping 5
            // again collapses it here and resets selectedItem to UNSELECTED.
            ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedItem);
            // The holder is null when no attached holder has that position, such as a row scrolled
            // off screen, and that row is collapsed on its next bind.
            if (holder != null) {
                holder.expandButton.setSelected(false);
                holder.expandableLayout.collapse();
            }

            if (position == selectedItem) {
                selectedItem = UNSELECTED;
            } else {
                expandButton.setSelected(true);
                expandableLayout.expand();
                selectedItem = position;
            }
        }

        @Override
        public void onExpansionUpdate(float expansionFraction, int state) {
            // Called while the layout animates; its only effect is logging the expansion state.
            Log.d("ExpandableLayout",
                    "State: " + state);
        }
    }
}
