/*
 * Backs a single-choice list of payment channels. Each row shows an item's icon, label and checked
 * state. Tapping a row marks only that item checked, refreshes the list and records it as the
 * selection read through getSelected(). The item objects are shared with the caller's list, so
 * their checked flags change there too.
 */
package com.m3839.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.m3839.sdk.common.util.ResourceUtil;

import java.util.ArrayList;

import app.pay.PayChannelItem;

public final class PayChannelAdapter extends BaseAdapter {
    public ArrayList<PayChannelItem> items = new ArrayList<>();
    public Context context;
    public final class ViewHolder {
        public ImageView icon;
        public TextView name;
        public CheckBox checkBox;
        public ViewHolder(View view) {
            icon = view.findViewById(R.id.C);
            name = view.findViewById(R.id.m0);
            checkBox = view.findViewById(R.id.m);
        }
    }
    public PayChannelItem selected;

    /**
     * The first channel becomes the selection, but its checked flag is left as the caller passed
     * it, so the checkboxes show the caller's flags until the first tap. With an empty list,
     * selected stays null.
     */
    public PayChannelAdapter(Activity context, ArrayList<PayChannelItem> channels) {
        this.context = context;
        this.items.addAll(channels);
        if (this.items.size() > 0) {
            this.selected = this.items.get(0);
        }
    }

    public final PayChannelItem getSelected() {
        return this.selected;
    }
    @Override
    public final int getCount() {
        return this.items.size();
    }
    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }
    @Override
    public final long getItemId(int position) {
        return position;
    }
    /**
     * Recycled rows reuse the ViewHolder stored as the view tag, which avoids repeated view
     * lookups on each bind.
     */
    @Override
    public final View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.p, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.icon.setImageResource(ResourceUtil.getDrawableId(this.context, this.items.get(position).iconName));
        viewHolder.name.setText(this.items.get(position).label);
        viewHolder.checkBox.setChecked(this.items.get(position).checked);
        // The checkbox ignores touches so that taps reach the row listener below, which owns the
        // selection state.
        viewHolder.checkBox.setClickable(false);
        // The listener is replaced on every bind so that it captures the row's current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (PayChannelAdapter.this.items != null) {
                    for (int index = 0; index < PayChannelAdapter.this.items.size(); index++) {
                        PayChannelAdapter.this.items.get(index).checked = position == index;
                    }
                    PayChannelAdapter.this.notifyDataSetChanged();
                }
                PayChannelAdapter.this.selected = PayChannelAdapter.this.items.get(position);
            }
        });
        return view;
    }
}
