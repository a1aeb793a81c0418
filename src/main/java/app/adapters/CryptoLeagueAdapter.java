/*
 * Builds one list row per league map in items, showing lig_isim as text and a picture that Picasso
 * loads from a fixed base address plus lig_resim. Tapping a row starts Adim3 with the league's
 * lig_isim, lig_seo, lig_tarih and lig_resim as extras. The adapter keeps the caller's list
 * reference, so later changes to that list change what getCount and getView return.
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

import com.galredor.Adim3;
import com.galredor.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class CryptoLeagueAdapter extends BaseAdapter{

    /**
     * Overwritten by every getView and every tap, so it holds only the row touched last, not the
     * row that a given view shows.
     */
    public HashMap<String, String> currentItem = new HashMap<String, String>();
    public Context context;
    public ArrayList<HashMap<String, String>> items;
    public LayoutInflater inflater;

    public CryptoLeagueAdapter(Context context,
                         ArrayList<HashMap<String, String>> arraylist)
    {
        this.context = context;
        items = arraylist;
    }
    @Override
    public int getCount() {
        return items.size();
    }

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
        // Inflates a new row on every call and ignores convertView, so no row view is reused while
        // scrolling.
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.adim2_ana_ic, parent, false);
        currentItem = items.get(position);
        TextView degera = (TextView) itemView.findViewById(R.id.degera);
        ImageView bayrak = (ImageView) itemView.findViewById(R.id.bayrak);
        degera.setText(currentItem.get("lig_isim"));
        String leagueImageBaseUrl = "http://www.league-images.example/mobil/app_resim/cryptobet/";
        String leagueResimUrl = currentItem.get("lig_resim");
        // For example, lig_resim "a.png" loads the base address followed by "a.png". A map without
        // lig_resim appends the string "null".
        Picasso.with(context).load(leagueImageBaseUrl + leagueResimUrl)
                .into(bayrak);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Reads the row again by the captured position, because later getView calls may
                // have replaced currentItem before the tap.
                currentItem = items.get(position);
                Intent intent = new Intent(context, Adim3.class);
                intent.putExtra("ligisim", currentItem.get("lig_isim"));
                intent.putExtra("ligseo", currentItem.get("lig_seo"));
                intent.putExtra("ligtarih", currentItem.get("lig_tarih"));
                intent.putExtra("ligresim", currentItem.get("lig_resim"));
                context.startActivity(intent);

            }
        });
        return itemView;
    }
}
