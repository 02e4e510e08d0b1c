// Stand-in for the daimajia swipe library's BaseSwipeAdapter (not served): rows are made by
// generateView and bound by fillValues; a reused row starts closed. In Mode.Single a row starting
// to open closes the other rows.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSwipeAdapter extends BaseAdapter {
    private Attributes.Mode mode;
    private final List<SwipeLayout> layouts = new ArrayList<>();

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : generateView(position, parent);
        SwipeLayout swipe = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        if (swipe != null && !layouts.contains(swipe)) {
            layouts.add(swipe);
            swipe.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    if (mode == Attributes.Mode.Single)
                        for (SwipeLayout other : layouts) if (other != layout) other.close();
                }
            });
        } else if (swipe != null) {
            swipe.close();
        }
        fillValues(position, v);
        return v;
    }
}
