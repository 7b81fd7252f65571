/*
 * A ListActivity base class whose rows each show a title, an image and a summary. A private
 * BaseAdapter calls back into the abstract per-position methods that a subclass implements.
 * onCreate creates the inflater and the adapter, so refresh works only after it has run. refresh
 * makes the list ask again for the count and the rows after the subclass's data has changed.
 */
package com.norvarix.list;

import android.app.ListActivity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarix.snes.R;

public abstract class ImageListBase extends ListActivity {

    private static final boolean DEBUG = false;
    private static final String LOG_TAG = "ImageListBase";
    private LayoutInflater inflater;
    private ListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter = new ListAdapter();
        setListAdapter(adapter);
    }
    
    protected void refresh() {
        adapter.notifyDataSetChanged();
    }

    protected abstract int getItemCount();

    protected abstract String getItemTitle(int position);

    protected abstract String getItemSummary(int position);

    protected abstract Bitmap getItemImage(int position);

    protected abstract Object getItemObject(int position);

    /**
     * The layout returned here must contain views with ids title, image_shot and summary, because
     * getView casts each lookup result and uses it directly.
     */
    protected abstract int getLayerout();

    private class ListAdapter extends BaseAdapter {

        public ListAdapter() {
        }

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return getItemObject(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so an item gets a different id whenever the items are
            // reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is and only its content is overwritten. A new row is
            // inflated only when none is offered, and no parent is passed.
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(getLayerout(), null);
            }

            TextView headline = (TextView) view.findViewById(R.id.title);
            headline.setText(getItemTitle(position));

            ImageView image = (ImageView) view.findViewById(R.id.image_shot);
            image.setImageBitmap(getItemImage(position));

            TextView caption = (TextView) view.findViewById(R.id.summary);
            caption.setText(getItemSummary(position));

            return view;
        }
    }
}
