/*
 * Wraps a layout inflated from the given resource id together with the response it will show.
 * Subclasses fill that view in fillView, and getBitmap renders it as one bitmap through
 * ViewToBitmap, while getBitmaps also passes that render to ViewToBitmap.creatBitmaps to build a
 * list.
 */
package com.caltefen.ydgjapp.gprinter.ticket;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.caltefen.ydgjapp.rsp.BaseRSP;

import java.util.List;

public abstract class BaseTicket {

    public BaseRSP baseRSP;

    private View view;

    public Context context;

    private List<Bitmap> bitmaps;

    private String name;

    public BaseTicket(Context context, BaseRSP baseRSP, int resId) {
        this.context = context;
        this.baseRSP = baseRSP;
        view = LayoutInflater.from(context).inflate(resId, null);
    }

    public View getView() {
        return view;
    }

    public abstract void fillView();

    protected void createBitmap() {
        Bitmap bitmap = ViewToBitmap.convertViewToBitmap(view);
        bitmaps = ViewToBitmap.creatBitmaps(bitmap);
    }

    /**
     * Renders the current view again on each call, so fillView must run first or the list shows
     * the layout as inflated.
     */
    public List<Bitmap> getBitmaps() {
        createBitmap();
        return bitmaps;
    }


    public Bitmap getBitmap() {
        Bitmap bitmap = ViewToBitmap.convertViewToBitmap(view);
        return bitmap;
    }
}
