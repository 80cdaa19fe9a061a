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

    public PayChannelAdapter(Activity context, ArrayList<PayChannelItem> arrayList) {
        this.context = context;
        this.items.addAll(arrayList);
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
    public final Object getItem(int i) {
        return this.items.get(i);
    }
    @Override
    public final long getItemId(int i) {
        return i;
    }
    @Override
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.p, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.icon.setImageResource(ResourceUtil.getDrawableId(this.context, this.items.get(i).iconName));
        viewHolder.name.setText(this.items.get(i).label);
        viewHolder.checkBox.setChecked(this.items.get(i).checked);
        viewHolder.checkBox.setClickable(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                if (PayChannelAdapter.this.items != null) {
                    for (int i2 = 0; i2 < PayChannelAdapter.this.items.size(); i2++) {
                        PayChannelAdapter.this.items.get(i2).checked = i == i2;
                    }
                    PayChannelAdapter.this.notifyDataSetChanged();
                }
                PayChannelAdapter payChannelAdapter = PayChannelAdapter.this;
                payChannelAdapter.selected = payChannelAdapter.items.get(i);
            }
        });
        return view;
    }
}
