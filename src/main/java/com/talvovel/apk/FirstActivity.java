/*
 * Shows a two-column grid of cards loaded from a JSON array whose URL comes from the "link" extra,
 * with a search box that filters by title, pull-to-refresh, a share menu and StartApp ads. On
 * creation, users without a State preference are sent to CheckActivity and AlertActivity. It then
 * issues two Volley requests: the list request, handled inline in loadItems, and an ads request
 * whose results go to FirstActivityJsonHandler and FirstActivityNoOpListener. A blocking progress
 * dialog stays up until the list request succeeds or fails.
 */
package com.talvovel.apk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import app.ui.CardAdapter;
import app.ui.CardItem;
import app.ui.FirstActivityJsonHandler;
import app.ui.FirstActivityNoOpListener;
import app.ui.FirstActivityRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstActivity extends AppCompatActivity {

    // JSON parsing variables and strings
    public static SharedPreferences preferences;
    /**
     * Reused for each parsed row in loadItems, so after a load it points at the last row.
     */
    public CardItem currentItem;

    public String iconKey="icon";
    public String textKey="text";
    public String buttonKey="btn";
    public String adLinkKey="link";
    public String stateKey="state";

    public String adIcon,adText,adButton,adLink;
    public String adState=null;

    /**
     * Holds the full, unfiltered list, while adapter.list may hold a filtered subset of it.
     */
    public List<CardItem> items;
    public CardAdapter adapter;

    public RequestQueue adsQueue,listQueue;
    public JsonArrayRequest adsRequest,listRequest;
    public String listUrl;
    public String adsUrl="https://media-host.example/app/ads.php";	// Ads JSON URL
    public String titleKey="title";
    public String linkKey="link";
    public String imageKey="image";
    public EditText searchBox;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeLayout;

    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        searchBox=findViewById(R.id.edittext);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();

        preferences = getSharedPreferences((String) null, Context.MODE_PRIVATE);

        // Both screens are started in order, so AlertActivity sits above CheckActivity, and this
        // activity stays beneath them and keeps loading.
        if(!preferences.contains("State")){
            startActivity(new Intent(FirstActivity.this,CheckActivity.class));
            startActivity(new Intent(FirstActivity.this,AlertActivity.class));
        }

        Intent intent = getIntent();
        // The URL that MainActivity picked according to the verification state.
        listUrl=intent.getStringExtra("link");

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Until a list has arrived there is no adapter to filter.
                if(adapter==null){
                    return;
                }
                String text = editable.toString();
                ArrayList<CardItem> filteredItems=new ArrayList<>();
                for (CardItem item:items){
                    // A case-insensitive substring test. An empty box matches every title, which
                    // restores the full list.
                    if (item.title.toLowerCase().contains(text.toLowerCase())){
                        filteredItems.add(item);
                    }
                }
                // Only the adapter's list is replaced, so items stays complete for the next
                // search.
                adapter.list = filteredItems;
                adapter.notifyDataSetChanged();
            }
        });

        ActivityCompat.requestPermissions(FirstActivity.this, new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
        }, 1);

        this.recyclerView = this.findViewById(R.id.recyclerview);

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setLogo(R.drawable.tb_ic);
        toolbar.setTitle(R.string.app_name);
        toolbar.getOverflowIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        this.setSupportActionBar(toolbar);

        this.items = new ArrayList<>();

        // Two cards per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Volley delivers responses on the main thread after onCreate returns, so loadingDialog,
        // created below, is already set when a callback dismisses it.
        this.loadItems();

        // The ads request gets its own queue, separate from the one loadItems creates.
        adsRequest=new JsonArrayRequest(adsUrl, new FirstActivityJsonHandler(this), new FirstActivityNoOpListener(this));
        adsQueue= Volley.newRequestQueue(this);
        adsQueue.add(adsRequest);

        this.loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.show();
        // The dialog is dismissed only when the list request ends, and back cannot close it.
        loadingDialog.setCancelable(false);

        this.swipeLayout = this.findViewById(R.id.swipeRefreshLayout);

        // Setup refresh listener
        this.swipeLayout.setOnRefreshListener(new FirstActivityRefreshListener(this));

        // Configure the refreshing colors
        this.swipeLayout.setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_menu_src, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            try{
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));

                String shareMessage="\nLet me recommend you this application\n\n";
                // The shared text is a fixed recommendation followed by the app's store page
                // address.
                shareMessage=shareMessage+"https://play.google.com/store/apps/details?id="+ "com.talvovel.apk" + "\n\n";
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareMessage);
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            }catch (Exception e)
            {

            }
        }
        // The super call runs for the share item too, so the default handling still sees it.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a GET for the JSON array at listUrl, and each call makes a new request queue. On
     * success it rebuilds items from scratch, sets a new adapter, stops the refresh spinner,
     * dismisses the dialog and shows an ad. On failure it only stops the spinner and dismisses the
     * dialog, and the grid keeps its previous contents.
     */
    public void loadItems() {
        listRequest=new JsonArrayRequest(listUrl,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object object) {
                        JSONArray response = (JSONArray) object;
                        // Clearing first means a reload replaces the list rather than appending to
                        // it.
                        items.clear();
                        for (int i = 0; i < response.length(); i++) {
                            currentItem = new CardItem();
                            // A row missing a key throws at that getString. Fields read before it
                            // keep their values and later ones stay at CardItem defaults, yet the
                            // row is still added. For example, a row with link and title but no
                            // image is added with imageUrl unset.
                            try {
                                JSONObject video = response.getJSONObject(i);
                                currentItem.link = video.getString(linkKey);
                                currentItem.title = video.getString(titleKey);
                                currentItem.imageUrl = video.getString(imageKey);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            items.add(currentItem);
                        }
                        // The new adapter shows the full items list, so any search text still in
                        // the box no longer filters until it changes again.
                        adapter = new CardAdapter(items, FirstActivity.this);
                        recyclerView.setAdapter(adapter);
                        swipeLayout.setRefreshing(false);
                        loadingDialog.dismiss();
                        StartAppAd.showAd(FirstActivity.this);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipeLayout.setRefreshing(false);
                        loadingDialog.dismiss();
                    }
                });

        listQueue= Volley.newRequestQueue(this);
        listQueue.add(listRequest);
    }
}
