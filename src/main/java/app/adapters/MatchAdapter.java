/*
 * Lists matches, showing mac_takim and a flag image built from lig_resim. A tap copies the row's
 * league and match fields into an Intent and sends it at random either to Ads, tagged with hangi
 * "futbol", or straight to AdimDetay. Both intents carry the same eleven row extras, so the two
 * targets receive identical row data. The adapter works on the caller's list by reference and
 * never changes it.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galredor.AdimDetay;
import com.galredor.Ads;
import com.galredor.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class MatchAdapter extends BaseAdapter{

    /**
     * Reassigned in getView and in every tap, so its value depends on which row ran last.
     */
    public HashMap<String, String> currentItem = new HashMap<String, String>();
    public Context context;
    public ArrayList<HashMap<String, String>> items;
    public LayoutInflater inflater;

    /**
     * Stores the given list itself, not a copy, so getCount follows its current size.
     */
    public MatchAdapter(Context context,
                               ArrayList<HashMap<String, String>> arraylist)
    {
        this.context = context;
        items = arraylist;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns null and 0 for every position, so rows are reached only through items inside getView
     * and the click handler.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A new view is inflated each time, and convertView is not reused.
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.adim2_ana_ic, parent, false);
        currentItem = items.get(position);
        TextView degera = (TextView) itemView.findViewById(R.id.degera);
        ImageView bayrak = (ImageView) itemView.findViewById(R.id.bayrak);
        degera.setText(currentItem.get("mac_takim"));
        String leagueImageBaseUrl = "https://bettingtips1x2.com/images/flags/";
        String leagueResimUrl = currentItem.get("lig_resim");
        // The flag address is the fixed base plus lig_resim; for example, "b.png" is appended
        // directly. A row without lig_resim appends "null".
        Picasso.with(context).load(leagueImageBaseUrl + leagueResimUrl)
                .into(bayrak);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Reads the row afresh from items at the captured position, since currentItem may
                // already hold another row.
                currentItem = items.get(position);
                // About half of the clicks go through the ad screen first
                int adsrand = new Random().nextInt(2);
                // nextInt(2) returns 0 or 1 with equal odds, and a new Random is drawn on every
                // tap. A result of 1 picks Ads and 0 picks AdimDetay.
                if(adsrand == 1) {
                    Intent intent = new Intent(context, Ads.class);
                    // Sets this path apart from OtherAdapter's, which sends "diger" under the same
                    // key.
                    intent.putExtra("hangi", "futbol");
                    intent.putExtra("ligseo", currentItem.get("lig_seo"));
                    intent.putExtra("ligisim", currentItem.get("lig_isim"));
                    intent.putExtra("ligtarih", currentItem.get("lig_tarih"));
                    intent.putExtra("ligresim", currentItem.get("lig_resim"));
                    // Extra keys drop the underscores of the map keys, so "mac_oran1" becomes
                    // "macoran1". A key missing from the map puts a null extra.
                    intent.putExtra("macsaat", currentItem.get("mac_saat"));
                    intent.putExtra("mactakim", currentItem.get("mac_takim"));
                    intent.putExtra("macoran1", currentItem.get("mac_oran1"));
                    intent.putExtra("macoranx", currentItem.get("mac_oranx"));
                    intent.putExtra("macoran2", currentItem.get("mac_oran2"));
                    intent.putExtra("mactahmin", currentItem.get("mac_tahmin"));
                    intent.putExtra("maclink", currentItem.get("mac_link"));
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, AdimDetay.class);
                    intent.putExtra("ligseo", currentItem.get("lig_seo"));
                    intent.putExtra("ligisim", currentItem.get("lig_isim"));
                    intent.putExtra("ligtarih", currentItem.get("lig_tarih"));
                    intent.putExtra("ligresim", currentItem.get("lig_resim"));
                    intent.putExtra("macsaat", currentItem.get("mac_saat"));
                    intent.putExtra("mactakim", currentItem.get("mac_takim"));
                    intent.putExtra("macoran1", currentItem.get("mac_oran1"));
                    intent.putExtra("macoranx", currentItem.get("mac_oranx"));
                    intent.putExtra("macoran2", currentItem.get("mac_oran2"));
                    intent.putExtra("mactahmin", currentItem.get("mac_tahmin"));
                    intent.putExtra("maclink", currentItem.get("mac_link"));
                    context.startActivity(intent);
                }
            }
        });
        return itemView;
    }
}
