/*
 * Renders a display-only list in which each row shows the takimlar value in the shared
 * adim2_ana_ic layout. There is no click handler and no image load. getItem and getItemId return
 * null and 0 for every position, so the row data stays reachable only through items.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galredor.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SimpleListAdapter extends BaseAdapter {
    /**
     * Set by each getView call and read nowhere else, so it always holds the row drawn last.
     */
    public HashMap<String, String> currentItem = new HashMap<String, String>();
    public Context context;
    public ArrayList<HashMap<String, String>> items;
    public LayoutInflater inflater;

    public SimpleListAdapter(final Context context, final ArrayList<HashMap<String, String>> items)
    {
        this.context = context;
        this.items = items;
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
        // Inflates a new view for every position, so convertView is ignored and no row is
        // recycled.
        inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.adim2_ana_ic, parent, false);
        this.currentItem = items.get(position);
        TextView degera = (TextView) itemView.findViewById(R.id.degera);
        ImageView bayrak = (ImageView) itemView.findViewById(R.id.bayrak);
        degera.setText(currentItem.get("takimlar"));
         return itemView;
    }
}
