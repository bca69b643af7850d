/*
 * Shows the payment instruction of each DonateModel as one selectable text row, reading straight
 * from the list passed to the constructor.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.model.DonateModel;

import java.util.ArrayList;

public class FinanceAdapter extends RecyclerView.Adapter<FinanceAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<DonateModel> modelArrayList = new ArrayList<>();

    public FinanceAdapter(Context mContext, ArrayList<DonateModel> modelArrayList) {
        this.mContext = mContext;
        this.modelArrayList = modelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.entity_finance_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the payment instruction is shown and no listener is set, so a row reacts to nothing
        // but text selection.
        holder.financeTitle.setText(modelArrayList.get(position).getPaymentInstruction());
    }

    @Override
    public int getItemCount() {
        return modelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView financeTitle;

        public ViewHolder(View view) {
            super(view);
            financeTitle = view.findViewById(R.id.title_finance);
            // Making the text selectable lets users copy the instruction from the row.
            financeTitle.setTextIsSelectable(true);
        }
    }
}
