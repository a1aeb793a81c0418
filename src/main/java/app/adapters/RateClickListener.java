/*
 * Rate button of a confirm dialog: runs the shared ConfirmClickListener handling first, then opens
 * the Play Store details page for the owner activity's own package name.
 */
package app.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galredor.Adim1;

public class RateClickListener 
extends ConfirmClickListener {

	public RateClickListener(Adim1 owner) {
		super(owner);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		// Stores "3" like every button of the dialog, then opens the app's store page.
		super.onClick(dialog, which);
		owner.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + owner.getPackageName())));
	}

}
