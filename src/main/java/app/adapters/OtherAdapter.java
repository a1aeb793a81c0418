/*
 * Shows rows of other match types, with takimlar as the only text and no image loaded. A tap sends
 * the row's kategori, tarih, saat, takimlar and tahmin either to Ads, tagged with hangi "diger",
 * or directly to AdimDigerDetay, chosen by a fresh random 0 or 1. Both targets get the same five
 * extras under the same keys, so code reading them works on either path.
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

import com.galredor.AdimDigerDetay;
import com.galredor.Ads;
import com.galredor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class OtherAdapter extends BaseAdapter{

    /**
     * Replaced by each getView call and each tap, so it names only the most recently used row.
     */
    public HashMap<String, String> currentItem = new HashMap<String, String>();
    public Context context;
    public ArrayList<HashMap<String, String>> items;
    public LayoutInflater inflater;

    public OtherAdapter(Context context,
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
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.adim2_ana_ic, parent, false);
        // The row map is read by position, and each getView call inflates a new view without
        // reusing convertView.
        currentItem = items.get(position);
        TextView degera = (TextView) itemView.findViewById(R.id.degera);
        ImageView bayrak = (ImageView) itemView.findViewById(R.id.bayrak);
        // This adapter's maps use the keys takimlar, tarih, saat, kategori and tahmin instead of
        // the mac_ and lig_ keys used by MatchAdapter.
        degera.setText(currentItem.get("takimlar"));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                currentItem = items.get(position);
                // About half of the clicks go through the ad screen first
                int adsrand = new Random().nextInt(2);
                // nextInt(2) yields 0 or 1, so a 1 routes through Ads and a 0 goes straight to the
                // detail screen.
                if(adsrand == 1) {
                    Intent intent = new Intent(context, Ads.class);
                    intent.putExtra("hangi", "diger");
                    intent.putExtra("kategori", currentItem.get("kategori"));
                    // Row keys are mapped onto MatchAdapter's extra names: tarih becomes ligtarih,
                    // saat becomes macsaat and takimlar becomes mactakim.
                    intent.putExtra("ligtarih", currentItem.get("tarih"));
                    intent.putExtra("macsaat", currentItem.get("saat"));
                    intent.putExtra("mactakim", currentItem.get("takimlar"));
                    intent.putExtra("mactahmin", currentItem.get("tahmin"));
                    context.startActivity(intent);
                }else {
                    // The same five extras as the Ads branch, without hangi.
                    Intent intent = new Intent(context, AdimDigerDetay.class);
                    intent.putExtra("kategori", currentItem.get("kategori"));
                    intent.putExtra("ligtarih", currentItem.get("tarih"));
                    intent.putExtra("macsaat", currentItem.get("saat"));
                    intent.putExtra("mactakim", currentItem.get("takimlar"));
                    intent.putExtra("mactahmin", currentItem.get("tahmin"));
                    context.startActivity(intent);
                }
            }
        });
        return itemView;
    }
}
