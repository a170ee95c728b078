package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvovel.apk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lightweight RecyclerView adapter for cards
 */
public class CardAdapter extends RecyclerView.Adapter {

    /**
     * Static, so every new adapter replaces the instance all adapters share.
     */
    public static SharedPreferences sp;

    public List<CardItem> list;
    public Context context;

    public CardAdapter(List<CardItem> list, Context context) {
        // Holds the caller's list itself, so outside changes show up in the count and in binding.
        this.list = list;
        this.context = context;

        List<CardItem> ls = new ArrayList<>(list);

        sp = context.getSharedPreferences((String) null, Context.MODE_PRIVATE);
        sp.edit();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds only because onCreateViewHolder always returns a CardViewHolder.
        CardViewHolder viewHolder = (CardViewHolder) holder;
        CardItem item = list.get(position);

        String title = item.title;
        viewHolder.title.setText(title);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.temp)
                .error(R.drawable.temp);


        String img = item.imageUrl;
        com.bumptech.glide.Glide.with(viewHolder.itemView).load(img).apply(options).into(viewHolder.image);

        String link = item.link;
        String newtitle = item.title;
        String img2 = item.imageUrl;
        String rLink;
        // Only whether the "State" key exists matters, not its value. It is checked on every bind,
        // so a change applies from the next bind.
        if(sp.contains("State")){
            rLink = "https://catalog.example/list/random.php";
        }else {
            rLink = "https://catalog.example/list/f_random.php";
        }

        // A new listener is attached on each bind, so a reused view never keeps the previous
        // item's link.
        viewHolder.itemView.setOnClickListener(new CardClickListener(this, link, img2, newtitle,rLink));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses one layout. That layout must contain R.id.title
        // and R.id.img.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_items,  parent, false);
        return new CardViewHolder(view);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public CardViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.img);
        }
    }
}
