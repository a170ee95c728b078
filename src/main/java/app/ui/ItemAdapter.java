/*
 * Binds ListItem objects to rows the same way as the card list: title text, a Glide image with one
 * drawable as both placeholder and error image, and an ItemClickListener carrying the item's data
 * plus a link chosen by the State preference. The adapter keeps the caller's list by reference, so
 * changes to it show only after the adapter is notified or replaced.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvovel.apk.R;

import java.util.List;

/**
 * Lightweight RecyclerView adapter for list items; a click opens SecActivity and finishes the current activity
 */
public class ItemAdapter extends RecyclerView.Adapter {

    /**
     * Static and separate from CardAdapter's field; each constructor call overwrites it, so all
     * ItemAdapters share the last one.
     */
    public static SharedPreferences sp;

    public List<ListItem> list;
    public Context context;

    public ItemAdapter(List<ListItem> list, Context context) {
        this.list = list;
        this.context = context;

        // Must run before any bind, since onBindViewHolder reads sp without a null check.
        sp = context.getSharedPreferences((String) null, Context.MODE_PRIVATE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        ListItem item = list.get(position);

        viewHolder.title.setText(item.title);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.temp)
                .error(R.drawable.temp);


        Glide.with(viewHolder.itemView).load(item.imageUrl).apply(options).into(viewHolder.image);

        String rLink;
        // Picks between two endpoints by whether the State key exists; its stored value is
        // ignored.
        if(sp.contains("State")){
            rLink = "https://catalog.example/list/random.php";
        }else {
            rLink = "https://catalog.example/list/f_random.php";
        }

        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, item.link, item.imageUrl, item.title, rLink));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_items, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public ItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.img);
        }
    }
}
