/*
 * Fills a list with league rows, each showing lig_isim and a flag that Picasso fetches over https
 * from a fixed folder plus the lig_resim file name. A tap opens Adim3 and passes the row's four
 * lig_ fields as extras. The shown code never writes to items, so every row's data comes straight
 * from the caller's list.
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

public class LeagueAdapter extends BaseAdapter{

    /**
     * Shared by getView and every click listener and replaced on each call, so it does not
     * identify any particular displayed row.
     */
    public HashMap<String, String> currentItem = new HashMap<String, String>();
    public Context context;
    public ArrayList<HashMap<String, String>> items;
    public LayoutInflater inflater;

    public LeagueAdapter(Context context,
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
        // Every call inflates a fresh view and convertView is never used.
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.adim2_ana_ic, parent, false);
        currentItem = items.get(position);
        TextView degera = (TextView) itemView.findViewById(R.id.degera);
        ImageView bayrak = (ImageView) itemView.findViewById(R.id.bayrak);
        degera.setText(currentItem.get("lig_isim"));
        String leagueImageBaseUrl = "https://bettingtips1x2.com/images/flags/";
        String leagueResimUrl = currentItem.get("lig_resim");
        // The URL is plain concatenation, so lig_resim must be a file name relative to the base
        // folder. A missing value yields "null" at the end.
        Picasso.with(context).load(leagueImageBaseUrl + leagueResimUrl)
                .into(bayrak);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Uses the final position captured for this row, not the shared currentItem field,
                // which may point to another row by now.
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
